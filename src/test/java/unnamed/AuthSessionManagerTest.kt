/*
 * Tests how AuthSessionManager turns user info into stored subscription and token state, reading
 * results back through the session prefs and their DataStore flow. inAnHour is an expiry in
 * seconds, one hour ahead.
 */
package unnamed

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.remote.network.response.Subscriber
import com.calvoza.telrevel.data.remote.network.response.SubscriberV2
import com.calvoza.telrevel.data.remote.network.response.UserInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthSessionManagerTest {
    private val app = RuntimeEnvironment.getApplication() as TelreVelApp
    private val prefs = app.settings.value
    private val manager = app.scope.get<AuthSessionManager>()
    private val inAnHour = System.currentTimeMillis() / 1000 + 3600

    /**
     * Blocks for the first emission of the prefs flow and reads one key from that snapshot.
     */
    private fun stored(key: androidx.datastore.preferences.core.Preferences.Key<*>) =
        runBlocking { prefs.getDataFlow().first()[key] }

    @Test
    fun userInfoFromTheBackendUpdatesTheSubscription() {
        runBlocking { prefs.setIsProUser(true) }
        // fetchUser asks the backend for user-7, and the answer carries a free V2 plan.
        // checkSubscription is then expected to clear the pro flag set above and store the user
        // id.
        val user = runBlocking { manager.fetchUser("user-7") }!!
        assertEquals("free", user.subscriberV2?.subPackage)
        runBlocking { manager.checkSubscription(user, prefs.getAccessToken()) }
        assertFalse(prefs.hasProOrLifetimeAccess())
        assertEquals("user-7", stored(SessionPreferences.userIdKey))
    }

    @Test
    fun activePlansMakeTheUserProAndAFreeV2PlanDoesNot() {
        runBlocking {
            manager.checkSubscription(UserInfo("u1", Subscriber(inAnHour, "https://pay.example/u1", "sub-1"), null), "token-1")
        }
        assertTrue(prefs.hasProOrLifetimeAccess())
        assertEquals("sub-1", stored(SessionPreferences.webSubscriptionIdKey))
        // The expiry is stored in milliseconds as a string; for example, an expiry of 1000 seconds
        // would be stored as "1000000".
        assertEquals((inAnHour * 1000).toString(), stored(SessionPreferences.subscriberExpireDateKey))
        assertEquals("token-1", prefs.getAccessToken())

        // The expiry is set to 5000 first, so the assertions below can show that checkSubscription
        // with the free plan resets it to 0.
        prefs.setAccessTokenExpireAt(5000L)
        runBlocking {
            manager.checkSubscription(UserInfo("u1", null, SubscriberV2(inAnHour, "free", true, "sub-2")), "token-2")
        }
        assertFalse(prefs.hasProOrLifetimeAccess())
        assertEquals(0L, prefs.getAccessTokenExpireAt())
        // A free V2 plan is expected to store false under the active-subscription flag and an
        // empty web subscription id, even though this plan carries its own id "sub-2".
        assertEquals(false, stored(SessionPreferences.isAppsumoActiveSubscriptionKey))
        assertEquals("", stored(SessionPreferences.webSubscriptionIdKey))
    }
}
