/*
 * Renders one plan card in Jetpack Compose through a single function object whose mode, fixed by
 * the constructor used, picks one of two bodies. Mode 0 hands two content lambdas and the selected
 * and highlighted flags to PlanCardLayout.render. Mode 1 builds the plan row by hand. It opens a
 * full-width box, and inside it a column. The column holds a header and a title row with the
 * title, an optional badge, an optional billed-cycle text and an optional monthly subtitle,
 * followed by a second subtitle spot and an xx6.g element. A selection control is added to the box
 * only when selected. The first and second fields are loosely typed holders that invoke casts back
 * according to mode.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.calvoza.telrevel.virtualtryon.R

/**
 * Implements sk2 so callers invoke it with a composer and change flags; both branches return
 * wv6.a.
 */
class PlanCardContent : sk2 {

    // 0: card built from two content lambdas, 1: plan row for a PlanProduct
    @JvmField
    val mode: Int

    /**
     * Holds an ok2 in mode 1 and an nk2 in mode 0; invoke casts it by mode, so it must match the
     * constructor that set mode.
     */
    @JvmField
    val first: tk2

    /**
     * PlanProduct in mode 1, the trailing nk2 content in mode 0.
     */
    @JvmField
    val second: Any?

    @JvmField
    val selected: Boolean

    /**
     * Goes to PlanCardLayout in mode 0, and to PlanHeaderContent and gk4.d in mode 1.
     */
    @JvmField
    val highlighted: Boolean

    /**
     * Mode 1 constructor; the flags come before the ok2 and product, the reverse of the mode 0
     * argument order.
     */
    constructor(
        selected: Boolean,
        highlighted: Boolean,
        first: ok2,
        second: PlanProduct,
    ) {
        mode = 1
        this.selected = selected
        this.highlighted = highlighted
        this.first = first
        this.second = second
    }

    /**
     * Mode 0 constructor; the two nk2 lambdas are later passed as leading and then trailing.
     */
    constructor(
        first: nk2,
        second: nk2,
        selected: Boolean,
        highlighted: Boolean,
    ) {
        mode = 0
        this.first = first
        this.second = second
        this.selected = selected
        this.highlighted = highlighted
    }

    /**
     * composerArg must be an st0 and changedArg an Int; any other type throws ClassCastException
     * at the casts below.
     */
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {

        val unit = wv6.a

        return when (mode) {

            0 -> {

                val leading = first as nk2
                val trailing = second as nk2
                val composer = composerArg as st0

                // Skip test: changedArg masked with 3 must equal 2 and composer.x() must be true.
                // For example, 6 gives 6 and 3 = 2 and may skip, while 7 gives 3 and always
                // renders.
                if (((changedArg as Int) and 3) == 2 && composer.x()) {

                    composer.K()

                } else {

                    val modifier = androidx.compose.foundation.layout.a.l(f34.b, 12.0f, 4.0f, 0.0f, 8.0f, 4)

                    // Passes 0 as the last argument rather than forwarding changedArg.
                    PlanCardLayout.render(leading, trailing, selected, highlighted, modifier, composer, 0)

                }

                unit

            }

            else -> {

                val onSelect = first as ok2
                val product = second as PlanProduct
                val composer = composerArg as st0

                if (((changedArg as Int) and 3) == 2 && composer.x()) {

                    composer.K()

                } else {

                    // One full-width value is shared by the box, the column and the header's
                    // padding chain.
                    val fillWidth: FillElement = androidx.compose.foundation.layout.d.a

                    // Outer box
                    val boxPolicy = kb0.d(qn0.c, false)
                    // P is captured before U() and compared with G() below to decide whether sx0.o
                    // runs for this node.
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = gk4.Q(composer, fillWidth)
                    val constructor = kt0.b
                    // Each U() here is matched by a later p(true), in reverse order: row at 248,
                    // column at 271, this box at 319.
                    composer.U()
                    // l(kt0.b) runs when composer.O is true, d0() otherwise; every node below
                    // repeats this same sequence.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = kt0.f
                    oo6.C(composer, setMeasurePolicy, boxPolicy)
                    val setLocals = kt0.e
                    oo6.C(composer, setLocals, boxLocals)
                    val setKeyHash = kt0.g
                    // sx0.o runs only when O is true or G() no longer equals the captured key
                    // hash.
                    if (composer.O || composer.G() != boxKeyHash) {
                        sx0.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = kt0.d
                    oo6.C(composer, setModifier, boxModifier)

                    // Column inside the box
                    val columnPolicy = kp0.a(dh3.e, qn0.B, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = gk4.Q(composer, fillWidth)
                    // Column node, closed by the p(true) right after xx6.g.
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, columnPolicy)
                    oo6.C(composer, setLocals, columnLocals)
                    if (composer.O || composer.G() != columnKeyHash) {
                        sx0.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    oo6.C(composer, setModifier, columnModifier)

                    // The header body is PlanHeaderContent with the product and highlighted flag,
                    // wrapped by ad4.E and padded 14, 12, 14, 0 on the full width.
                    qe2.a(
                        androidx.compose.foundation.layout.a.l(fillWidth, 14.0f, 12.0f, 14.0f, 0.0f, 8),
                        null,
                        dh3.f,
                        0,
                        0,
                        null,
                        ad4.E(223680427, PlanHeaderContent(product, highlighted), composer),
                        composer,
                        1573248,
                        58,
                    )

                    // A missing price falls back to amount 0, an empty billing period and an empty
                    // currency code, so monthlyPrice is always computed. Only its null result
                    // hides both monthly subtitles.
                    val currentPrice = product.price()
                    val amount = if (currentPrice != null) currentPrice.amount else 0L
                    val billingPeriod = product.price()?.billingPeriod ?: ""
                    val currencyCode = product.price()?.currencyCode
                    val monthlyPrice = PriceFormatter.monthlyPrice(billingPeriod, currencyCode ?: "", amount)

                    // Title row
                    val rowModifier = androidx.compose.foundation.layout.a.l(f34.b, 14.0f, 2.0f, 14.0f, 0.0f, 8)
                        .j(fillWidth)
                    // Row node, closed by the p(true) after the in-row subtitle, so title, badge,
                    // period and that subtitle sit side by side.
                    val rowPolicy = ij5.b(dh3.c, qn0.z, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = gk4.Q(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, rowPolicy)
                    oo6.C(composer, setLocals, rowLocals)
                    if (composer.O || composer.G() != rowKeyHash) {
                        sx0.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    oo6.C(composer, setModifier, rowMaterialized)

                    val title = product.title()
                    val typography = eu6.a
                    val titleStyle = (composer.k(typography) as du6).g
                    // The title uses the g style from the du6 typography read through eu6.a.
                    xf6.b(title, null, wo0.a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)

                    // hasBadge is checked again in both subtitle conditions, so a badge always
                    // suppresses the monthly subtitle.
                    if (product.hasBadge()) {

                        // Each branch calls Q with its own key and ends with p(false), so Q and p
                        // stay paired whichever branch runs; the same holds for every conditional
                        // below.
                        composer.Q(929119237)
                        val badge = product.badgeText()
                        val badgeStyle = ug6.b(
                            (composer.k(typography) as du6).i,
                            0L, 0L, null, null, 0L, 0L, null, null, 16773119,
                        )
                        val badgeColor = wo0.c
                        // The badge is colored wo0.c and offset 8 from the title by its a.l value.
                        xf6.b(
                            badge,
                            androidx.compose.foundation.layout.a.l(f34.b, 8.0f, 0.0f, 0.0f, 0.0f, 14),
                            badgeColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, badgeStyle, composer, 48, 0, 65528,
                        )
                        composer.p(false)

                    } else {

                        composer.Q(929563064)
                        composer.p(false)

                    }

                    // The billed-cycle text is built from periodPrice(), not price(), so it can
                    // describe a different price than the monthly subtitle.
                    if (!product.isPeriodHidden()) {

                        composer.Q(929635263)
                        val resources: Resources =
                            (composer.k(AndroidCompositionLocals_androidKt.b) as Context).resources
                        val periodPrice = product.periodPrice()
                        // An empty periodText result falls back to periodLabel(); a result of
                        // "month" yields " / month".
                        val rawPeriod = PriceFormatter.periodText(resources, periodPrice?.billingPeriod ?: "")
                        val period = if (rawPeriod.length > 0) rawPeriod else null
                        val billedCycle = " / " + (period ?: product.periodLabel())
                        val periodStyle = (composer.k(typography) as du6).n
                        xf6.b(billedCycle, null, wo0.c, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, periodStyle, composer, 0, 0, 65530)
                        composer.p(false)

                    } else {

                        composer.Q(930212824)
                        composer.p(false)

                    }

                    // With monthlyPrice present and no badge, an unselected row shows the subtitle
                    // here, inside the row, with LayoutWeightElement(1.0f, true). A selected row
                    // shows it below the row instead, so at most one of the two appears.
                    if (monthlyPrice != null && !product.hasBadge() && !selected) {

                        composer.Q(930360756)
                        val subtitle = m81.B(
                            R.string.premium_plan_subtitle_monthly_price,
                            arrayOf<Any>(monthlyPrice),
                            composer,
                        )
                        val element = LayoutWeightElement(1.0f, true)
                        val subtitleStyle = (composer.k(typography) as du6).n
                        xf6.b(subtitle, element, wo0.c, 0L, null, null, 0L, od6(6), 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65016)
                        composer.p(false)

                    } else {

                        composer.Q(930882424)
                        composer.p(false)

                    }

                    // Closes the row, so the next subtitle lands in the column under it.
                    composer.p(true)

                    if (monthlyPrice != null && !product.hasBadge() && selected) {

                        composer.Q(-1308752869)
                        val subtitle = m81.B(
                            R.string.premium_plan_subtitle_monthly_price,
                            arrayOf<Any>(monthlyPrice),
                            composer,
                        )
                        val subtitleModifier = androidx.compose.foundation.layout.a.l(f34.b, 14.0f, 2.0f, 14.0f, 0.0f, 8)
                        val subtitleStyle = (composer.k(typography) as du6).n
                        // This copy uses wo0.n instead of wo0.c and its own 14, 2, 14, 0 padding.
                        xf6.b(subtitle, subtitleModifier, wo0.n, 0L, null, null, 0L, od6(6), 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65016)
                        composer.p(false)

                    } else {

                        composer.Q(-1308238052)
                        composer.p(false)

                    }

                    // xx6.g is emitted inside the column after both subtitle spots, with 12 passed
                    // to d.c on f34.b.
                    xx6.g(composer, androidx.compose.foundation.layout.d.c(f34.b, 12.0f))
                    // Closes the column; the control that follows is placed directly in the box,
                    // aligned by qn0.u.
                    composer.p(true)

                    // The control exists only on selected rows; unselected rows emit just the
                    // empty Q/p pair.
                    if (selected) {

                        composer.Q(91576861)
                        val selectedColor = wo0.j
                        val unselectedColor = wo0.m
                        val disabledColor = ro0.g
                        val colorScheme = composer.k(bp0.a) as ap0
                        // colorScheme.U is built once from bp0.c lookups and stored back, so later
                        // selected rows reuse it instead of rebuilding it.
                        var defaults = colorScheme.U
                        if (defaults == null) {
                            defaults = i75(
                                bp0.c(colorScheme, 26),
                                bp0.c(colorScheme, 19),
                                ro0.b(bp0.c(colorScheme, 18), 0.38f),
                                ro0.b(bp0.c(colorScheme, 18), 0.38f),
                            )
                            colorScheme.U = defaults
                        }
                        // 16L marks an unspecified color, which falls back to the defaults
                        val first = if (selectedColor == 16L) defaults.a else selectedColor
                        val second = if (unselectedColor == 16L) defaults.b else unselectedColor
                        val third = if (disabledColor != 16L) disabledColor else defaults.c
                        val fourth = if (disabledColor == 16L) defaults.d else disabledColor
                        // Each slot takes the explicit color unless it equals the marker, in which
                        // case the matching field of the defaults is used.
                        val colors = i75(first, second, third, fourth)
                        val radioModifier = androidx.compose.foundation.layout.d.i(
                            androidx.compose.foundation.layout.a.l(
                                androidx.compose.foundation.layout.b.a.a(f34.b, qn0.u),
                                0.0f, 0.0f, 16.0f, 0.0f, 11,
                            ),
                            24.0f,
                        )
                        // A new PlanSelectAction is built and stored with a0 only when f(onSelect)
                        // or h(product) returns true, or when G() returns nt0.a. Otherwise the
                        // stored instance is reused.
                        val changed = composer.f(onSelect) or composer.h(product)
                        var onClick = composer.G()
                        if (changed || onClick == nt0.a) {
                            onClick = PlanSelectAction(onSelect, product, 0)
                            composer.a0(onClick)
                        }
                        // The stored value is cast to nk2, so whatever sits in this slot must be
                        // an nk2.
                        gk4.d(highlighted, onClick as nk2, radioModifier, false, colors, composer, 0)
                        composer.p(false)

                    } else {

                        composer.Q(92106930)
                        composer.p(false)

                    }

                    // Closes the box opened first, balancing the last of the three U() calls.
                    composer.p(true)

                }

                unit

            }

        }

    }

}
