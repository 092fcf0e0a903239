// Stand-in names: Compose foundation layout's compiled names as the hand-lowered code calls them (a = padding and aspect ratio, d = size and fill, b = BoxScopeInstance).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

private fun Modifier?.or() = this ?: Modifier

object a {
    @JvmStatic fun h(modifier: Modifier?, all: Float): Modifier = modifier.or().padding(Dp(all))
    @JvmStatic fun i(modifier: Modifier?, horizontal: Float, vertical: Float): Modifier = modifier.or().then(PaddingElement(horizontal, vertical))
    @JvmStatic fun j(modifier: Modifier?, horizontal: Float, vertical: Float, mask: Int): Modifier = i(modifier, horizontal, vertical)
    @JvmStatic fun k(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.or().then(PaddingElement(start, top, end, bottom))
    @JvmStatic fun g(modifier: Modifier?, values: PaddingValues): Modifier = modifier.or().padding(values)
    @JvmStatic fun l(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = k(modifier, start, top, end, bottom)
    @JvmStatic fun c(modifier: Modifier?, ratio: Float): Modifier = modifier.or().aspectRatio(ratio)
}

object d {
    @JvmField val a: FillElement = FillElement(1, 1f)
    @JvmField val c: FillElement = FillElement(2, 1f)
    @JvmStatic fun c(modifier: Modifier?, height: Float): Modifier = modifier.or().height(Dp(height))
    @JvmStatic fun b(minHeight: Float, mask: Int, modifier: Modifier?): Modifier = modifier.or().then(SizeElement("min", minHeight))
    @JvmStatic fun i(modifier: Modifier?, size: Float): Modifier = modifier.or().size(Dp(size))
    @JvmStatic fun m(modifier: Modifier?, width: Float): Modifier = modifier.or().width(Dp(width))
}

object c_2 {
    @JvmField val c: FillElement = FillElement(2, 1f)
}

object b {
    @JvmField val a = BoxScopeShort
}

object BoxScopeShort : BoxScope {
    fun a(modifier: Modifier?, alignment: androidx.compose.ui.Alignment): Modifier = with(BoxScopeInstance) { modifier.or().align(alignment) }
}

object a_2 {
    @JvmStatic fun h(modifier: layout.LayoutModifier, horizontal: Float, vertical: Float): layout.LayoutModifier =
        layout.LayoutModifierOf(a.i(modifier, horizontal, vertical))
    @JvmStatic fun f(modifier: Modifier?, values: PaddingValues): Modifier = a.g(modifier, values)
}
