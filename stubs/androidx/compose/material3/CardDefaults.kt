// Stand-in for Material 3's card defaults: the card colours are the container colour.
package androidx.compose.material3

import androidx.compose.ui.graphics.Color

object CardDefaults { fun cardColors(containerColor: Color): Any = containerColor }
