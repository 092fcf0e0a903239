// Stand-in name: the image loader's image from a Uri (l_2.a); it records an image node with the Uri, nothing is loaded.
package g4

import android.net.Uri
import androidx.compose.ui.Modifier

object l_2 {
    @JvmStatic fun a(uri: Uri?, description: String?, modifier: Modifier?, contentScale: Any?, composer: androidx.compose.runtime.Composer,
                     changed: Int, default: Int) {
        composer.emit("AsyncImage", { this.description = description; this.text = uri?.toString(); this.modifier = modifier ?: Modifier })
    }
}
