/*
 * Launches the main activity, waits for the app's start jobs, and expects the country code the
 * backend answers, "ZZ", to be stored in the app's DataStore under the session's country key.
 */
package unnamed

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theStartJobSavesTheCountryTheBackendAnswers() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        awaitStartJobs(app)
        assertEquals("ZZ", runBlocking { app.dataStore.data.first()[SessionPreferences.countryCodeKey] })
    }
}
