// Stand-in name: a ContentScale value (i_2.a = Crop) as the editor files reach it.
package x0

import androidx.compose.ui.layout.ContentScale

object i_2 {
    @JvmField val a = ContentScale.Crop
}
