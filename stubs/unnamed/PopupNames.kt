// Stand-in names: the UI toolkit stand-in under the names the popups (ExitRatingPopup, ComposePopupContent) call (content scope, text, shapes, painter, buttons, policies, text align), and Kotlin's Function3.
package unnamed

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

interface ThreeArgFunction : (Any?, Any?, Any?) -> Any?
typealias ContentScope = androidx.compose.foundation.layout.ColumnScope
typealias TextComposable = TextComponents
typealias RoundedShapes = CornerShapes
typealias PainterResources = ResourceImage
typealias PrimaryButtons = Buttons
typealias TextAlignValue = TextAlign

object TextWeight { @JvmField val emphasized = FontWeight.SemiBold }
/**
 * Returns the two colour values as a plain list, whereas Material's ButtonDefaults.buttonColors
 * returns a ButtonColors object.
 */
object ButtonColorsDefaults { @JvmStatic fun colors(container: Long, content: Long, composer: st0): Any = listOf(container, content) }
/** A button whose content is a (scope, composer, changed) composable lambda. */
object IconButtonComposable {
    /**
     * Drops enabled, shape, colors, elevation and border, so a tap always runs onClick; a Material
     * Button with enabled false ignores clicks.
     */
    @JvmStatic fun button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                          content: Function3<Any?, Any?, Any?, Any?>, composer: st0, changed: Int, defaults: Int) =
        composer.emit("Button", { this.onClick = { onClick() }; this.modifier = modifier ?: Modifier }) { content(RowScopeInstance, composer, 0) }
}

fun Composer.endLayout(isNode: Boolean) = end(isNode)
val EmptyModifier.instance: Modifier get() = INSTANCE
fun ColumnPolicies.columnPolicy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = column(arrangement, alignment, composer, changed)
fun RowPolicies.rowPolicy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = measurePolicy(arrangement, alignment, composer, changed)
fun BoxPolicies.boxPolicy(alignment: Any?, propagateMinConstraints: Boolean) = measurePolicy(alignment, propagateMinConstraints)
val Arrangements.top: Any get() = androidx.compose.foundation.layout.Arrangement.Top
val Arrangements.start: Any get() = androidx.compose.foundation.layout.Arrangement.Start
val Alignments.top: Alignment.Vertical get() = Alignment.Top
val Alignments.centerHorizontally: Alignment.Horizontal get() = Alignment.CenterHorizontally
