/*
 * The Application: the process-wide instance that the rest of the app reaches through
 * TelreVelApp.instance.
 */
package com.calvoza.telrevel

import android.app.Application
import android.content.Context
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import com.calvoza.telrevel.data.newRepository
import com.calvoza.telrevel.data.remote.network.networkModule
import unnamed.ApiClient
import unnamed.ApiService
import unnamed.AppRepository
import unnamed.Scope
import unnamed.SessionPreferences
import unnamed.LifecycleStartAction
import unnamed.ProcessLifecycle
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import unnamed.RemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.sessionModule

open class TelreVelApp : Application() {
    /**
     * Created on first read, so SessionPreferences is built only when the scope or newRepository
     * first asks for it.
     */
    val settings: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }
    val scope = Scope().apply {
        single(Application::class) { this@TelreVelApp }
        single(Context::class) { this@TelreVelApp }
        single(SessionPreferences::class) { settings.value }
        networkModule()
        sessionModule()
        // repository is declared below scope, so this lambda must not run until construction ends;
        // if it ran during scope's initializer it would find the field unset.
        single(AppRepository::class) { repository.value }
        viewModelModule()
    }
    /**
     * The cast holds because networkModule defines ApiClient as the Retrofit service created for
     * ApiService.
     */
    val apiService: Lazy<ApiService> = lazy { scope.get<ApiClient>() as ApiService }
    val database: Lazy<TelreVelDatabase> = lazy { TelreVelDatabase.create(this) }
    val repository: Lazy<AppRepository> = lazy { newRepository(database.value) }
    /**
     * SupervisorJob keeps one failed child from cancelling the others; the work runs on the main
     * thread.
     */
    @JvmField val appScope: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    override fun onCreate() {
        super.onCreate()
        // Set first so code started below can read TelreVelApp.instance; as it is lateinit,
        // reading it before onCreate throws.
        instance = this
        // Firebase starts with the app (its init provider); the remote config is fetched and activated at once.
        FirebaseApp.initializeApp(this)
        // UNDISPATCHED starts the fetch at once inside onCreate, up to its first suspension.
        appScope.value.launch(start = CoroutineStart.UNDISPATCHED) { scope.get<RemoteConfigManager>().fetchRemoteConfig() }
        ProcessLifecycle(this).addObserver(LifecycleStartAction(this, 0))
    }

    companion object {
        lateinit var instance: TelreVelApp
    }
}
