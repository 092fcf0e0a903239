// Stand-in name: the foundation Image (y_2.d) as the editor files reach it.
package com.facebook.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Painter

object y_2 {
    @JvmStatic fun d(painter: Painter?, description: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?, alpha: Float,
                     colorFilter: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        androidx.compose.foundation.recordImage("Image", painter, description, modifier ?: Modifier)
}
