// Stand-in for Firebase's app registry: named apps, made on first use; initializeApp starts the app's Remote Config.
package com.google.firebase

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseApp private constructor(val name: String) {
    companion object {
        private val apps = HashMap<String, FirebaseApp>()

        @JvmStatic
        fun getInstance(name: String): FirebaseApp = synchronized(apps) { apps.getOrPut(name) { FirebaseApp(name) } }

        /** The default app, as Firebase's init provider starts it with the application. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            FirebaseRemoteConfig.start()
            return getInstance("[DEFAULT]")
        }
    }
}
