package unnamed

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PremiumBannerTest {
    @Test
    fun tappingTheSettingsBannerOpensThePremiumScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        assertTrue(host.tap("Settings"))
        ShadowLooper.idleMainLooper()
        assertTrue(host.tap("Setting premium unlock body"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, started.component?.className)
        assertEquals("setting_banner_premium", started.getStringExtra("source"))
    }
}
