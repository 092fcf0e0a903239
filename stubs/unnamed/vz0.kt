// Stand-in name for Compose UI's ContentScale values as the hand-lowered code reaches them (vz0.a = Crop).
package unnamed

import androidx.compose.ui.layout.ContentScale

object vz0 {
    @JvmField val a = ContentScale.Crop
}
