/*
 * Runs the app's network stack against TryOnBackend, which the test application starts and which
 * records each request's path and headers in TryOnBackend.received. Setup launches the main
 * activity and waits for the start jobs. It then clears the record, so each test sees only its own
 * calls. The tests cover the auth headers added to requests, a token refresh after a 401 answer,
 * the retry of a timeout, and how an error status becomes an ApiError.
 */
package com.calvoza.telrevel.data.remote.network

import android.app.Application
import android.content.Context
import backend.TryOnBackend
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ApiClient
import unnamed.ApiError
import unnamed.RetryingApiCall
import unnamed.Scope
import unnamed.SessionPreferences
import unnamed.UserPrefs
import unnamed.body

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var app: TelreVelApp

    @Before
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        app = TelreVelApp.instance
        // The app's start job looks the country up (after refreshing both tokens) and the first start seeds the samples
        // before the test's own calls.
        unnamed.awaitStartJobs(app)
        // Without this clear, the start jobs' token refreshes and country lookup would show up in
        // lastCall and in the path-list assertions.
        TryOnBackend.received.clear()
    }

    /**
     * Returns the headers of the most recent request to path. Kotlin's last throws
     * NoSuchElementException if no request matches.
     */
    private fun lastCall(path: String) = TryOnBackend.received.last { it.first == path }.second

    @Test
    fun requestsCarryTheTokensTheInterceptorSets() = runBlocking {
        val country = app.apiService.value.getIpInfoAsync().body!!.country
        assertEquals("ZZ", country)
        val headers = lastCall("api/v1/ip-info")
        val token = app.settings.value.getAccessToken()
        assertEquals("Bearer $token", headers["authorization"])
        assertEquals("Bearer ${app.settings.value.getIntegrityToken()}", headers["x-integrity-token"])
        // A missing purchase token is sent as an empty header value rather than left out.
        assertEquals("", headers["x-purchase-token"])
        // The saved expiry must be more than 59 minutes ahead, so the refreshed token is expected
        // to last about an hour.
        assertTrue(app.settings.value.getAccessTokenExpireAt() > System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(59))

        // Within the saved token's lifetime the next call reuses it.
        app.apiService.value.getIpInfoAsync()
        // No refresh request is expected, because the token saved by the start jobs is still
        // within its lifetime.
        assertEquals(0, TryOnBackend.received.count { it.first == "api/v1/token/refresh" })
        val tokens = listOf("authorization", "x-integrity-token", "x-purchase-token")
        assertEquals(headers.filterKeys { it in tokens }, lastCall("api/v1/ip-info").filterKeys { it in tokens })
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceOn401AndTheRequestRetried() = runBlocking {
        val prefs = app.settings.value
        // The device clock says the token has two minutes left; the synced clock is five minutes ahead.
        prefs.setAccessToken("revoked")
        prefs.setAccessTokenExpireAt(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(2))
        prefs.setIntegrityToken("integrity")
        prefs.setIntegrityTokenExpireAt(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1))
        // A fresh Scope wires the network module to these prefs and to a UserPrefs built with five
        // minutes in milliseconds. The expected path list below shows the revoked token is still
        // sent once, and the 401 answer is what triggers the refresh.
        val scope = Scope().apply {
            single(Application::class) { app }
            single(Context::class) { app }
            single(SessionPreferences::class) { prefs }
            networkModule()
            single(UserPrefs::class) { UserPrefs(TimeUnit.MINUTES.toMillis(5)) }
        }

        val response = scope.get<ApiClient>().getSamplePortraits()

        assertEquals(200, response.code())
        val paths = TryOnBackend.received.map { it.first }
        // Expected order: the request fails with the revoked token, exactly one refresh follows,
        // then the same request is retried once with the new token.
        assertEquals(listOf("api/v1/samples/portraits", "api/v1/token/refresh", "api/v1/samples/portraits"), paths)
        assertEquals("Bearer revoked", TryOnBackend.received[0].second["authorization"])
        assertNotEquals("revoked", prefs.getAccessToken())
        assertEquals("Bearer ${prefs.getAccessToken()}", lastCall("api/v1/samples/portraits")["authorization"])
    }

    @Test
    fun aTimeoutIsRetriedOnceThenMappedTo1500() = runBlocking {
        var calls = 0
        // The block counts its runs and always throws a timeout. Two runs mean one retry, after
        // which the failure is returned as an ApiError with code 1500 instead of being thrown.
        val result = RetryingApiCall {
            calls++
            throw SocketTimeoutException("timeout")
        }.invokeWithRetry()
        assertEquals(2, calls)
        assertEquals(1500, (result as ApiError).code)
    }

    @Test
    fun anAnswerWithAnErrorStatusBecomesApiError1400WithThatStatus() = runBlocking {
        // The backend does not know these image ids and answers 400. The test expects ApiError
        // code 1400, with the HTTP status kept in status and the backend's message in errorBody.
        val portrait = Portrait("p", "file:///p.jpg", "file:///p.jpg", true, "unknown-portrait", false, null, 0L, 0L)
        val shirt = Clothe("c", "file:///c.jpg", "file:///c.jpg", "unknown-clothe", ClothType.TOP, SourceType.TOP, false, 0L, 0L)
        val result = app.apiService.value.tryOn(portrait, shirt, null) as ApiError
        assertEquals(1400, result.code)
        assertEquals(400, result.status)
        assertTrue(result.errorBody!!.contains("unknown image id"))
    }
}
