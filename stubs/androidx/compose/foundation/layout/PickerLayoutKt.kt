// Stand-in names: the compiled file classes of Compose's size and padding modifiers (SizeKt, PaddingKt) as the picker sheet (PickerSectionContent) calls them.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object SizeKt {
    @JvmField val FillWholeMaxSize = FillElement(3, 1f)
    @JvmField val FillWholeMaxWidth = FillElement(2, 1f)
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
}
object PaddingKt {
    @JvmStatic fun padding(modifier: Modifier, values: PaddingValues): Modifier = modifier.padding(values)
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))
}
