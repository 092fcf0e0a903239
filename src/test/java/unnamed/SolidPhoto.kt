// Test helper: writes a solid-colour photo into the app's cache directory, as a picked or uploaded image.
package unnamed

import android.net.Uri
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.RuntimeEnvironment

/** A [width] x [height] image all [paint], written as [name] (its extension the format, jpg or png); its file Uri. */
fun photo(name: String, width: Int = 300, height: Int = 400, paint: Color = Color.ORANGE): Uri {
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { color = paint; fillRect(0, 0, width, height); dispose() }
    return Uri.fromFile(File(RuntimeEnvironment.getApplication().cacheDir, name).also { ImageIO.write(image, it.extension, it) })
}
