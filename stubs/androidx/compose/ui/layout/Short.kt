// Stand-in names: Compose UI layout's compiled names as the hand-lowered code calls them (a.c = layoutId).
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement

object a {
    @JvmStatic fun c(modifier: Modifier?, layoutId: Any): Modifier = (modifier ?: Modifier).then(ModifierElement("layoutId", layoutId))
}
