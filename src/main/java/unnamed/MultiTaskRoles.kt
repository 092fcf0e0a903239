/*
 * What MultiTask's app kinds read: the plan's offers and an offer's pricing and tags (kind 5, the
 * cheapest paid offer that the premium screen selects), the editor's launch target (7), the picker
 * sheet and upload reads (1, 3, 4), the store picker's reset state (14), batch settings (17).
 */
package unnamed

import com.calvoza.telrevel.iap.BillingPlan
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

val BillingPlan.details: ProductInfo? get() = productDetails
@Suppress("UNCHECKED_CAST")
val ProductInfo.offers: ArrayList<ProductOffer>? get() = subscriptionOffers as ArrayList<ProductOffer>?
/** An offer (a SubscriptionOffer) as its pricing: its phases. */
val ProductOffer.pricing: SubscriptionOffer get() = this as SubscriptionOffer
val ProductOffer.tags: List<String> get() = (this as SubscriptionOffer).tags

fun ProviderHolder.provide() = gridItems
val DismissibleSheet.controller: StateFlow<SheetHandle?> get() = kotlinx.coroutines.flow.MutableStateFlow(if (isVisible) SheetHandle(this) else null)
/** The showing sheet, which dismiss hides. */
class SheetHandle(private val sheet: DismissibleSheet) { fun dismiss() { sheet.isVisible = false } }
val UploadTask.result: Lazy<Any?> get() = lazyOf(current())

/** Kind 7: the screen whose target view model runs ScreenSuspendLambda 2 in its scope. */
interface KotlinClass : Analytics2 { var job: Job?; val scope: CoroutineScope }
class ProductScreen(@JvmField val target: Any?)

object CartStateInit { @JvmField val instance = StorePickerState(emptyList()) }
class BatchSettings(@JvmField val batchProcess: Int?)
interface BatchSettingsSource { fun getSettings(): BatchSettings }
val BatchSource.repository: BatchSettingsSource get() = object : BatchSettingsSource { override fun getSettings() = BatchSettings(null) }
interface UiStateOwner { val uiState: StateFlow<Any?> }
val ProductHolder.viewModel: UiStateOwner get() = this as Any as UiStateOwner
/** Kind 25: the host whose inflater builds the permission dialog. */
class FragmentHost(@JvmField val layoutInflater: android.view.LayoutInflater)
class PermissionDialogBinding(@JvmField val root: androidx.constraintlayout.widget.ConstraintLayout, @JvmField val vCancel: android.widget.LinearLayout, @JvmField val vGoSetting: android.widget.LinearLayout)
