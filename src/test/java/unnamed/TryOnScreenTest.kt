package unnamed

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.screen.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TryOnScreenTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host get() = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

    @Test
    fun theActivitysNavigatorReachesThePagesThroughKind7() {
        AppNavigator.navigate(activity.providedValue, SettingsRoute, null, 6)
        ShadowLooper.idleMainLooper()
        assertTrue(host.dump().contains("Text \"" + activity.getString(com.calvoza.telrevel.virtualtryon.R.string.setting_item_account) + "\""))
    }
}
