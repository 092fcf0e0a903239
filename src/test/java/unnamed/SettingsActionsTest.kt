/*
 * Walks the settings page from the main screen and checks, for each entry, the intent it starts
 * and the analytics event it logs. click clears the event log, taps, idles and takes the next
 * started intent, so lastEvent reflects only that tap.
 */
package unnamed

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.account.AccountInfoActivity
import com.calvoza.telrevel.screen.login.LoginActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsActionsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

    /**
     * Null when nothing has been logged since the last clear.
     */
    private fun lastEvent() = FirebaseAnalytics.logged.lastOrNull()?.first

    private fun tap(text: String) {
        assertTrue(text, host.tap(text))
        ShadowLooper.idleMainLooper()
    }

    private fun click(label: String): Intent {
        FirebaseAnalytics.logged.clear()
        tap(label)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachSettingsEntryStartsItsIntentAndLogsItsEvent() {
        tap("Settings")
        // Account and Sign in start the app's own screens.
        assertEquals(AccountInfoActivity::class.java.name, click("Account").component?.className)
        assertEquals(LoginActivity::class.java.name, click("Sign in").component?.className)
        // Because click clears the log before each tap, this shows that the Sign in tap logged
        // nothing.
        assertEquals(null, lastEvent())
        click("Rate the app").let {
            // A market details link, checked only up to the package id.
            assertTrue(it.dataString!!.startsWith("market://details?id="))
            assertEquals("SETTING_CLICK_RATE", lastEvent())
        }
        click("Share the app").let {
            // Share goes through the system chooser, and feedback below through a sendto intent.
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            assertEquals("SETTING_CLICK_SHARE", lastEvent())
        }
        click("Send feedback").let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("SETTING_CLICK_FEEDBACK", lastEvent())
        }
        click("Language").let {
            // Language opens the system locale settings page.
            assertEquals("android.settings.LOCALE_SETTINGS", it.action)
            assertEquals("SETTING_CLICK_LANGUAGE", lastEvent())
        }
        click("FAQ").let {
            assertEquals("https://app.example/faqs", it.dataString)
            assertEquals("SETTING_CLICK_FAQ", lastEvent())
        }
        click("Terms of service").let {
            assertEquals("https://app.example/term-of-service", it.dataString)
            assertEquals("SETTING_CLICK_TERM", lastEvent())
        }
    }

    @Test
    fun homeMenuIconOpensTheSettingsPageThenLogs() {
        // The home guide of a first start logs its launch first.
        runMainLooperUntil { FirebaseAnalytics.logged.any { it.first == "HOME_GUIDE_LAUNCH" } }
        // Clearing after the guide's launch event leaves the menu tap's event as the last one.
        FirebaseAnalytics.logged.clear()
        tap("Menu")
        // The page is open once its Account entry is on screen.
        assertTrue(host.dump().contains("Text \"Account\""))
        assertEquals("HOME_CLICK_SETTING", lastEvent())
    }
}
