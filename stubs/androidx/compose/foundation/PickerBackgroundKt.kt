// Stand-in name: the compiled file class of Compose's background modifier (BackgroundKt) as the picker sheet calls it.
package androidx.compose.foundation

import androidx.compose.ui.Modifier

object BackgroundKt {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape): Modifier =
        modifier.background(androidx.compose.ui.graphics.Color(color), shape)
}
