/*
 * Gets the tokens the backend wants: the access token from the token API (for this device), the
 * integrity token from the integrity provider and the signed-in user's Firebase token. serverClock
 * is the NTP-synced clock that expiry checks use. A failed fetch gives null.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

class TokenRepository(
    val serverClock: UserPrefs,
    val context: Context,
    val tokenGenerator: TokenGenerator,
    val publicApiClient: PublicApiClient,
    val sessionPreferences: SessionPreferences,
) {
    /** The interceptor's name for the access-token refresh. */
    fun fetchToken(): AuthToken? = refreshAccessToken()

    /** Blocks the calling (network) thread; the expiry comes in seconds and is kept in milliseconds. */
    fun refreshAccessToken(): AuthToken? = try {
        runBlocking { publicApiClient.refresh(deviceId()).body }
            ?.let { AuthToken(it.token, TimeUnit.SECONDS.toMillis(it.expiredAtInSeconds)) }
    } catch (e: Exception) {
        Logger.e(e)
        null
    }

    suspend fun fetchIntegrityToken(): AuthToken? = try {
        tokenGenerator.requestToken()
    } catch (e: Exception) {
        Logger.e(e)
        null
    }

    /** The token the sign-in saved, while the sign-in app has a user. */
    suspend fun fetchFirebaseToken(): String? =
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser?.let { sessionPreferences.getFirebaseToken() }

    @SuppressLint("HardwareIds")
    private fun deviceId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
