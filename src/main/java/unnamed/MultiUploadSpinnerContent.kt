/*
 * Renders a progress row for a multi-item upload: a rotating spinner image, a spacer, and a
 * weighted column with two lines of text. The first line shows the current/total count and the
 * second a starting status. Row and column nodes go through the same sequence: capture the key
 * hash and locals, create or reuse the node, then set policy, locals, key hash and modifier.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.LayoutWeightElement

import com.calvoza.telrevel.virtualtryon.R

/**
 * current and total are only shown as text, joined as "current/total": current 2 and total 5 give
 * "2/5". Neither value is checked against the other.
 */
class MultiUploadSpinnerContent(val current: Int, val total: Int): ComposableFunction3 {
    /**
     * The composer arrives as o1 and the flags as o2; o is not read.
     */
    override operator fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as st0
        val flags = o2 as Int
        // Masking with 0x11 keeps bits 0 and 4. Flags 16 give 16, so with composer.x() true only
        // composer.K() runs. Flags 17 give 17, and the row is built.
        if ((flags and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val fillModifier = androidx.compose.foundation.layout.d.a
            val paddedModifier = androidx.compose.foundation.layout.a.i(fillModifier, 16f, 12f)
            val rowAlignment = VerticalAlignment.spinnerRowAlignment
            val rowPolicy = LayoutMeasurer.measurePolicy(AlignmentPreset.rowArrangement, rowAlignment, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = ComposeLayout.materialize(composer, paddedModifier)
            val nodeFactory = ComposeNodeFactories.nodeFactory
            composer.U()
            // The node is created with nodeFactory when composer.O is true; otherwise composer.d0
            // runs, and the setters follow in both cases.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy
            ComposeSetter.set(composer, setMeasurePolicy, rowPolicy)
            val setLocalMap = ComposeNodeFactories.setLocalMap
            ComposeSetter.set(composer, setLocalMap, rowLocals)
            val setKeyHash = ComposeNodeFactories.setKeyHash
            if (composer.O || composer.G() != rowKeyHash) {
                CompositionHelper.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = ComposeNodeFactories.setModifier
            ComposeSetter.set(composer, setModifier, rowModifier)
            val transition = rememberInfiniteTransition("spinner")
            val curve = LinearEasing
            // The rotation is an animated value on the "spinner" transition with target 360f,
            // driven by a repeated tween.
            val angle = transition.animateFloat(0f, 360f, infiniteRepeatable(tween(1000, 0, curve)), "spinner")
            val painter = PainterHelper.painter(R.drawable.spinner, composer)
            // The current angle is read on every run and passed to the rotated modifier, so the
            // image turns as the value changes.
            val floatValue = angle.value
            ImageComposables.image(painter, null, StringResources.rotated(f34.b, floatValue), ColorHolder.defaultScale, composer, 3120, 0)
            SpacerComposable.rowSpacer(12, 6, composer)
            // Weight 1 with fill lets the text column take the width left after the spinner and
            // the 12 spacer.
            val weightedModifier = fillModifier.j(LayoutWeightElement(1f, true))
            val columnPolicy = ColumnLayout.measurePolicy(AlignmentPreset.columnArrangement, VerticalAlignment.columnAlignment, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = ComposeLayout.materialize(composer, weightedModifier)
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            ComposeSetter.set(composer, setMeasurePolicy, columnPolicy)
            ComposeSetter.set(composer, setLocalMap, columnLocals)
            if (composer.O || composer.G() != columnKeyHash) {
                CompositionHelper.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposeSetter.set(composer, setModifier, columnModifier)
            val s = StringResources.formatString(R.string.wardrobe_multi_upload_adding_item, arrayOf<Any>("$current/$total"), composer)
            val typographyKey = LocalTypographyKey.key
            val k = (composer.k(typographyKey) as du6).k
            val titleWeight = FontFamilyDefault.titleWeight
            TextComposables.text(s, null, ColorPrimary.primaryText, 0L, null, titleWeight, 0L, null, 0L, 0, false, 0, 0, k, composer, 196608, 0, 65498)
            SpacerComposable.columnSpacer(2, 6, composer)
            // The status line is always the starting text; progress never switches it here.
            val s1 = StringResources.string(R.string.wardrobe_multi_upload_status_starting, composer)
            val l = (composer.k(typographyKey) as du6).l
            TextComposables.text(s1, null, ColorPrimary.tertiaryText, 0L, null, FontFamilyDefault.statusWeight, 0L, null, 0L, 0, false, 0, 0, l, composer, 196608, 0, 65498)
            // The two p calls follow the two U calls in reverse order, column first and row
            // second.
            composer.p(true)
            composer.p(true)
        }
        return wv6.a
    }
}
