/*
 * The Application: the process-wide instance that the rest of the app reaches through
 * TelreVelApp.instance.
 */
package com.calvoza.telrevel

import android.app.Application
import backend.TryOnBackend
import com.calvoza.telrevel.data.remote.network.NetworkModule
import com.calvoza.telrevel.virtualtryon.R
import unnamed.ApiService
import unnamed.SessionPreferences

class TelreVelApp : Application() {
    val settings: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }
    val network: NetworkModule by lazy { NetworkModule(this, settings.value) }
    val apiService: Lazy<ApiService> = lazy { network.apiService }

    override fun onCreate() {
        super.onCreate()
        instance = this
        TryOnBackend.start(getString(R.string.base_endpoint))
    }

    companion object {
        lateinit var instance: TelreVelApp
    }
}
