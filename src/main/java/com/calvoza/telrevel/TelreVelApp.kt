/*
 * The Application: the process-wide instance that the rest of the app reaches through
 * TelreVelApp.instance.
 */
package com.calvoza.telrevel

import android.app.Application
import unnamed.SessionPreferences

class TelreVelApp : Application() {
    val settings: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: TelreVelApp
    }
}
