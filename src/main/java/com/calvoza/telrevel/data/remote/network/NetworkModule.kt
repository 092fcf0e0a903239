/*
 * The network definitions: DependencyFactory's cases 0, 1, 2, 4, 5 and 6 build the "auth" client
 * (cache, network logging, the inspector then the token interceptor, the token authenticator,
 * 30 s timeouts), the "noAuth" client without the token parts, the Retrofit on base_endpoint with
 * the Gson converter, PublicApiClient on a Retrofit over "noAuth", the TokenRepository and the
 * NTP clock; the collaborators they look up are defined here, and ApiClient on the Retrofit. The
 * scope must also define Application, Context and SessionPreferences.
 */
package com.calvoza.telrevel.data.remote.network

import android.util.Log
import com.calvoza.telrevel.byCase
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiClient
import unnamed.ApiInterceptor
import unnamed.ApiService
import unnamed.AuthTokenInterceptor
import unnamed.ContextIdentity
import unnamed.NamedQualifier
import unnamed.PublicApiClient
import unnamed.Scope
import unnamed.TokenAuthenticator
import unnamed.TokenGenerator
import unnamed.TokenRepository
import unnamed.UserPrefs

fun Scope.networkModule() {
    single(Cache::class) { Cache(File(ContextIdentity.resolveContext(this).cacheDir, "http_cache"), 10L * 1024 * 1024) }
    single(HttpLoggingInterceptor::class) { HttpLoggingInterceptor { Log.d("OkHttp", it) }.setLevel(HttpLoggingInterceptor.Level.BASIC) }
    single(ApiInterceptor::class) { ApiInterceptor() }
    single(AuthTokenInterceptor::class) { AuthTokenInterceptor(get(), ContextIdentity.resolveContext(this), get()) }
    single(TokenAuthenticator::class) { TokenAuthenticator(get(), get()) }
    single(OkHttpClient::class, NamedQualifier("auth")) { byCase(0) as OkHttpClient }
    single(OkHttpClient::class, NamedQualifier("noAuth")) { byCase(1) as OkHttpClient }
    single(Converter.Factory::class) { GsonConverterFactory.create() }
    single(Retrofit::class) { byCase(2) as Retrofit }
    // ApiClient and the repository's ApiService are one Retrofit service (case 3 would create a
    // bare ApiClient, which the repository cannot use as its ApiService).
    single(ApiClient::class) { get<Retrofit>().create(ApiService::class.java) }
    single(PublicApiClient::class) { byCase(4) as PublicApiClient }
    single(UserPrefs::class) { byCase(6) as UserPrefs }
    single(TokenGenerator::class) { TokenGenerator() }
    single(TokenRepository::class) { byCase(5) as TokenRepository }
}
