// Stand-in for Firebase Auth: one auth per app, holding the signed-in user (none until a sign-in sets one).
package com.google.firebase.auth

import com.google.firebase.FirebaseApp

class FirebaseUser(val uid: String, val email: String?)

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val auths = HashMap<FirebaseApp, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = synchronized(auths) { auths.getOrPut(app) { FirebaseAuth() } }
    }
}
