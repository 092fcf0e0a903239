// Stand-in names: the UI toolkit stand-in under the names the small UI fragments (ScreenContentLambda2) call (text, icon, painter, box, row, progress), and Kotlin's Function2.
package unnamed

import androidx.compose.material3.recordText
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Painter

interface ApiSuspendable : (Any?, Any?) -> Any?
typealias RowLayouts = RowLayout
typealias KeyHashes = NodeKeys

object TextComponents {
    /**
     * Records only the text and modifier, ignoring colour, font, style and overflow arguments,
     * which Compose's Text applies.
     */
    @JvmStatic fun text(text: Any?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: Any?, letterSpacing: Any?,
                        textDecoration: Any?, lineHeight: Any?, overflow: Any?, softWrap: Any?, maxLines: Any?, minLines: Any?, style: Any?,
                        composer: st0, changed: Int, changed1: Int, default: Int) = recordText(text.toString(), modifier ?: Modifier)
}
object IconComponents {
    @JvmStatic fun icon(painter: Painter?, description: String?, modifier: Modifier?, tint: Any?, composer: st0, changed: Int, default: Int) =
        ww2.a(painter, description, modifier, tint, composer, changed, default)
}
object ResourceImage {
    /**
     * Wraps the id without loading the resource, unlike Compose's painterResource.
     */
    @JvmStatic fun painterResource(id: Int, composer: st0): Painter = Painter(id)
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
object BoxLayouts {
    @JvmStatic fun measurePolicy(alignment: Any?, propagateMinConstraints: Boolean) = BoxPolicies.measurePolicy(alignment, propagateMinConstraints)
    @JvmStatic fun emptyBox(modifier: Modifier?, composer: st0, changed: Int) = kb0.a(modifier, composer, changed)
}
object LayoutValues { @JvmField val rowArrangement = Arrangements.rowArrangement }
object LayoutDefaults {
    @JvmStatic fun ButtonRow(modifier: Modifier?, strokeWidth: Float, color: Any?, composer: st0, changed: Int, default: Int) =
        ButtonRow.draw(modifier, strokeWidth, color, composer, changed, default)
}
fun SharedComposables.spacer(composer: st0, modifier: Modifier) = Spacers.spacer(composer, modifier)
val ColorHolder.value: Long get() = iconTint.value
