/*
 * Routes an event to one of sixteen behaviours chosen by kind, casting target and event to the
 * types each branch expects. The receiver is fixed at construction and kind picks the branch on
 * every dispatch. The secondary constructor binds an EventTarget with kind 3, which just forwards
 * events. A target or event of the wrong type fails with a ClassCastException at the branch's
 * first cast.
 */
package unnamed

import android.os.Build
import android.view.View
import com.calvoza.telrevel.screen.premium.PremiumActivity
import java.math.BigDecimal
import java.util.Collections
import java.util.Currency
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any kind outside 0 to 15 falls into the final branch, which expects a FloatStateHolder target
 * and a Number event.
 */
class UiEventHandler(receiver: Any, private val kind: Int) : FlowCollector<Any?> {
    private val target: Any = receiver

    constructor(target: EventTarget) : this(target, 3)
    override suspend fun emit(event: Any?) {
        when (kind) {
        0 -> {
            // On older SDK versions this branch does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val editor = target as EditorState
                Api34InputMethodHelper.handle(editor.inputMethodManager(), editor.view as View)
            }
            Unit
        }
        1 -> {
            val pair = event as PlanSource
            val zoom = (pair.first as Number).toInt()
            val rot = (pair.second as Number).toInt()
            val rec = target as ScrollSampler
            // active is true when either pair component is positive; only inactive samples can
            // trigger onFastDecrease.
            val active = rot > 0 || zoom > 0
            val now = System.currentTimeMillis()
            val msSinceMark = now - rec.lastSampleTime
            // Samples are taken at most once every 100 ms.
            if (msSinceMark > 100L) {
                val sample = zoom * 100
                // Example: last value 500, zoom 0 so sample 0, 200 ms elapsed gives (500 - 0) /
                // 200 = 2.5, above 0.5, so onFastDecrease(336) runs if rot is also 0.
                val shouldUnfreeze = !active &&
                    (rec.lastSampleValue - sample).toFloat() / (if (msSinceMark < 1L) 1L else msSinceMark) > 0.5f
                if (shouldUnfreeze) rec.onFastDecrease(336.0f)
                // Time and value are stored only when a sample is taken, so the next 100 ms window
                // is measured from here.
                rec.lastSampleTime = now
                rec.lastSampleValue = sample
            }
        }
        2 -> {
            val holder: ContextHolder = target as ContextHolder
            (holder.sink as InteractionSink).collect(event as UiInteraction)
            (holder.forwarder as InteractionForwarder).forward(event)
        }
        3 -> {
            (target as EventTarget).send(event)
            Unit
        }
        4 -> {
            val controller = target as RefreshController
            // A refresh is started only when the current status is not BusyStatus; events arriving
            // while busy are dropped.
            if (controller.status.current() !is BusyStatus) {
                controller.refresh(true)
            }
        }
        5 -> {
            // Runs only at CREATED or an earlier stage. A pending request is disposed through the
            // handler resolved from LocalRequestHandler, and the pending value is cleared even
            // when nothing was pending.
            if ((event as LifecycleStage) <= LifecycleStage.CREATED) {
                val node = target as ObservingNode
                val requestState = node.requestState
                val pending = requestState.pending()
                if (pending != null) {
                    (resolveLocal(node, LocalRequestHandler) as RequestHandler).dispose(pending)
                }
                requestState.pendingValue.value = null
            }
            Unit
        }
        6 -> {
            val booleanValue = event as Boolean
            val cartViewModel: CartViewModel = target as CartViewModel
            val flag = cartViewModel.hiddenFlag
            // The flag is stored as the inverse of the incoming Boolean.
            flag.updateState(null, !booleanValue)
        }
        7 -> {
            (target as ProviderHolder).providerState.value = event as ProviderValue
            Unit
        }
        8 -> {
            // The event number is treated as a zero-based step; the step-view event reports it
            // plus one, so event 2 logs step 3.
            val paywallSource = (event as Number).toInt()
            val nextStep = paywallSource + 1
            Analytics.logEvent(AnalyticsEvent("ONBOARDING_STEP_VIEW", Collections.singletonMap("step", nextStep)))
            val currentPage: DimensionsState = target as DimensionsState
            // The previous action picks the extra event: ordinal 0 logs nothing, 1 and 2 log the
            // zero-based step, 3 logs the one-based step. The value is then set to SWIPE, so the
            // next step view counts as a swipe unless something sets another action first.
            when ((currentPage.value as OnboardingAction).ordinal) {
                0 -> {}
                1 -> Analytics.logEvent(AnalyticsEvent("ONBOARDING_CLICK_NEXT", Collections.singletonMap("step", paywallSource)))
                2 -> Analytics.logEvent(AnalyticsEvent("ONBOARDING_CLICK_BACK", Collections.singletonMap("step", paywallSource)))
                3 -> Analytics.logEvent(AnalyticsEvent("ONBOARDING_SWIPE", Collections.singletonMap("step", nextStep)))
                else -> throw NoWhenBranchMatchedException()
            }
            currentPage.value = OnboardingAction.SWIPE
            Unit
        }
        9 -> {
            val value = event as Sender
            try {
                (target as SendingTarget).destination.send(value)
            } catch (e: SendFailedException) {
                // A failed send is ignored.
            }
        }
        10 -> {
            (target as SignalHandler).handle(event as Unit)
            Unit
        }
        11 -> {
            // Only true ends the active session; false, or no active session, does nothing.
            if (event as Boolean) {
                (target as SessionHolder).activeSession()?.end()
            }
            Unit
        }
        12 -> {
            val list = event as List<*>
            val activity = target as PremiumActivity
            // An empty purchase list does nothing: no reporting, no state change and no analytics
            // event.
            if (list.isNotEmpty()) {
                val productId = (list.first() as PurchaseRecord).productIds().firstOrNull() as String?
                val viewModel = activity.viewModel
                // A missing product id becomes the empty string, which is also what the analytics
                // product_id receives.
                val id = productId ?: ""
                // Purchase reporting to the ad SDK must never break the purchase flow.
                try {
                    val products = (viewModel.uiState.value as PremiumUiState).products
                    if (products != null) {
                        val product = products.firstOrNull { (it as ProductOffer).productId() == id } as ProductOffer?
                        if (product != null) {
                            val subscription = product.subscriptionDetails
                            val bundle = BundleHelper.bundleOf(
                                PlanSource("fb_content_type", "product"),
                                PlanSource("fb_content_id", product.productId())
                            )
                            // The price is priceMicros divided by one million as a Float, so
                            // 4990000 micros gives 4.99; a missing price gives 0.0.
                            val decimal = if (product.isSubscription()) {
                                BigDecimal(((subscription?.pricing()?.priceMicros ?: 0L) / 1E06F).toString())
                            } else {
                                BigDecimal(((product.oneTimePrice()?.priceMicros ?: 0L) / 1E06F).toString())
                            }
                            val currency = if (product.isSubscription()) {
                                Currency.getInstance(subscription?.pricing()?.currencyCode ?: "")
                            } else {
                                Currency.getInstance(product.oneTimePrice()?.currencyCode)
                            }
                            val logger = com.facebook.appevents.l(viewModel.context, null)
                            // The call is skipped for a logger already in
                            // CrashGuard.crashedObjects, and any throwable it raises goes to
                            // CrashGuard.handleThrowable instead of propagating.
                            if (!CrashGuard.crashedObjects.contains(logger)) {
                                try {
                                    AppEventsPreconditions.check()
                                    logger.f(decimal, currency, bundle, false)
                                } catch (t: Throwable) {
                                    CrashGuard.handleThrowable(logger, t)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
                val purchaseState = activity.viewModel.purchaseState
                // The compare-and-set loop retries until PurchaseSuccess is stored, whatever the
                // prior state, and runs even when the reporting above failed.
                while (true) {
                    val current = purchaseState.value
                    if (purchaseState.compareAndSet(current, PurchaseStatus.PurchaseSuccess)) break
                }
                Analytics.logEvent(
                    AnalyticsEvent("PREMIUM_PLAN_PURCHASED_SUCCESS", Collections.singletonMap("product_id", productId ?: ""))
                )
            }
        }
        13 -> {
            (target as ReferenceHolder).latest.set(event as UpdatePayload)
            Unit
        }
        14 -> {
            val key = event as CacheKey
            val holder = target as CachedValueHolder
            // invalidate runs only when the key changes, so repeating the same key has no effect.
            if (holder.cached != key) {
                holder.cached = key
                holder.invalidate()
            }
            Unit
        }
        15 -> {
            val _deps = event as List<SlotItem>
            val stateHolder = target as WardrobeViewModel
            val expandedCategories = stateHolder.expandedCategories
            // The summary depends on whether every item is one of these five slot types.
            val isAllSingleSlot: Boolean = _deps.all {
                it is FilledSlotItem || it is PendingSlotItem || it is PreFilledSlotItem || it is LockedSlotItem || it is EmptySlotItem
            }
            val singleSlotSelectedCount: Int = _deps.count { it is FilledSlotItem || it is PreFilledSlotItem }
            val allSelectedCount: Int = _deps.size
            // Example: [Filled, PreFilled, Empty] gives PartlySlotsFilled(2, 3); [Filled,
            // PreFilled] gives AllSlotsFilled(2, 2); any other item type gives MixedSlots counting
            // only FilledSlotItem; an empty list gives NoSlots.
            val label: SlotSummary = when {
                allSelectedCount == 0 -> NoSlots
                !isAllSingleSlot -> MixedSlots(_deps.count { it is FilledSlotItem }, _deps.size)
                singleSlotSelectedCount == allSelectedCount -> AllSlotsFilled(singleSlotSelectedCount, allSelectedCount, _deps)
                else -> PartlySlotsFilled(singleSlotSelectedCount, allSelectedCount, _deps)
            }
            // The summary replaces the expandedCategories value through a compare-and-set loop
            // that retries until it succeeds.
            while (true) {
                val current = expandedCategories.value
                if (expandedCategories.compareAndSet(current, label)) break
            }
        }
        else -> {
            (target as FloatStateHolder).state.update((event as Number).toFloat())
            Unit
        }
    }
    }
}
