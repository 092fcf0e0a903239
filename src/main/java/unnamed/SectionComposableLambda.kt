/*
 * Renders one of six pieces of a section, chosen by case, all built from the same two ClickAction
 * values, bodyContent and footerContent. Cases 0, 2 and 3 pass both actions straight to button
 * layouts with fresh change flags and never skip. Cases 1 and 4 wrap a CardContentLambda in a
 * remembered lambda shown inside a padded card. Every other case draws a costume popup: a header
 * image, text, a gradient button wired to footerContent and a corner close button wired to
 * bodyContent. Each node is opened, configured, filled with children and ended in nested order.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.virtualtryon.R

class SectionComposableLambda(
    @JvmField val bodyContent: ClickAction,
    @JvmField val footerContent: ClickAction,
    @JvmField val case: Int
) : ApiSuspendable {

    /**
     * The third argument is discarded, so this yields the same object as the primary constructor
     * with the same body, footer and case.
     */
    constructor(bodyContent: ClickAction, footerContent: ClickAction, ignored: Int, case: Int) :
        this(bodyContent, footerContent, case)

    override fun invoke(p1: Any?, p2: Any?): Any {
        val modifier = Modifier
        val footer = footerContent
        val body = bodyContent
        when (case) {
            0 -> {
                val st = p1 as UiComposer
                // There is no skip check here: p2 is ignored and updateChangedFlags(1) is passed,
                // so buttonPair is always called with both actions.
                ResourceImage.buttonPair(body, footer, st, RecomposeFlags.updateChangedFlags(1))
            }

            1 -> {
                val st = p1 as UiComposer
                // Skip when the arguments are unchanged
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // A card inset 16 dp from each side at full width with 16-radius corners; its
                    // content is CardContentLambda(body, footer, 0), passed to rememberLambda
                    // under a key distinct from case 4's.
                    NodeUpdater.card(
                        modifier.padding(horizontal = 16.dp).fillMaxWidth(), Shapes.rounded(16.0f),
                        CardStyles.colors(ColorPrimary.surface, st, 24576), null, null,
                        ComposableLambdas.rememberLambda(-192737472, CardContentLambda(body, footer, 0), st), st,
                        196614, 24
                    )
                }
            }

            2 -> {
                val st = p1 as UiComposer
                // Like case 0, cases 2 and 3 ignore p2 and always call their layout, here a
                // stacked and an inline arrangement of the same two actions.
                ActionLayouts.stackedButtons(body, footer, st, RecomposeFlags.updateChangedFlags(1))
            }

            3 -> {
                val st = p1 as UiComposer
                ActionLayouts.inlineButtons(body, footer, st, RecomposeFlags.updateChangedFlags(1))
            }

            4 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Same card as case 1, but with CardContentLambda variant 2 and its own key.
                    NodeUpdater.card(
                        modifier.padding(horizontal = 16.dp).fillMaxWidth(), Shapes.rounded(16.0f),
                        CardStyles.colors(ColorPrimary.surface, st, 24576), null, null,
                        ComposableLambdas.rememberLambda(-651116384, CardContentLambda(body, footer, 2), st), st,
                        196614, 24
                    )
                }
            }

            else -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    val root = Modifier
                    val padded = root.padding(16.dp)
                    val fillWidth = Modifier.fillMaxWidth()
                    // Outer box with 16 dp padding on all sides, then full width; it holds the
                    // header image, the content box and the close button.
                    val outerModifier = padded.then(fillWidth)
                    val topStart = Alignments.topStart
                    val outerPolicy = BoxLayouts.measurePolicy(topStart, false)
                    val outerKeyHash = st.compoundKeyHash
                    val outerLocalMap = st.currentLocalMap()
                    val outerMaterialized = ModifierMaterializer.materialize(st, outerModifier)
                    val factory = NodeSetters.nodeFactory
                    // Emit the layout node, creating it only while inserting
                    st.startReusableNode()
                    if (st.inserting) {
                        st.createNode(factory)
                    } else {
                        st.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(st, setMeasurePolicy, outerPolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    NodeUpdater.set(st, setLocalMap, outerLocalMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (st.inserting || st.rememberedValue() != outerKeyHash) {
                        KeyHashes.applyKeyHash(outerKeyHash, st, outerKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(st, setModifier, outerMaterialized)
                    // Header image 310 dp tall across the full width.
                    UiElements.image(
                        ResourceImage.painterResource(R.drawable.traditional_costume_popup, st), null,
                        fillWidth.height(310.dp), null, null, 0.0f, st, 432, 120
                    )

                    // The content box starts 254 dp down, so it overlaps the last 310 - 254 = 56
                    // dp of the header image.
                    val contentModifier = root.padding(top = 254.dp).then(fillWidth)
                    val contentPolicy = BoxLayouts.measurePolicy(topStart, false)
                    val contentKeyHash = st.compoundKeyHash
                    val contentLocalMap = st.currentLocalMap()
                    val contentMaterialized = ModifierMaterializer.materialize(st, contentModifier)
                    st.startReusableNode()
                    if (st.inserting) {
                        st.createNode(factory)
                    } else {
                        st.useNode()
                    }
                    NodeUpdater.set(st, setMeasurePolicy, contentPolicy)
                    NodeUpdater.set(st, setLocalMap, contentLocalMap)
                    if (st.inserting || st.rememberedValue() != contentKeyHash) {
                        KeyHashes.applyKeyHash(contentKeyHash, st, contentKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(st, setModifier, contentMaterialized)
                    // Background image stretched with fillBounds to the content box, so it may
                    // distort rather than crop.
                    UiElements.image(
                        ResourceImage.painterResource(R.drawable.bg_iam_vietnamese_traditional_costume, st), null,
                        fillWidth, null, ContentScales.fillBounds, 0.0f, st, 25008, 104
                    )

                    // Column inset 32 dp on each side with its children centered horizontally,
                    // emitted inside the content box after its background image.
                    val columnModifier = root.padding(horizontal = 32.dp).then(fillWidth)
                    val horizontalAlignment = Alignments.centerHorizontally
                    val columnPolicy = ColumnLayouts.measurePolicy(
                        LayoutValues.columnArrangement, horizontalAlignment, st, 48
                    )
                    val columnKeyHash = st.compoundKeyHash
                    val columnLocalMap = st.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(st, columnModifier)
                    st.startReusableNode()
                    if (st.inserting) {
                        st.createNode(factory)
                    } else {
                        st.useNode()
                    }
                    NodeUpdater.set(st, setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(st, setLocalMap, columnLocalMap)
                    if (st.inserting || st.rememberedValue() != columnKeyHash) {
                        KeyHashes.applyKeyHash(columnKeyHash, st, columnKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(st, setModifier, columnMaterialized)
                    // The gaps of 28, 8 and 16 set the space before the title, between title and
                    // description, and before the button.
                    Gaps.vertical(28, 6, st)
                    val title = StringResources.stringResource(
                        R.string.popup_vietnameses_traditional_costume_title, st
                    )
                    val typographyLocal = TypographyLocals.localTypography
                    // Both text styles come from the same typography local; the cast fails if it
                    // does not hold AppTypography.
                    val titleStyle = (st.consume(typographyLocal) as AppTypography).titleStyle
                    val titleSize = UiElements.sp(20)
                    val titleWeight = FontWeights.bold
                    TextComponents.text(
                        title, null, LayoutValues.color(4292397976L), titleSize, null, titleWeight, 0L,
                        TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, st, 200064, 0, 64978
                    )
                    Gaps.vertical(8, 6, st)
                    val description = StringResources.stringResource(
                        R.string.popup_vietnameses_traditional_costume_description, st
                    )
                    val bodyStyle = (st.consume(typographyLocal) as AppTypography).bodyStyle
                    val descriptionSize = UiElements.sp(14)
                    val descriptionWeight = FontWeights.regular
                    TextComponents.text(
                        description, null, LayoutValues.color(2583691263L), descriptionSize, null, descriptionWeight,
                        0L, TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, st, 200064, 0, 64978
                    )
                    Gaps.vertical(16, 6, st)
                    val buttonShape = Shapes.rounded(12.0f)
                    val buttonBase = root.height(48.dp)
                    // Gradient stops of the button background
                    val colors = arrayOfNulls<androidx.compose.ui.graphics.Color>(4)
                    val firstColor = LayoutValues.color(4287266120L)
                    colors[0] = ColorHolder(firstColor)
                    val secondColor = LayoutValues.color(4288714087L)
                    colors[1] = ColorHolder(secondColor)
                    val thirdColor = LayoutValues.color(4286870349L)
                    colors[2] = ColorHolder(thirdColor)
                    val fourthColor = LayoutValues.color(4284368683L)
                    colors[3] = ColorHolder(fourthColor)
                    val colorList = ListBuilders.of(colors)
                    // The gradient runs horizontally from x = 0 to an infinite end x, so it spans
                    // the button's full width whatever it measures.
                    val start = Offsets.offset(0.0f, 0.0f)
                    val end = Offsets.offset(Float.POSITIVE_INFINITY, 0.0f)
                    val gradientModifier = buttonBase.background(
                        LinearGradientBrush(colorList, null, start, end), Shapes.rounded(12.0f)
                    )
                    val borderShape = Shapes.rounded(12.0f)
                    // A border of width 1.0f in the light color at 20 % alpha is drawn over the
                    // gradient, sharing its 12-radius shape.
                    val buttonModifier = Borders.border(
                        gradientModifier, 1.0f, ColorHolder.withAlpha(ColorHolder.light, 0.2f), borderShape
                    )
                    val buttonPadding = PaddingValues(horizontal = 12.dp)
                    val buttonContent = PopupSlots.buttonContent
                    // The primary button fires footerContent and is always enabled; it is 48 dp
                    // tall with 12 dp of horizontal content padding.
                    FilledButtons.button(
                        footerContent, buttonModifier, true, buttonShape, buttonPadding, 0.0f, buttonContent, st,
                        100860288, 208
                    )
                    // These two ends close the column and then the content box, so the close
                    // button below becomes a child of the outer box; moving them after it would
                    // nest the button inside the column.
                    st.end(true)
                    st.end(true)
                    val topEnd = Alignments.topEnd
                    val closeModifier = with(BoxScopeInstance) { root.align(topEnd) }
                    val closeContent = PopupSlots.closeContent
                    // The close icon button fires bodyContent and sits in the outer box's top-end
                    // corner, over the header image.
                    IconButtons.iconButton(bodyContent, closeModifier, false, null, closeContent, st, 196608, 28)
                    // Closes the outer box opened at the start of this branch.
                    st.end(true)
                }
            }
        }
        return Unit
    }
}
