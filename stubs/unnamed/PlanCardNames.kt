// Stand-in names: the UI toolkit stand-in under the names the plan cards and popups call (function types, flow row, spacer, radio button, text align and style copy, colour scheme, icon button).
package unnamed

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

typealias tk2 = Function<Any?>
typealias ok2 = (Any?) -> Any?
typealias sk2 = (Any?, Any?) -> Any?
typealias od6 = TextAlign
typealias TextAlignment = TextAlign
typealias BoxLayout = BoxPolicies
typealias ColorLocals = ColorSchemeLocal

/** FlowRow: its content is a (scope, composer, changed) composable lambda. */
object qe2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier?, horizontalArrangement: Any?, verticalArrangement: Any?, maxItemsInEachRow: Int, maxLines: Int, overflow: Any?,
                     content: Any?, composer: st0, changed: Int, defaults: Int) {
        composer.emit("FlowRow", { this.modifier = modifier ?: Modifier }) { (content as (Any?, Any?, Any?) -> Any?)(RowScopeInstance, composer, 0) }
    }
}
object FlowLayouts {
    @JvmStatic fun flowRow(modifier: Modifier?, horizontalArrangement: Any?, verticalArrangement: Any?, maxItemsInEachRow: Int, maxLines: Int,
                           overflow: Any?, content: Any?, composer: st0, changed: Int, defaults: Int) =
        qe2.a(modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow, maxLines, overflow, content, composer, changed, defaults)
}
/** Spacer with a modifier. */
object xx6 { @JvmStatic fun g(composer: st0, modifier: Modifier) = Spacer(modifier) }
object Spacers {
    @JvmStatic fun spacer(composer: st0, modifier: Modifier) = Spacer(modifier)
    @JvmStatic fun vertical(height: Int, changed: Int, composer: st0) = SpacerHelpers.verticalSpace(height, changed, composer)
    @JvmStatic fun horizontal(width: Int, changed: Int, composer: st0) = SpacerHelpers.horizontalSpace(width, changed, composer)
}

/** TextStyle.copy with the compiled defaults mask: the fields given as 0/null keep the style's. */
object ug6 {
    @JvmStatic fun b(style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, lineHeight: Long,
                     textAlign: Any?, textDecoration: Any?, mask: Int): TextStyle = style
    @JvmStatic fun copy(style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, lineHeight: Long,
                        textAlign: Any?, textDecoration: Any?, mask: Int): TextStyle = style
}
typealias AppTextStyle = ug6

/** The colour scheme and its radio button colours (a selected, b unselected, c and d disabled). */
class ap0 { @JvmField var U: i75? = null }
class i75(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long)
object bp0 {
    @JvmField val a = staticCompositionLocalOf { ap0() }
    @JvmStatic fun c(scheme: ap0, token: Int): Long = 0xFF7F56D9
}

/** RadioButton: a selectable node. */
fun gk4.d(selected: Boolean, onClick: nk2?, modifier: Modifier?, enabled: Boolean, colors: i75?, composer: st0, changed: Int) {
    composer.emit("RadioButton", { this.modifier = (modifier ?: Modifier).selectable(selected) { onClick?.invoke() } })
}
/** IconButton (the filled one with a shape and colour). */
object Buttons {
    @JvmStatic fun iconButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, containerColor: Any?, contentColor: Long,
                              elevation: Float, border: Any?, interaction: Any?, content: Function2<Any?, Any?, Any?>, composer: st0, changed: Int, defaults: Int) =
        cr2.c(onClick, modifier, enabled, null, content, composer, changed, defaults)
}

/** A formatted string resource. */
fun m81.B(id: Int, args: Array<Any>, composer: st0): String = StringResources.formatString(id, args, composer)
fun StringResources.format(id: Int, args: Array<Any>, composer: st0): String = formatString(id, args, composer)
fun <T> ComposableLambdas.remember(key: Int, block: T, composer: st0): T = block

val du6.g: TextStyle get() = h
val du6.n: TextStyle get() = l
val qn0.u: Alignment get() = Alignment.TopEnd
val dh3.f: Any get() = androidx.compose.foundation.layout.Arrangement.Top
val Alignments.topStart: Alignment get() = Alignment.TopStart
val Alignments.topEnd: Alignment get() = Alignment.TopEnd
val Alignments.start: Alignment.Horizontal get() = Alignment.Start
val UiDefaults.arrangementTop: Any get() = androidx.compose.foundation.layout.Arrangement.Top
val UiDefaults.arrangementSpaced: Any get() = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(4f))
