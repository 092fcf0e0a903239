/*
 * The network pieces as DependencyFactory's cases 0 to 5 build them, one of each per app: the
 * "auth" client (cache, network logging, the inspector then the token interceptor, the token
 * authenticator, 30 s timeouts), the "noAuth" client without the token parts, the Retrofits on
 * base_endpoint with the Gson converter, ApiClient and PublicApiClient, and the TokenRepository.
 */
package com.calvoza.telrevel.data.remote.network

import android.content.Context
import android.util.Log
import com.calvoza.telrevel.virtualtryon.R
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiInterceptor
import unnamed.ApiService
import unnamed.AuthTokenInterceptor
import unnamed.PublicApiClient
import unnamed.SessionPreferences
import unnamed.TokenAuthenticator
import unnamed.TokenGenerator
import unnamed.TokenRepository
import unnamed.UserPrefs

class NetworkModule(private val context: Context, private val preferences: SessionPreferences, private val serverClock: UserPrefs = UserPrefs()) {
    private val cache by lazy { Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024) }
    private val logging by lazy { HttpLoggingInterceptor { Log.d("OkHttp", it) }.setLevel(HttpLoggingInterceptor.Level.BASIC) }
    private val apiInterceptor by lazy { ApiInterceptor() }
    private val baseEndpoint get() = context.getString(R.string.base_endpoint)

    val tokenRepository by lazy { TokenRepository(serverClock, context, TokenGenerator(), publicApiClient, preferences) }

    val authClient: OkHttpClient by lazy {
        OkHttpClient.Builder().cache(cache).addNetworkInterceptor(logging)
            .addInterceptor(apiInterceptor).addInterceptor(AuthTokenInterceptor(tokenRepository, context, preferences))
            .authenticator(TokenAuthenticator(tokenRepository, preferences))
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    val noAuthClient: OkHttpClient by lazy {
        OkHttpClient.Builder().cache(cache).addNetworkInterceptor(logging).addInterceptor(apiInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /** ApiClient and the repository's ApiService are one Retrofit service. */
    val apiService: ApiService by lazy { retrofit(authClient).create(ApiService::class.java) }

    val publicApiClient: PublicApiClient by lazy { retrofit(noAuthClient).create(PublicApiClient::class.java) }

    private fun retrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder().client(client).baseUrl(baseEndpoint).addConverterFactory(GsonConverterFactory.create()).build()
}
