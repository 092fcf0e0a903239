/*
 * The network definitions as DependencyFactory's cases 0 to 5 make them: the "auth" client
 * (cache, network logging, the inspector then the token interceptor, the token authenticator,
 * 30 s timeouts), the "noAuth" client without the token parts, the Retrofit on base_endpoint with
 * the Gson converter, ApiClient on it, PublicApiClient on a Retrofit over "noAuth", and the
 * TokenRepository. The scope must also define Context and SessionPreferences.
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
    single(OkHttpClient::class, NamedQualifier("auth")) {
        OkHttpClient.Builder().cache(get()).addNetworkInterceptor(get<HttpLoggingInterceptor>())
            .addInterceptor(get<ApiInterceptor>()).addInterceptor(get<AuthTokenInterceptor>())
            .authenticator(get<TokenAuthenticator>())
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    single(OkHttpClient::class, NamedQualifier("noAuth")) {
        OkHttpClient.Builder().cache(get()).addNetworkInterceptor(get<HttpLoggingInterceptor>()).addInterceptor(get<ApiInterceptor>())
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    single(Converter.Factory::class) { GsonConverterFactory.create() }
    single(Retrofit::class) { retrofit(get(NamedQualifier("auth"))) }
    // ApiClient and the repository's ApiService are one Retrofit service.
    single(ApiClient::class) { get<Retrofit>().create(ApiService::class.java) }
    single(PublicApiClient::class) { retrofit(get(NamedQualifier("noAuth"))).create(PublicApiClient::class.java) }
    single(UserPrefs::class) { UserPrefs() }
    single(TokenGenerator::class) { TokenGenerator() }
    single(TokenRepository::class) { TokenRepository(get(), ContextIdentity.resolveContext(this), get(), get(), get()) }
}

private fun Scope.retrofit(client: OkHttpClient): Retrofit =
    Retrofit.Builder().client(client).baseUrl(get<Context>().getString(R.string.base_endpoint)).addConverterFactory(get<Converter.Factory>()).build()
