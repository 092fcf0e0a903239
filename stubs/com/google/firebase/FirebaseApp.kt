// Stand-in for Firebase's app registry: named apps, made on first use.
package com.google.firebase

class FirebaseApp private constructor(val name: String) {
    companion object {
        private val apps = HashMap<String, FirebaseApp>()

        @JvmStatic
        fun getInstance(name: String): FirebaseApp = synchronized(apps) { apps.getOrPut(name) { FirebaseApp(name) } }
    }
}
