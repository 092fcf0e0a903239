/*
 * The premium screen's state, its callbacks and the app composables PremiumScreenLambda draws:
 * the theme surface, the plan list with its buttons, the loading overlay and the purchase dialogs.
 */
package unnamed

import android.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.layoutNode
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.calvoza.telrevel.iap.BillingPlan
import com.calvoza.telrevel.screen.premium.PremiumActivity
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

data class PremiumPlanState(val plans: List<BillingPlan>? = null, val selectedPlan: BillingPlan? = null, val promotedPlan: BillingPlan? = null)

/** The purchase's progress; the screen shows a loader (Loading, Purchasing), a dialog (PurchaseFailed, LoginRequired, PurchaseSuccess) or nothing. */
enum class PurchaseState { Loading, Idle, Purchasing, PurchaseFailed, LoginRequired, PurchaseSuccess }

/** The premium screen's buttons: 0-4 close a dialog, 5 (success) and 6 (close) leave the screen, 7 restores, 8 opens the terms. */
class PremiumCallbacks(@JvmField val activity: PremiumActivity, @JvmField val kind: Int) : Callable2 {
    override fun invoke(): Any? {
        when (kind) {
            3 -> { activity.viewModel.purchaseState.value = PurchaseState.Idle; activity.startActivity(ResultUtils.loginIntent(activity)) }
            5, 6 -> activity.finish()
            7 -> activity.viewModel.loadPlans()
            8 -> SettingsClickAction(activity, 1).invoke()
            else -> activity.viewModel.purchaseState.value = PurchaseState.Idle
        }
        return UnitValue.INSTANCE
    }
}

/** The plan list: close, title, a card per plan (a tap selects it), continue (buys the selected plan), restore, terms. */
fun premiumContent(state: PremiumPlanState, onPurchase: ComposableFunction2, onClose: Callable2, onRestore: Callable2, onTerms: Callable2,
                   onSelect: SingleArgFunction, onPromote: SingleArgFunction, modifier: Modifier?, composer: st0, changed: Int) =
    Column(modifier ?: Modifier) {
        IconButton({ onClose() }) { Icon(painterResource(R.drawable.ic_close), stringResource(R.string.common_close)) }
        Text(stringResource(R.string.premium_plan_label_pro))
        for (plan in state.plans.orEmpty()) Box(Modifier.clickable { onSelect(plan) }) {
            PlanCardContent(plan == state.selectedPlan, plan == state.promotedPlan, onSelect, plan)(composer, 0)
        }
        Button({ state.selectedPlan?.let { onPurchase(it, it == state.promotedPlan) } }) { Text(stringResource(R.string.common_button_continue)) }
        TextButton({ onRestore() }) { Text(stringResource(R.string.common_restore)) }
        TextButton({ onTerms() }) { Text(stringResource(R.string.premium_plan_terms_and_policy)) }
    }

/** The app theme's surface around a screen. */
object SurfaceHost {
    @JvmStatic fun compose(darkTheme: Boolean, content: ComposableFunction2, composer: st0, changed: Int) =
        layoutNode("Surface", Modifier) { content(composer, 0) }
}

object LoadingViews {
    @JvmStatic fun loadingOverlay(modifier: Modifier?, composer: st0, changed: Int) = CircularProgressIndicator(modifier ?: Modifier)
}

object Dialogs {
    /** A dialog with a title, a text and a confirm button (and a dismiss button when it has a text). */
    @JvmStatic fun alertDialog(onDismiss: Callable2, title: String, text: String, icon: Any?, confirmText: String, onConfirm: Callable2,
                               dismissText: String?, onDismissButton: Callable2?, composer: st0, changed: Int, defaults: Int) =
        Dialog({ onDismiss() }) {
            Text(title)
            Text(text)
            Button({ onConfirm() }) { Text(confirmText) }
            if (dismissText != null) TextButton({ (onDismissButton ?: onDismiss)() }) { Text(dismissText) }
        }

    /** Asks to sign in before buying: sign in, or cancel. */
    @JvmStatic fun actionDialog(onDismiss: Callable2, onConfirm: Callable2, composer: st0, changed: Int) =
        Dialog({ onDismiss() }) {
            Button({ onConfirm() }) { Text(stringResource(R.string.setting_item_login)) }
            TextButton({ onDismiss() }) { Text(stringResource(R.string.common_cancel)) }
        }
}

/** The billing client's reconnection, launched when a purchase finds it not ready. */
class BillingTask(@JvmField val billing: RepositoryHolder2, @JvmField val completion: Continuation<*>?, @JvmField val kind: Int) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? { billing.connect(); return UnitValue.INSTANCE }
}

/** Effects keyed on a holder; 21: the premium screen's white status bar with dark icons. */
class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : SingleArgFunction {
    override fun invoke(scope: Any?): Any? {
        (target as WindowHolder).setStatusBarColor(Color.WHITE, true)
        return (scope as DisposableEffectScope).onDispose {}
    }
}
