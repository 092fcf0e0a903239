/*
 * The view models and session holders DependencyFactory's cases 18-21, 24, 25 and 27 build,
 * each holding the collaborators its case passes, and the two collaborators the container defines
 * for them: the asset permission requester and the billing repository (RepositoryHolder2).
 */
package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.calvoza.telrevel.iap.BillingPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AuthSessionHandler(val sessionManager: AuthSessionManager, val settings: SessionPreferences)

class AuthSessionObserver(val sessionManager: AuthSessionManager, val settings: SessionPreferences)

/** Asks whether the app may read the user's images (SuspendingTaskLambda runs it on the IO dispatcher); granted holds the answer. */
class AssetPermissionRequester {
    val granted = MutableStateFlow<Boolean?>(null)
    suspend fun request() {
        granted.value = com.calvoza.telrevel.TelreVelApp.instance.checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
    }
}

/** The billing repository: its client and scope; nothing here is bought, so it holds no purchase. */
class RepositoryHolder2 {
    @JvmField val client = BillingConnection()
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    fun isReady() = client.isReady()
    fun connect() = client.startConnection()
}

class PortraitViewModel(
    val savedState: SavedStateHandle, val repository: AppRepository, val settings: SessionPreferences,
    val permissions: AssetPermissionRequester, val remoteConfig: PremiumPlansTask, val clock: ClockHolder,
    val imageUploader: ImageStore
) : ViewModel() {
    /** isLoadingAction is on while CreatePortraitAction runs. */
    val uiState = MutableStateFlow(PortraitScreenState())
    /** The popup to show or the editor to open; the screen clears it once handled. */
    val popupEvent = MutableStateFlow<NavigationEvent?>(null)

    fun onEditorOpened() {
        popupEvent.value = null
    }

    /** ActionReference 24; the first commit does not hold what it reloads. */
    fun reload(): Unit = throw UnsupportedOperationException("PortraitViewModel.reload is not joined")
}

data class PortraitScreenState(val isLoadingAction: Boolean = false)

data class ShowPopupEvent(val popup: PopupContent) : NavigationEvent()

class ClotheDetailViewModel(val repository: AppRepository, val savedState: SavedStateHandle) : ViewModel()

class ToggleState(val savedState: SavedStateHandle, val settings: SessionPreferences) : ViewModel()

class PremiumPlanViewModel(
    val context: Context, val settings: SessionPreferences, @JvmField val billing: RepositoryHolder2, val apiService: ApiClient,
    val remoteConfig: PremiumPlansTask
) : ViewModel() {
    @JvmField val planState = MutableStateFlow(PremiumPlanState())
    @JvmField val purchaseState = MutableStateFlow(PurchaseState.Idle)
    /** The purchases the billing client reports, for ScreenSuspendLambda 17's UiEventHandler 12. */
    val events = Channel<Any?>(Channel.UNLIMITED)

    init { loadPlans() }

    /** Connects the billing client and lists the products that PREMIUM_PLANS names, in its order, as plans; the first one selected. */
    fun loadPlans() {
        billing.connect()
        val products = billing.client.queryProductDetails()
        val plans = (remoteConfig.initializer.value as List<*>?).orEmpty().mapNotNull { id -> products.find { it.productId == id } }.map { BillingPlan(it) }
        planState.value = PremiumPlanState(plans, plans.firstOrNull())
    }

    fun setSelectedBillingPlan(plan: BillingPlan) = planState.update { it.copy(selectedPlan = plan) }
    fun setPromotedBillingPlan(plan: BillingPlan) = planState.update { it.copy(promotedPlan = plan) }
}

class ClotheListViewModel(val clotheRepository: AppRepository, val savedState: SavedStateHandle) : ViewModel()

