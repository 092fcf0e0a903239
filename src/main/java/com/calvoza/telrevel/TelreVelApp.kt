/*
 * The Application: the process-wide instance that the rest of the app reaches through
 * TelreVelApp.instance.
 */
package com.calvoza.telrevel

import android.app.Application
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import com.calvoza.telrevel.data.newRepository
import unnamed.AppRepository
import unnamed.SessionPreferences

class TelreVelApp : Application() {
    val settings: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }

    val database: Lazy<TelreVelDatabase> = lazy { TelreVelDatabase.create(this) }
    val repository: Lazy<AppRepository> = lazy { newRepository(database.value) }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: TelreVelApp
    }
}
