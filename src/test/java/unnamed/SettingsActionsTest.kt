package unnamed

import android.content.Intent
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.account.AccountInfoActivity
import com.calvoza.telrevel.screen.login.LoginActivity
import com.calvoza.telrevel.screen.premium.PremiumActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActionsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun lastEvent() = FirebaseAnalytics.logged.lastOrNull()?.first

    private fun click(kind: Int): Intent {
        FirebaseAnalytics.logged.clear()
        SettingsClickAction(activity, kind).invoke()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachSettingsEntryStartsItsIntentAndLogsItsEvent() {
        click(0).let {
            assertEquals(PremiumActivity::class.java.name, it.component?.className)
            assertEquals("max_limit_popup", it.getStringExtra("source"))
            assertEquals(ScreenMode.NORMAL.ordinal, it.getIntExtra("screen_mode", -1))
        }
        assertEquals("setting_banner_premium", click(2).getStringExtra("source"))
        assertEquals(null, lastEvent())
        assertEquals("https://app.example/term-of-service", click(1).dataString)
        assertEquals(AccountInfoActivity::class.java.name, click(3).component?.className)
        assertEquals(LoginActivity::class.java.name, click(4).component?.className)

        click(5).let {
            assertTrue(it.dataString!!.startsWith("market://details?id="))
            assertEquals("SETTING_CLICK_RATE", lastEvent())
        }
        click(6).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            assertEquals("SETTING_CLICK_SHARE", lastEvent())
        }
        click(7).let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("SETTING_CLICK_FEEDBACK", lastEvent())
        }
        click(8).let {
            assertEquals("android.settings.LOCALE_SETTINGS", it.action)
            assertEquals("SETTING_CLICK_LANGUAGE", lastEvent())
        }
        click(9).let {
            assertEquals("https://app.example/faqs", it.dataString)
            assertEquals("SETTING_CLICK_FAQ", lastEvent())
        }
        click(10).let {
            assertEquals("https://app.example/term-of-service", it.dataString)
            assertEquals("SETTING_CLICK_TERM", lastEvent())
        }
    }

    @Test
    fun homeSettingsClickRunsTheCallbackThenLogs() {
        FirebaseAnalytics.logged.clear()
        val order = ArrayList<String>()
        HomeSettingClickAction(object : ClickCallback {
            override fun invoke(): Any? = order.add("callback:" + FirebaseAnalytics.logged.size)
        }, 0).invoke()
        assertEquals(listOf("callback:0"), order)
        assertEquals("HOME_CLICK_SETTING", lastEvent())
    }
}
