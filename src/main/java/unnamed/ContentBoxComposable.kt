/*
 * Draws one item tile as a full-size box: a local background image, the item's remote image from
 * contentModel.url, an optional rounded overlay with an edit or eye icon, and an optional circular
 * button in the bottom-end corner. The constructor flags pick which parts appear. Each choice is
 * wrapped in its own replace group, so switching a flag replaces only that part. Composer calls
 * nest strictly: every startReusableNode and startReplaceGroup is closed by an end call in reverse
 * order.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.virtualtryon.R

class ContentBoxComposable(
    @JvmField val contentModel: ClotheSelectionEvent,
    @JvmField val showOverlay: Boolean,
    @JvmField val showSlot: Boolean,
    @JvmField val slotContent: ClickAction,
    @JvmField val showActionIcon: Boolean,
    @JvmField val editIconMode: Boolean,
) : ComposeFunction3 {
    /**
     * p1 is not read; p2 must be a UiComposer and p3 an Int. The skip test masks bits 0 and 4: p3
     * = 16 gives 16 and skips while the composer is skipping, while p3 = 17 gives 17 and always
     * composes.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val st = p2 as UiComposer
        val changed = p3 as Int
        // Skip when the arguments are unchanged
        if ((changed and 0x11) == 16 && st.isSkipping()) {
            st.skipToGroupEnd()
        } else {
            val fillMax = Modifier.fillMaxSize()
            val measurePolicy = BoxLayouts.measurePolicy(Alignments.topStart, false)
            val keyHash = st.compoundKeyHash
            val localMap = st.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(st, fillMax)
            val factory = NodeSetters.nodeFactory
            // Emit the layout node, creating it only while inserting
            st.startReusableNode()
            if (st.inserting) {
                st.createNode(factory)
            } else {
                st.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(st, setMeasurePolicy, measurePolicy)
            val setLocalMap = NodeSetters.setLocalMap
            NodeUpdater.set(st, setLocalMap, localMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (st.inserting || st.rememberedValue() != keyHash) {
                KeyHashes.applyKeyHash(keyHash, st, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(st, setModifier, materialized)
            // Image background
            val background = ResourceImage.painterResource(R.drawable.transpariant_item, st)
            val crop = ContentScales.crop
            // Background image cropped to fill the box; the remote image is emitted right after it
            // into the same top-start box, with the same full-size modifier and crop.
            UiElements.image(background, "", fillMax, null, crop, 0.0f, st, 25008, 104)
            ComposableSlot.AsyncImage(contentModel.url, "", fillMax, crop, st, 1573296, 1976)
            val modifier = Modifier
            // The overlay is inset 1 dp, bordered with width 3.0f in the outline color and filled
            // with the dark color at 30 % alpha, both shaped by the same 12-radius rounded
            // corners, and it centers its icon.
            if (showOverlay) {
                // The overlay branch and its empty else branch use different group keys, so
                // turning showOverlay on or off swaps whole groups rather than matching old slots
                // against new ones.
                st.startReplaceGroup(-1726268250)
                // Overlay and icon
                val overlayModifier = Borders.border(
                    modifier.padding(1.dp).then(fillMax), 3.0f, ColorPrimary.outline, Shapes.rounded(12.0f)
                ).background(ColorHolder.withAlpha(ColorHolder.dark, 0.3f), Shapes.rounded(12.0f))
                val overlayPolicy = BoxLayouts.measurePolicy(Alignments.center, false)
                val overlayKeyHash = st.compoundKeyHash
                val overlayLocalMap = st.currentLocalMap()
                val overlayMaterialized = ModifierMaterializer.materialize(st, overlayModifier)
                st.startReusableNode()
                if (st.inserting) {
                    st.createNode(factory)
                } else {
                    st.useNode()
                }
                NodeUpdater.set(st, setMeasurePolicy, overlayPolicy)
                NodeUpdater.set(st, setLocalMap, overlayLocalMap)
                if (st.inserting || st.rememberedValue() != overlayKeyHash) {
                    KeyHashes.applyKeyHash(overlayKeyHash, st, overlayKeyHash, setKeyHash)
                }
                NodeUpdater.set(st, setModifier, overlayMaterialized)
                if (showActionIcon) {
                    st.startReplaceGroup(-367881380)
                    // editIconMode picks edit_02 over eye; each painter loads inside its own
                    // group, so the resource slot follows the chosen branch.
                    val painter = if (editIconMode) {
                        st.startReplaceGroup(-367806515)
                        val editPainter = ResourceImage.painterResource(R.drawable.edit_02, st)
                        st.end(false)
                        editPainter
                    } else {
                        st.startReplaceGroup(-367702479)
                        val eyePainter = ResourceImage.painterResource(R.drawable.eye, st)
                        st.end(false)
                        eyePainter
                    }
                    IconComponents.icon(painter, null, null, ColorPrimary.value, st, 48, 4)
                    st.end(false)
                } else {
                    st.startReplaceGroup(-367462384)
                    st.end(false)
                }
                // end(true) closes the overlay node and end(false) the replace group around it,
                // the reverse of the order in which they were opened.
                st.end(true)
                st.end(false)
            } else {
                st.startReplaceGroup(-1725181359)
                st.end(false)
            }

            if (showSlot) {
                st.startReplaceGroup(-1725112198)
                val shape = Shapes.circle
                val container = ColorHolder.container
                val bottomEnd = Alignments.bottomEnd
                // The button is aligned to the bottom-end corner of the enclosing box through the
                // box scope, and slotContent and the badge content are passed with it.
                val aligned = with(BoxScopeInstance) { modifier.align(bottomEnd) }
                val badgeContent = SharedComposables.badgeContent
                ActionButtons.button(
                    slotContent, aligned, false, shape, container, 0L, 0.0f, null, null, badgeContent, st, 24576, 996
                )
                st.end(false)
            } else {
                st.startReplaceGroup(-1724522671)
                st.end(false)
            }
            // Closes the outer full-size box opened at the start.
            st.end(true)
        }
        return Unit
    }
}
