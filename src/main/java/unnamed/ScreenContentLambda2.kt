/*
 * Renders one of many small fixed pieces of UI, chosen by the integer case given at construction,
 * each time invoke is called with a UiComposer in p1 and an Int change mask in p2. Every branch
 * first tests the mask and the composer's skipping state and jumps to the group end when it may
 * skip. Otherwise it emits text, icons, a layout node with children, a dialog or a menu. Layout
 * branches follow a fixed order on the composer: start a reusable node, create or reuse it, set
 * measure policy, local map, key hash and modifier, emit the children, then end the node.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.virtualtryon.R

/**
 * The only state is case, so one instance always renders the same branch; any case value outside 0
 * to 28 falls through to the menu branch at the end.
 */
class ScreenContentLambda2(
    @JvmField val case: Int,
) : ApiSuspendable {

    /**
     * p1 must be a UiComposer and p2 an Int, or the casts throw ClassCastException. The skip test
     * reads only the low two bits of p2: p2 = 2 or 6 gives 2 and skips while the composer reports
     * skipping, while p2 = 0, 1 or 3 always composes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The Modifier companion itself, the empty starting point that cases 3 and 5 build on.
        val modifier = Modifier
        when (case) {
            0 -> {
                val st = p1 as UiComposer
                // Skip when the arguments are unchanged
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Shows the bottom-menu label resolved through the composer, leaving every
                    // other text argument at the same fixed values used across this class.
                    TextComponents.text(
                        StringResources.stringResource(R.string.home_tab_menu_bottom, st), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, st, 0, 0, 131070
                    )
                }
            }

            1 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Same text call as case 0, but with the full-set label.
                    TextComponents.text(
                        StringResources.stringResource(R.string.home_tab_menu_fullset, st), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, st, 0, 0, 131070
                    )
                }
            }

            2 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Close icon with no description, tinted ColorPrimary.value; cases 4 and 19
                    // emit exactly the same icon.
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.ic_close, st), null, null, ColorPrimary.value, st,
                        48, 4
                    )
                }
            }

            3 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Centered box whose only child is the 12 dp expand image emitted below.
                    val measurePolicy = BoxLayouts.measurePolicy(Alignments.center, false)
                    val keyHash = st.compoundKeyHash
                    val localMap = st.currentLocalMap()
                    // The modifier is materialized before the node exists; here it is the bare
                    // Modifier, so the box gets no size or padding of its own.
                    val materialized = ModifierMaterializer.materialize(st, modifier)
                    val factory = NodeSetters.nodeFactory
                    // Emit the layout node, creating it only while inserting
                    st.startReusableNode()
                    // inserting holds on the first composition of this group, so the factory runs
                    // once and later passes reuse the existing node.
                    if (st.inserting) {
                        st.createNode(factory)
                    } else {
                        st.useNode()
                    }
                    // All four properties are set after the node is created or reused and before
                    // any child is emitted.
                    NodeUpdater.set(st, NodeSetters.setMeasurePolicy, measurePolicy)
                    NodeUpdater.set(st, NodeSetters.setLocalMap, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from compoundKeyHash, so a pass at the same position writes nothing.
                    if (st.inserting || st.rememberedValue() != keyHash) {
                        KeyHashes.applyKeyHash(keyHash, st, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(st, NodeSetters.setModifier, materialized)
                    UiElements.image(
                        ResourceImage.painterResource(R.drawable.ic_asset_picker_item_expand, st), null,
                        modifier.size(12.dp), null, null, 0.0f, st, 432, 120
                    )
                    // end(true) closes the node opened by startReusableNode; it must follow the
                    // image so the image becomes the box's child.
                    st.end(true)
                }
            }

            4 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.ic_close, st), null, null, ColorPrimary.value, st,
                        48, 4
                    )
                }
            }

            5 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // A row padded 12 dp on each side and 8 dp top and bottom, with its children
                    // centered vertically.
                    val verticalAlignment = Alignments.centerVertically
                    val padded = modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                    val rowPolicy = RowLayouts.measurePolicy(LayoutValues.rowArrangement, verticalAlignment, st, 48)
                    val keyHash = st.compoundKeyHash
                    val localMap = st.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(st, padded)
                    val factory = NodeSetters.nodeFactory
                    st.startReusableNode()
                    if (st.inserting) {
                        st.createNode(factory)
                    } else {
                        st.useNode()
                    }
                    NodeUpdater.set(st, NodeSetters.setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(st, NodeSetters.setLocalMap, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (st.inserting || st.rememberedValue() != keyHash) {
                        KeyHashes.applyKeyHash(keyHash, st, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(st, NodeSetters.setModifier, materialized)
                    // The label style comes from the typography composition local; the cast fails
                    // if that local holds anything but AppTypography.
                    val labelStyle = (st.consume(TypographyLocals.localTypography) as AppTypography).labelStyle
                    val fontSize = UiElements.sp(14)
                    // One accent color tints both the bold 14 sp "Guideline" text and the 20 dp
                    // help icon, keeping them matched.
                    val accent = ColorPrimary.accent
                    TextComponents.text(
                        "Guideline", null, accent, fontSize, null, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0,
                        labelStyle, st, 199686, 0, 65490
                    )
                    // A 4 dp spacer separates the text from the icon.
                    SharedComposables.spacer(st, modifier.width(4.dp))
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.help_circle, st), null, modifier.size(20.dp),
                        accent, st, 432, 0
                    )
                    // Closes the row node; the text, spacer and icon emitted above become its
                    // children in that order.
                    st.end(true)
                }
            }

            6 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                }
            }

            7 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Delegates to LayoutDefaults.ButtonRow with 2.0f and the surface color.
                    LayoutDefaults.ButtonRow(null, 2.0f, ColorPrimary.surface, st, 48, 1)
                }
            }

            8 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                }
            }

            9 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                }
            }

            10 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                }
            }

            11 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Back icon with the description "Back" and 0L passed as its tint; case 18
                    // draws the same drawable without a description.
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.back, st), "Back", null, 0L, st, 48, 12
                    )
                }
            }

            12 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Refresh drawable, passed with "Crop" as its description.
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.refresh_ccw_01, st), "Crop", null, 0L, st, 48, 12
                    )
                }
            }

            13 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Popup close button tinted ColorHolder.value; case 22 emits the identical
                    // icon.
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.popup_close_button, st), null, null,
                        ColorHolder.value, st, 3120, 4
                    )
                }
            }

            14 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.ic_close, st), "Close Disclaimer", null, 0L, st,
                        48, 12
                    )
                }
            }

            15 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Delegates to PremiumDialogs.show with 0, 3 and two null arguments.
                    PremiumDialogs.show(0, 3, st, null, null)
                }
            }

            16 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Chip icon padded 8 dp around a 24 dp size, so it takes 8 + 24 + 8 = 40 dp on
                    // each side; case 17 is identical.
                    val painter = ResourceImage.painterResource(R.drawable.chip, st)
                    val tint = ColorHolder.value
                    IconComponents.icon(
                        painter, null, modifier.padding(8.dp).size(24.dp), tint, st, 3504, 0
                    )
                }
            }

            17 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    val painter = ResourceImage.painterResource(R.drawable.chip, st)
                    val tint = ColorHolder.value
                    IconComponents.icon(
                        painter, null, modifier.padding(8.dp).size(24.dp), tint, st, 3504, 0
                    )
                }
            }

            18 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.back, st), null, null, 0L, st, 48, 12
                    )
                }
            }

            19 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.ic_close, st), null, null, ColorPrimary.value, st,
                        48, 4
                    )
                }
            }

            20 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                }
            }

            21 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.ic_close, st), null, null, 0L, st, 48, 12
                    )
                }
            }

            22 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.popup_close_button, st), null, null,
                        ColorHolder.value, st, 3120, 4
                    )
                }
            }

            23 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // An empty box that fills all available space.
                    BoxLayouts.emptyBox(Modifier.fillMaxSize(), st, 6)
                }
            }

            24 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Trash icon with the description "Delete", tinted ColorHolder.value.
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.trash_03, st), "Delete", null, ColorHolder.value,
                        st, 3120, 4
                    )
                }
            }

            25 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.pro_button, st), null, null, ColorHolder.value, st,
                        3120, 4
                    )
                }
            }

            26 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Settings drawable described as "Menu".
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.settings_02, st), "Menu", null, 0L, st, 48, 12
                    )
                }
            }

            27 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Close icon with the description "Close Warning"; case 14 uses the same
                    // drawable described as "Close Disclaimer".
                    IconComponents.icon(
                        ResourceImage.painterResource(R.drawable.ic_close, st), "Close Warning", null, 0L, st, 48, 12
                    )
                }
            }

            28 -> {
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Delegates to StringResources.sectionContent with a null first argument.
                    StringResources.sectionContent(null, st, 0, 1)
                }
            }

            else -> {
                // Reached for every case value not listed above, including negative ones.
                val st = p1 as UiComposer
                if (((p2 as Int) and 3) == 2 && st.isSkipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Both callbacks are remembered across recompositions
                    var first = st.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    // ComposerConstants.EMPTY marks a slot never written, so ClickActionLambda(8)
                    // is built only on first composition and stored; later passes get the stored
                    // instance back, keeping the callback identity stable.
                    if (first === empty) {
                        first = ClickActionLambda(8)
                        st.updateRememberedValue(first)
                    }
                    val firstAction = first as ClickAction
                    // The second read returns the next stored slot, so the two reads are matched
                    // to the two callbacks by order; swapping them would give each read the
                    // other's stored instance.
                    var second = st.rememberedValue()
                    if (second === empty) {
                        second = ClickActionLambda(9)
                        st.updateRememberedValue(second)
                    }
                    // Both remembered callbacks go to menuItems, the first as its first argument
                    // and the second as its second.
                    StringResources.menuItems(firstAction, second as ClickAction, null, st, 54, 4)
                }
            }
        }
        // Every branch ends here, so callers always receive Unit.
        return Unit
    }
}
