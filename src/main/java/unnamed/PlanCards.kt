/*
 * What the plan cards (PlanCardContent, PlanCardComposable) draw with: the header above a plan's
 * title, the card frame, the selection action, price texts and the current-plan card.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.calvoza.telrevel.iap.BillingPlan
import com.calvoza.telrevel.virtualtryon.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

typealias PlanProduct = BillingPlan

val wo0.c: Long get() = 0xFF667085
val wo0.j: Long get() = 0xFF7F56D9
val wo0.m: Long get() = 0xFFD0D5DD
val wo0.n: Long get() = 0xFF7F56D9
val ColorPrimary.muted: Long get() = 0xFF667085
val ColorPalette.closeBackground: Long get() = 0xFFF2F4F7

/** The header row above a plan's title: the "Pro" label of a highlighted plan. PlanCardComposable passes the flag first. */
class PlanHeaderContent(@JvmField val product: PlanProduct, @JvmField val highlighted: Boolean) : (Any?, Any?, Any?) -> Any? {
    constructor(highlighted: Boolean, product: PlanProduct) : this(product, highlighted)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (highlighted) Text(stringResource(R.string.premium_plan_label_pro))
        return UnitValue.INSTANCE
    }
}

/** A plan card's frame: bordered when selected, the leading and trailing contents inside. */
object PlanCardLayout {
    @JvmStatic fun render(leading: nk2, trailing: nk2, selected: Boolean, highlighted: Boolean, modifier: Modifier, composer: st0, changed: Int) =
        Box(if (selected) modifier.border(BorderStroke(Dp(2f), Color(wo0.j))) else modifier) { leading(); trailing() }
}

/** Hands the plan to the selection callback. */
class PlanSelectAction(@JvmField val onSelect: ok2, @JvmField val product: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = onSelect(product)
}

object PriceFormatter {
    /** The price per month of a period's price (weeks count 52 a year), or null for an unknown period. */
    @JvmStatic fun monthlyPrice(billingPeriod: String, currencyCode: String, micros: Long): String? {
        val match = Regex("P(\\d+)([WMY])").matchEntire(billingPeriod) ?: return null
        val count = match.groupValues[1].toDouble()
        val months = when (match.groupValues[2]) { "W" -> count * 12 / 52; "M" -> count; else -> count * 12 }
        val format = NumberFormat.getCurrencyInstance(Locale.US)
        runCatching { format.currency = Currency.getInstance(currencyCode) }
        return format.format(micros / 1e6 / months)
    }

    /** The billing period as a word (week, month, year), "" when it is not one of those. */
    @JvmStatic fun periodText(resources: Resources, billingPeriod: String): String =
        when (billingPeriod) { "P1W" -> "week"; "P1M" -> "month"; "P1Y" -> "year"; else -> "" }
    @JvmStatic fun periodLabel(resources: Resources, billingPeriod: String): String = periodText(resources, billingPeriod)
}

object PlanTexts {
    /** Under a subscription: it can be cancelled any time; nothing under a one-time plan. */
    @JvmStatic fun footnote(plan: PlanProduct, composer: st0): String =
        if (plan.isSubscription()) StringResources.stringResource(R.string.premium_plan_prompt_cancel_anytime, composer) else ""
}

/** The user's current plan. */
class PlanViewModel(@JvmField val isLifetime: Boolean, @JvmField val planName: String)

/** The current-plan card: lifetime, or the subscription's name. */
fun SharedComposables.PlanCard(owner: PlanViewModel, highlighted: Boolean, modifier: Modifier, composer: st0, changed: Int) = Column(modifier) {
    Text(if (owner.isLifetime) stringResource(R.string.premium_plan_lifetime_title)
         else stringResource(R.string.premium_plan_current_subscription, owner.planName))
}

val ColorPrimary.value: Long get() = 0xFF101828
val ColorPrimary.accent: Long get() = 0xFF7F56D9
val ColorPrimary.surface: Long get() = 0xFFFFFFFF
