/*
 * Renders a subscription plan card in Jetpack Compose through one invoke entry point, whose
 * behaviour is fixed by the variant the chosen constructor sets. Variant 0 hands its captured view
 * model, highlight flag and modifier to SharedComposables.PlanCard together with the composer it
 * receives. Variant 1 builds the card body by hand. It makes an outer box holding a column of plan
 * texts and an icon button, and the column holds a header flow row, a title row, optional captions
 * and a spacer. Every node and replace group it opens is closed in reverse order before invoke
 * returns Unit.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.calvoza.telrevel.virtualtryon.R

// Variant 0 re-runs the plan card with updated change flags; variant 1 draws the card body.
class PlanCardComposable : ComposableFunction2 {
    /**
     * Set only by the constructors, so the casts in invoke always match the types stored in target
     * and payload.
     */
    val variant: Int
    /**
     * Holds a PlanViewModel for variant 0 or a ClickAction for variant 1.
     */
    val target: Any
    /**
     * Holds a Modifier for variant 0 or a PlanProduct for variant 1.
     */
    val payload: Any
    /**
     * Read by both variants: forwarded to PlanCard, or captured into the header content.
     */
    val highlighted: Boolean

    /**
     * Builds variant 0; the trailing Int is accepted but never stored.
     */
    constructor(
        owner: PlanViewModel,
        highlighted: Boolean,
        details: Modifier,
        unused: Int
    ) {
        variant = 0
        target = owner
        this.highlighted = highlighted
        payload = details
    }

    /**
     * Builds variant 1, with payButtonClick as the button's click action and details as the
     * product whose texts are shown.
     */
    constructor(
        payButtonClick: ClickAction,
        details: PlanProduct,
        highlighted: Boolean
    ) {
        variant = 1
        target = payButtonClick
        payload = details
        this.highlighted = highlighted
    }

    /**
     * In both variants o is the Composer; o1 is the change bit Int and is read only by variant 1.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (variant) {
            0 -> {
                val owner = target as PlanViewModel
                val details = payload as Modifier
                val st = o as Composer
                // The change flags come from ChangedFlags.update(393) rather than from o1, so the
                // flags passed do not depend on the caller's bits.
                SharedComposables.PlanCard(
                    owner,
                    highlighted,
                    details,
                    st,
                    ChangedFlags.update(393))
            }

            else -> {
                val payButtonClick = target as ClickAction
                val details = payload as PlanProduct
                val st = o as Composer
                // Skips when the low two bits of o1 equal 2 and the composer allows skipping. For
                // example, o1 = 6 gives 6 and 3 = 2, so the previous output is kept; o1 = 0 gives
                // 0, so the body always runs.
                if ((o1 as Int) and 3 == 2 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // This one FillElement is reused as the base modifier for the box, the column
                    // and the header flow row, and is appended to the title row's chain.
                    val fillModifier: FillElement = androidx.compose.foundation.layout.d.a

                    // Outer box
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    // Key hash, locals and the materialized modifier are read before
                    // startReusableNode, because they describe the node about to be opened.
                    val boxKeyHash = st.compoundKeyHash
                    val boxLocals = st.currentCompositionLocalMap()
                    val boxModifier = ComposedModifiers.materialize(st, fillModifier)
                    val nodeFactory = UiNodeSetters.nodeFactory
                    // Opens the box node, which stays open until the final st.end(true). A new
                    // node is created only while inserting on first composition; otherwise the
                    // existing node is reused.
                    st.startReusableNode()
                    if (st.inserting) {
                        st.createNode(nodeFactory)
                    } else {
                        st.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    Updaters.set(st, setMeasurePolicy, boxPolicy)
                    val setCompositionLocals = UiNodeSetters.setCompositionLocals
                    Updaters.set(st, setCompositionLocals, boxLocals)
                    val setCompositeKeyHash = UiNodeSetters.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so unchanged nodes skip the update.
                    if (st.inserting || st.rememberedValue() != boxKeyHash) {
                        NodeKeys.setKeyHash(boxKeyHash, st, boxKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    Updaters.set(st, setModifier, boxModifier)

                    // Column holding the plan texts
                    val columnPolicy = ColumnLayout.measurePolicy(
                        UiDefaults.arrangementTop,
                        Alignments.start,
                        st,
                        0)
                    val columnKeyHash = st.compoundKeyHash
                    val columnLocals = st.currentCompositionLocalMap()
                    val columnModifier = ComposedModifiers.materialize(st, fillModifier)
                    // Opens the column as a child of the box; it is closed by the st.end(true)
                    // that follows the spacer.
                    st.startReusableNode()
                    if (st.inserting) {
                        st.createNode(nodeFactory)
                    } else {
                        st.useNode()
                    }
                    Updaters.set(st, setMeasurePolicy, columnPolicy)
                    Updaters.set(st, setCompositionLocals, columnLocals)
                    if (st.inserting || st.rememberedValue() != columnKeyHash) {
                        NodeKeys.setKeyHash(columnKeyHash, st, columnKeyHash, setCompositeKeyHash)
                    }
                    Updaters.set(st, setModifier, columnModifier)

                    // The header flow row is the column's first child. Its content wraps
                    // PlanHeaderContent(highlighted, details) in a composable lambda remembered
                    // under a fixed key.
                    FlowLayouts.flowRow(
                        androidx.compose.foundation.layout.a.l(fillModifier, 14.0f, 12.0f, 14.0f, 0.0f, 8),
                        null,
                        UiDefaults.arrangementSpaced,
                        0,
                        0,
                        null,
                        ComposableLambdas.remember(
                            753594858,
                            PlanHeaderContent(highlighted, details),
                            st),
                        st,
                        1573248,
                        58)

                    // Row with title, tag and billing period
                    val empty = EmptyModifier.INSTANCE
                    // The chain starts from EmptyModifier and only then appends the FillElement,
                    // so the values passed to the first call apply before the fill.
                    val rowModifierInput =
                        androidx.compose.foundation.layout.a.l(empty, 14.0f, 2.0f, 14.0f, 0.0f, 8)
                            .then(fillModifier)
                    val centerVertically = Alignments.centerVertically
                    // Children are centred vertically, so title, tag and period text share one
                    // centre line.
                    val rowPolicy = RowLayout.measurePolicy(
                        UiDefaults.arrangementStart,
                        centerVertically,
                        st,
                        48)
                    val rowKeyHash = st.compoundKeyHash
                    val rowLocals = st.currentCompositionLocalMap()
                    val rowModifier = ComposedModifiers.materialize(st, rowModifierInput)
                    // Opens the title row inside the column; it is closed by the st.end(true)
                    // after the period group.
                    st.startReusableNode()
                    if (st.inserting) {
                        st.createNode(nodeFactory)
                    } else {
                        st.useNode()
                    }
                    Updaters.set(st, setMeasurePolicy, rowPolicy)
                    Updaters.set(st, setCompositionLocals, rowLocals)
                    if (st.inserting || st.rememberedValue() != rowKeyHash) {
                        NodeKeys.setKeyHash(rowKeyHash, st, rowKeyHash, setCompositeKeyHash)
                    }
                    Updaters.set(st, setModifier, rowModifier)

                    val title = details.displayName()
                    val typographyLocal = TypographyLocals.local
                    // Styles and colours are read from composition locals through st.consume, so
                    // they follow whatever theme values the caller provides.
                    val titleStyle = (st.consume(typographyLocal) as AppTypography).title
                    Texts.TextComposable(
                        title,
                        null,
                        (st.consume(ColorLocals.local) as AppColors).primaryText,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle,
                        st,
                        0, 0, 65530)

                    // Each branch opens a replace group with its own key, and the empty else
                    // groups keep both paths structurally alike. Toggling a condition then swaps
                    // only that group.
                    if (details.isTagged()) {
                        st.startReplaceGroup(912390704)
                        val tag = details.tagText()
                        // The tag uses the theme's label style copied with a fixed mask, in the
                        // muted colour.
                        val tagStyle = AppTextStyle.copy(
                            (st.consume(typographyLocal) as AppTypography).label,
                            0L, 0L, null, null, 0L, 0L, null, null, 16773119)
                        val muted = ColorPrimary.muted
                        Texts.TextComposable(
                            tag,
                            androidx.compose.foundation.layout.a.l(empty, 8.0f, 0.0f, 0.0f, 0.0f, 14),
                            muted,
                            0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            tagStyle,
                            st,
                            48, 0, 65528)
                        st.end(false)
                    } else {
                        st.startReplaceGroup(912892439)
                        st.end(false)
                    }

                    // The period suffix appears only for plans that are not one-time.
                    if (!details.isOneTime()) {
                        st.startReplaceGroup(912975178)
                        val resources = (st.consume(
                            AndroidCompositionLocals_androidKt.b) as Context).resources
                        val period = details.displayPhase()?.billingPeriod
                        // Example: displayPhase() is null, so "" is passed. If periodLabel returns
                        // "", ifEmpty turns it into null, and the text becomes " / " followed by
                        // details.periodText().
                        val periodText = PriceFormatter.periodLabel(resources, period ?: "").ifEmpty { null }
                        val captionStyle = (st.consume(typographyLocal) as AppTypography).caption
                        Texts.TextComposable(
                            " / " + (periodText ?: details.periodText()),
                            null,
                            ColorPrimary.muted,
                            0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            captionStyle,
                            st,
                            0, 0, 65530)
                        st.end(false)
                    } else {
                        st.startReplaceGroup(913633463)
                        st.end(false)
                    }
                    // Closes the title row; the following captions become further children of the
                    // column.
                    st.end(true)

                    // basePhase() is read three times. With no base phase, micros is 0, the
                    // billing period is "" and the currency is "".
                    val micros = details.basePhase()?.priceMicros ?: 0L
                    val billingPeriod = details.basePhase()?.billingPeriod ?: ""
                    val currency = details.basePhase()?.currencyCode
                    val monthlyPrice = PriceFormatter.monthlyPrice(billingPeriod, currency ?: "", micros)
                    // The monthly subtitle needs a non-null monthlyPrice and an untagged plan, so
                    // tagged plans never show it.
                    if (monthlyPrice != null && !details.isTagged()) {
                        st.startReplaceGroup(-1233612437)
                        val subtitle = StringResources.format(
                            R.string.premium_plan_subtitle_monthly_price,
                            arrayOf<Any>(monthlyPrice),
                            st)
                        val subtitleModifier =
                            androidx.compose.foundation.layout.a.l(empty, 14.0f, 2.0f, 14.0f, 0.0f, 8)
                        val captionStyle = (st.consume(typographyLocal) as AppTypography).caption
                        Texts.TextComposable(
                            subtitle,
                            subtitleModifier,
                            ColorPrimary.muted,
                            0L, null, null, 0L, TextAlignment(6), 0L, 0, false, 0, 0,
                            captionStyle,
                            st,
                            0, 0, 65016)
                        st.end(false)
                    } else {
                        st.startReplaceGroup(-1232867693)
                        st.end(false)
                    }

                    // PlanTexts.footnote receives the composer; an empty result takes the empty
                    // group and draws no text.
                    val footnote = PlanTexts.footnote(details, st)
                    if (footnote.length > 0) {
                        st.startReplaceGroup(-1232669913)
                        val footnoteModifier =
                            androidx.compose.foundation.layout.a.l(empty, 14.0f, 2.0f, 14.0f, 0.0f, 8)
                        val captionStyle = (st.consume(typographyLocal) as AppTypography).caption
                        Texts.TextComposable(
                            footnote,
                            footnoteModifier,
                            ColorPrimary.muted,
                            0L, null, null, 0L, TextAlignment(6), 0L, 0, false, 0, 0,
                            captionStyle,
                            st,
                            0, 0, 65016)
                        st.end(false)
                    } else {
                        st.startReplaceGroup(-1232105837)
                        st.end(false)
                    }

                    // Trailing spacer at the bottom of the column, after all text children.
                    Spacers.spacer(st, androidx.compose.foundation.layout.d.c(empty, 12.0f))
                    // Closes the column, so the icon button that follows is a sibling of the
                    // column inside the box.
                    st.end(true)

                    // Button aligned to the corner of the box
                    val buttonAlignment = Alignments.topEnd
                    // Receives payButtonClick as its click action and draws
                    // SharedComposables.closeButtonContent on a circle shape with the close
                    // background colour. Its modifier chain is built from EmptyModifier and the
                    // top-end alignment.
                    Buttons.iconButton(
                        payButtonClick,
                        androidx.compose.foundation.layout.d.i(
                            androidx.compose.foundation.layout.a.l(
                                androidx.compose.foundation.layout.b.a.a(empty, buttonAlignment),
                                0.0f, 0.0f, 16.0f, 0.0f, 11),
                            24.0f),
                        false,
                        Shapes.circle,
                        ColorPalette.closeBackground,
                        0L,
                        0.0f,
                        null,
                        null,
                        SharedComposables.closeButtonContent,
                        st,
                        24576,
                        996)
                    // Closes the outer box, the last open node, so node starts and ends balance.
                    st.end(true)
                }
            }
        }
        // Unit is returned on every path, including skipped recompositions.
        return unit
    }
}
