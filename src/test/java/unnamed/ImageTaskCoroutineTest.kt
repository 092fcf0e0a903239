package unnamed

import android.graphics.BitmapFactory
import android.net.Uri
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageTaskCoroutineTest {
    @Test
    fun aPickedImageIsCopiedIntoAppStorageDownscaledByItsKindsLimit() = runBlocking {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        val image = BufferedImage(4200, 3000, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.ORANGE; fillRect(0, 0, 4200, 3000); dispose() }
        val picked = Uri.fromFile(File(app.cacheDir, "big.jpg").also { ImageIO.write(image, "jpg", it) })
        val saved = app.scope.get<ImageStore>().saveImage(picked, ImageKind.PORTRAIT)!!
        assertEquals(File(app.filesDir, "images/PORTRAIT_big.jpg").path, saved.path)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, bounds)
        assertEquals(2100 to 1500, bounds.outWidth to bounds.outHeight)
    }
}
