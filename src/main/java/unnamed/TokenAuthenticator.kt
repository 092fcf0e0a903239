/*
 * Answers OkHttp authentication failures for requests that carry an access token, an integrity
 * token and a Firebase token. If the stored tokens already differ from those the failed request
 * sent, it resends with the stored ones. Otherwise, once per response chain, it refreshes
 * whichever token the server-synced clock shows as expired and saves it to tokenStore. It then
 * rebuilds the headers. Suspend calls are bridged with runBlocking, so the network thread waits.
 */
package unnamed

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    val tokenManager: TokenRepository,
    val tokenStore: SessionPreferences,
) : Authenticator {

    /**
     * Header name shared by the remove and add steps for the access token.
     */
    private companion object {
        const val PageKey = "Authorization"
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Locking on this runs concurrent failures one at a time. A later caller then sees tokens
        // the earlier one stored and takes the early resend path instead of refreshing again.
        synchronized(this) {
            // The sent value loses its Bearer prefix and surrounding spaces, so "Bearer abc"
            // becomes "abc".
            val oldToken = response.request.header("Authorization")
                ?.removePrefix("Bearer")
                ?.trim() ?: ""

            val integrityToken = response.request.header("X-INTEGRITY-TOKEN")
                ?.removePrefix("Bearer")
                ?.trim() ?: ""

            val firebaseToken = response.request.header("X-FIREBASE-TOKEN")
                ?.removePrefix("Bearer")
                ?.trim() ?: ""

            val currentToken = tokenStore.getAccessToken()
            val currentIntegrityToken = runBlocking {
                tokenStore.getIntegrityToken()
            }
            val currentTokenFirebase = runBlocking {
                tokenStore.getFirebaseToken()
            }

            // Tokens were already refreshed by another request: retry with the stored ones
            if (currentToken != oldToken
                || currentIntegrityToken != integrityToken
                || currentTokenFirebase != firebaseToken
            ) {
                // The integrity header goes back with a Bearer prefix and the Firebase header
                // without one. The stripping above accepts both forms.
                return response.request.newBuilder()
                    .removeHeader(PageKey)
                    .addHeader(PageKey, "Bearer $currentToken")
                    .removeHeader("X-INTEGRITY-TOKEN")
                    .addHeader("X-INTEGRITY-TOKEN", "Bearer $currentIntegrityToken")
                    .removeHeader("X-FIREBASE-TOKEN")
                    .addHeader("X-FIREBASE-TOKEN", currentTokenFirebase)
                    .build()
            }

            // Only try to refresh once per request chain
            var responseCount = 1
            // Counts this response plus every earlier one in the chain. A first failure gives 1. A
            // failure after an earlier retry gives 2, which returns null so OkHttp stops retrying.
            var priorResponse = response.priorResponse
            while (priorResponse != null) {
                responseCount++; priorResponse = priorResponse.priorResponse
            }
            if (responseCount > 1) return null

            val serverClock = tokenManager.serverClock
            serverClock.client.sync()
            // Syncs once before reading. If now() still returns null, it syncs again and falls
            // back to the device clock.
            val currentTime = serverClock.now() ?: run {
                serverClock.client.sync()
                serverClock.now() ?: System.currentTimeMillis()
            }
            var newToken: AuthToken? = null
            // Refreshed only once the synced time reaches the stored expiry. A null fetch leaves
            // the stored values and newToken untouched.
            if (currentTime >= runBlocking { tokenStore.getIntegrityTokenExpireAt() }) {
                newToken = runBlocking {
                    tokenManager.fetchIntegrityToken()
                }
                newToken?.let {
                    runBlocking { tokenStore.setIntegrityToken(it.token) }
                    runBlocking { tokenStore.setIntegrityTokenExpireAt(it.expireAt) }
                }
            }
            val expiredAt = tokenStore.getAccessTokenExpireAt()
            val tokenRepo = tokenManager
            val expired = currentTime >= expiredAt
            val newTokenRemote = if (expired) {
                val temp = tokenRepo.refreshAccessToken()
                if (temp != null) {
                    tokenStore.setAccessToken(temp.token)
                    tokenStore.setAccessTokenExpireAt(temp.expireAt)
                }
                temp
            } else null

            // Fetched only while the "sign_in_firebase" app has a signed-in user. It never decides
            // whether the headers get rebuilt.
            val firebaseTokenStore = if (FirebaseAuth.getInstance(
                    FirebaseApp.getInstance(
                        "sign_in_firebase"
                    )
                ).currentUser != null
            ) {
                runBlocking { tokenManager.fetchFirebaseToken() }
            } else {
                null
            }

            // With neither the integrity nor the access token refreshed, a copy of the request is
            // returned with its original headers.
            if (newToken == null && newTokenRemote == null) {
                return response.request.newBuilder().build()
            }

            // Only headers for tokens obtained in this call are replaced, and the rest keep their
            // sent values.
            val build = response.request.newBuilder().apply {
                newTokenRemote?.let {
                    removeHeader(PageKey)
                    addHeader(PageKey, "Bearer ${it.token}")
                }
                newToken?.let {
                    removeHeader("X-INTEGRITY-TOKEN")
                    addHeader("X-INTEGRITY-TOKEN", "Bearer ${it.token}")
                }
                firebaseTokenStore?.let {
                    removeHeader("X-FIREBASE-TOKEN")
                    addHeader("X-FIREBASE-TOKEN", it)
                }
            }.build()

            return build
        }
    }
}
