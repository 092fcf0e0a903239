package unnamed

import android.os.Looper
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theStartJobSavesTheCountryTheBackendAnswers() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        var country: String? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            country = runBlocking { app.dataStore.data.first()[SessionPreferences.countryCodeKey] }
            if (country != null) break
            Thread.sleep(50)
        }
        assertEquals("ZZ", country)
    }
}
