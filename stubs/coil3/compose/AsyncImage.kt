// Stand-in for Coil's AsyncImage (Coil is not served): records an image node for the model (nothing is fetched or drawn).
package coil3.compose

import androidx.compose.foundation.recordImage
import androidx.compose.ui.Modifier

fun AsyncImage(model: Any?, contentDescription: String?, modifier: Modifier = Modifier) =
    recordImage("AsyncImage", null, contentDescription, modifier)
