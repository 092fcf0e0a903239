/*
 * Checks that back on MainActivity first shows a leave-the-app prompt. Its Stay button must close
 * the prompt with the activity still running. The main looper is idled after each step so the
 * Compose tree shows the result.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.screen.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ExitRatingPopupTest {
    @Test
    fun backOnTheMainScreenAsksAndStayKeepsTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Text \"Do you want to leave the app?\""))
        assertTrue(host.tap("Stay"))
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        assertFalse(host.dump().contains("Do you want to leave the app?"))
    }
}
