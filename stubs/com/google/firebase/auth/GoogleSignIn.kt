// Stand-in for Google sign-in into Firebase Auth: a Google ID token names the account, and signing in with it makes that account the current user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

abstract class AuthCredential {
    abstract val provider: String
}

class GoogleAuthCredential internal constructor(val idToken: String?, val accessToken: String?) : AuthCredential() {
    override val provider = "google.com"
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}

interface AuthResult {
    val user: FirebaseUser?
}

class GetTokenResult(val token: String?)

fun FirebaseAuth.signInWithCredential(credential: AuthCredential): Task<AuthResult> {
    val account = (credential as? GoogleAuthCredential)?.idToken
        ?: return Tasks.forException(IllegalArgumentException("not a Google ID token"))
    val user = FirebaseUser(account, null)
    currentUser = user
    return Tasks.forResult(object : AuthResult {
        override val user = user
    })
}

fun FirebaseUser.getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult("firebase-id-token-$uid"))
