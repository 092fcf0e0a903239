// Stand-in names: Compose foundation's compiled names as the hand-lowered code calls them (a.a/a.b = background, a.e = clickable).
package androidx.compose.foundation

import androidx.compose.ui.ClickElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object a {
    @JvmStatic fun a(modifier: Modifier?, brush: Brush, shape: Shape?, mask: Int): Modifier = (modifier ?: Modifier).background(brush, shape ?: RectangleShape)
    @JvmStatic fun b(modifier: Modifier?, color: Long, shape: Shape?): Modifier = (modifier ?: Modifier).then(BackgroundElement(color, shape ?: RectangleShape))
    /**
     * Ignores enabled, so a disabled click still fires, unlike Compose's clickable.
     */
    @JvmStatic fun e(modifier: Modifier?, enabled: Boolean, label: String?, onClick: Function0<*>, mask: Int): Modifier =
        (modifier ?: Modifier).then(ClickElement({ onClick() }))
}
