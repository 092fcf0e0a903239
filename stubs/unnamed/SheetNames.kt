// Stand-in names: the UI toolkit stand-in and kotlinx-coroutines under the names the popup sheets (ComposePopupContent) call (sheet state, scroll, shapes, spaced arrangement, outlined button, card, menu item, sheet host).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

typealias z01 = kotlinx.coroutines.CoroutineScope
typealias dw5 = L.V1_2
typealias wm6 = MutableState<Any?>
/** The sheet host's state: the stand-in keeps nothing of it. */
typealias rz5 = Any
typealias AppButtons = Buttons

/** Arrangement.spacedBy(space, alignment). */
class nr(@JvmField val space: Float, @JvmField val rtlMirror: Boolean, @JvmField val alignment: Any?) : Arrangement.HorizontalOrVertical
object ih { @JvmField val x: Alignment.Horizontal = Alignment.Start }
/** mutableStateOf(value, policy) and the structural policy. */
object lt6 { @JvmStatic fun <T> A(value: T, policy: Any?) = mutableStateOf(value, policy) }
object ao3 { @JvmField val f: Any? = null }
object aj5 { @JvmStatic fun a(radius: Float) = RoundedCornerShape(Dp(radius)) }
/** rememberScrollState and verticalScroll. */
object tt5 {
    @JvmStatic fun B(composer: st0) = rememberScrollState()
    @JvmStatic fun I(modifier: Modifier, state: androidx.compose.foundation.ScrollState, mask: Int) = modifier.verticalScroll(state)
}
/** OutlinedButton with a (scope, composer, changed) content. */
object wf4 {
    @JvmStatic fun c(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                     content: Function3<Any?, Any?, Any?, Any?>, composer: st0, changed: Int, defaults: Int) =
        IconButtonComposable.button(onClick, modifier, enabled, shape, colors, elevation, border, content, composer, changed, defaults)
}
object v56 { @JvmStatic fun h(container: Long, composer: st0, changed: Int): Any = container }
/** DropdownMenuItem: its text content, leading icon and click. */
object xe {
    @JvmStatic fun b(text: Function2<Any?, Any?, Any?>, onClick: Function0<*>, modifier: Modifier?, leadingIcon: Function2<Any?, Any?, Any?>?,
                     enabled: Boolean, colors: Any?, padding: Any?, composer: st0, changed: Int) =
        composer.emit("MenuItem", { this.onClick = { onClick() }; this.modifier = modifier ?: Modifier }) { leadingIcon?.invoke(composer, 0); text(composer, 0) }
}
val qn0.C: Alignment.Horizontal get() = Alignment.CenterHorizontally
/** ColumnScope's weight(1f) of the compiled code. */
fun ColumnScope.Companion.a(modifier: Modifier): Modifier = with(ColumnScopeInstance) { modifier.weight(1f, true) }
/** Card with a (column scope, composer, changed) content. */
fun oo6.c(modifier: Modifier?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Function3<Any?, Any?, Any?, Any?>,
          composer: st0, changed: Int, defaults: Int) =
    composer.emit("Card", { this.modifier = modifier ?: Modifier }) { content(ColumnScopeInstance, composer, 0) }
/** The sheet host (a library sheet layout): its node; its contents are not drawn. */
fun c05.a(host: rz5?, a: Boolean, onSelected: ok2?, b: Any?, c: Boolean, d: Any?, e: Boolean, f: Boolean, first: ok2?, second: ok2?,
          composer: st0, changed: Int, defaults: Int) = composer.emit("SheetHost", {})
