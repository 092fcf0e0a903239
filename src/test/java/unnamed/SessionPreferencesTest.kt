/*
 * Checks that the access token and pro flag written through SessionPreferences reach disk. A
 * second instance over a copy of the files directory reads them back. The copy is taken after both
 * writes, so it sees only values already persisted.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SessionPreferencesTest {
    /** A process started anew over a copy of the app's files directory. */
    private fun restarted(app: Context): Context {
        val dir = File(app.cacheDir, "restart/files")
        app.filesDir.copyRecursively(dir, overwrite = true)
        return object : ContextWrapper(app) {
            // The wrapper redirects only the files directory and makes itself the application
            // context, so preferences reached through either one see the copy.
            override fun getFilesDir() = dir
            override fun getApplicationContext() = this
        }
    }

    @Test
    fun storedTokenAndProFlagSurviveARestart() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup().get().application as TelreVelApp
        val prefs = app.settings.value as SessionPreferences
        // The pro flag is checked only after the app's start jobs end, and it starts false.
        awaitStartJobs(app)
        assertFalse(prefs.hasProOrLifetimeAccess())
        prefs.setAccessToken("token-1")
        // setIsProUser suspends; blocking makes the write complete before the copy is taken.
        runBlocking { prefs.setIsProUser(true) }

        val again = SessionPreferences(restarted(app))
        assertEquals("token-1", again.getAccessToken())
        assertTrue(again.hasProOrLifetimeAccess())
    }
}
