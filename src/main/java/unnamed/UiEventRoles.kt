/*
 * The targets and events UiEventHandler's kinds act on, as its branches read them: the purchase
 * success's premium view model (kind 12), the onboarding step (8), the wardrobe's slot summary
 * (15), the scroll sampler (1) and the small holders of the other kinds.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.calvoza.telrevel.iap.BillingPlan
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.SendChannel

/** Kind 12: the premium screen's state, its plans as products, and the purchase status. */
typealias PremiumUiState = PremiumPlanState
val PremiumPlanState.products: List<BillingPlan>? get() = plans
val PremiumPlanViewModel.uiState get() = planState
typealias PurchaseStatus = PurchaseState
/**
 * The name stands for the product here (a BillingPlan) and for one of its offers in MultiTask's
 * cheapest-offer pick, so it is any object, read through what the one it holds has.
 */
typealias ProductOffer = Any
class SubscriptionDetails(private val phase: PricingPhase?) { fun pricing() = phase }
fun ProductOffer.productId() = (this as BillingPlan).productId()
fun ProductOffer.isSubscription() = (this as BillingPlan).isSubscription()
val ProductOffer.subscriptionDetails get() = SubscriptionDetails((this as BillingPlan).price())
fun ProductOffer.oneTimePrice() = (this as BillingPlan).productDetails?.getOneTimeOffer()?.phase

interface EventTarget { fun send(event: Any?) }
interface EditorState { fun inputMethodManager(): InputMethodManager; val view: View? }
interface ScrollSampler { var lastSampleTime: Long; var lastSampleValue: Int; fun onFastDecrease(target: Float) }
interface UiInteraction
interface InteractionSink { fun collect(interaction: UiInteraction) }
interface InteractionForwarder { fun forward(interaction: Any?) }
interface ContextHolder { val sink: Any?; val forwarder: Any? }
interface BusyStatus
interface RefreshStatus { fun current(): Any? }
interface RefreshController { val status: RefreshStatus; fun refresh(force: Boolean) }
interface HiddenFlag { fun updateState(expected: Any?, value: Boolean) }
interface CartViewModel { val hiddenFlag: HiddenFlag }
interface ProviderValue
/** Kind 8: the onboarding's last action (none, next, back, swipe), held in a DimensionsState. */
enum class OnboardingAction { NONE, NEXT, BACK, SWIPE }
interface Sender
class SendFailedException : Exception()
interface SendingTarget { val destination: SendChannel<Sender> }
interface SignalHandler { fun handle(signal: Unit) }
interface ActiveSession { fun end() }
interface SessionHolder { fun activeSession(): ActiveSession? }
interface UpdatePayload
interface ReferenceHolder { val latest: AtomicReference<UpdatePayload> }
interface CacheKey
interface CachedValueHolder { var cached: CacheKey?; fun invalidate() }
interface FloatStateHolder { val state: FloatUpdater }
interface FloatUpdater { fun update(value: Float) }

/** Kind 15: the wardrobe's slots and their summary. */
sealed interface SlotItem
object FilledSlotItem : SlotItem
object PendingSlotItem : SlotItem
object PreFilledSlotItem : SlotItem
object LockedSlotItem : SlotItem
object EmptySlotItem : SlotItem
sealed interface SlotSummary
object NoSlots : SlotSummary
data class MixedSlots(val filled: Int, val total: Int) : SlotSummary
data class AllSlotsFilled(val selected: Int, val total: Int, val items: List<SlotItem>) : SlotSummary
data class PartlySlotsFilled(val selected: Int, val total: Int, val items: List<SlotItem>) : SlotSummary
