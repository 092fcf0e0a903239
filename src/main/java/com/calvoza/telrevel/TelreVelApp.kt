/*
 * The Application: the process-wide instance that the rest of the app reaches through
 * TelreVelApp.instance.
 */
package com.calvoza.telrevel

import android.app.Application
import com.calvoza.telrevel.data.local.room.TelreVelDatabase

class TelreVelApp : Application() {
    val database: Lazy<TelreVelDatabase> = lazy { TelreVelDatabase.create(this) }
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: TelreVelApp
    }
}
