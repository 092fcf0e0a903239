// Stand-in name: painterResource (z_2.p) as the editor files reach it.
package q9

import androidx.compose.ui.graphics.Painter

object z_2 {
    @JvmStatic fun p(id: Int, composer: androidx.compose.runtime.Composer): Painter = Painter(id)
}
