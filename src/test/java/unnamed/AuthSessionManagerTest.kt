package unnamed

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.remote.network.response.Subscriber
import com.calvoza.telrevel.data.remote.network.response.SubscriberV2
import com.calvoza.telrevel.data.remote.network.response.UserInfo
import com.calvoza.telrevel.screen.login.LoginActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthSessionManagerTest {
    private val app = RuntimeEnvironment.getApplication() as TelreVelApp
    private val prefs = app.settings.value
    private val manager = app.scope.get<AuthSessionManager>()
    private val inAnHour = System.currentTimeMillis() / 1000 + 3600

    private fun stored(key: androidx.datastore.preferences.core.Preferences.Key<*>) =
        runBlocking { prefs.getDataFlow().first()[key] }

    @Test
    fun userInfoFromTheBackendUpdatesTheSubscription() {
        runBlocking { prefs.setIsProUser(true) }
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
        assertEquals((inAnHour * 1000).toString(), stored(SessionPreferences.subscriberExpireDateKey))
        assertEquals("token-1", prefs.getAccessToken())

        prefs.setAccessTokenExpireAt(5000L)
        runBlocking {
            manager.checkSubscription(UserInfo("u1", null, SubscriberV2(inAnHour, "free", true, "sub-2")), "token-2")
        }
        assertFalse(prefs.hasProOrLifetimeAccess())
        assertEquals(0L, prefs.getAccessTokenExpireAt())
        assertEquals(false, stored(SessionPreferences.isAppsumoActiveSubscriptionKey))
        assertEquals("", stored(SessionPreferences.webSubscriptionIdKey))
    }

    @Test
    fun googleSignInThenSignInFirebaseSignsOutAndClearsThePlan() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val credential = GoogleAuthProvider.getCredential("account-2", null) as GoogleAuthCredential
        assertEquals("firebase-id-token-account-2", runBlocking { manager.signInWithGoogle(login, credential) })
        val auth = FirebaseAuth.getInstance(FirebaseAppProvider.getApp("sign_in_firebase"))
        assertEquals("account-2", auth.currentUser?.uid)
        runBlocking {
            manager.checkSubscription(UserInfo("u2", null, SubscriberV2(inAnHour, "pro", false, "sub-3")), "token-3")
        }
        assertTrue(prefs.hasProOrLifetimeAccess())
        runBlocking { manager.signInFirebase() }
        assertNull(auth.currentUser)
        assertFalse(prefs.hasProOrLifetimeAccess())
        assertEquals("", prefs.getAccessToken())
        assertEquals("0", stored(SessionPreferences.subscriberExpireDateKey))
    }
}
