/*
 * The signed-in user's account screen, opened from the settings: the account and its subscription
 * state as the session holds them, and the manager's sign-out.
 */
package com.calvoza.telrevel.screen.account

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.virtualtryon.R
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.AuthSessionManager
import unnamed.FirebaseAppProvider
import unnamed.SessionPreferences

class AccountInfoActivity : Activity() {
    /**
     * Resolved from the app's scope when the activity object is built, so TelreVelApp.instance
     * must already be set by then.
     */
    private val manager: AuthSessionManager = TelreVelApp.instance.scope.get()
    /**
     * Main-thread scope with a SupervisorJob, so one failed button coroutine does not cancel later
     * ones; onDestroy cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /** The signed-in user id, or null when no account is signed in. */
    private val account = mutableStateOf(signedInUser())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(Modifier) {
                Text(getString(R.string.setting_item_account))
                // Reading the state here makes the column recompose when the button's coroutine
                // replaces it; with null, only the title shows.
                val userId = account.value
                if (userId != null) {
                    Text(userId)
                    val pro = manager.userRepository.hasProOrLifetimeAccess()
                    Text(getString(if (pro) R.string.setting_premium_unlocked_title else R.string.setting_premium_unlock_title))
                    // The manager's call runs on IO, then the user is re-read back on Main, so the
                    // state is written from the main thread.
                    Button({ scope.launch { withContext(Dispatchers.IO) { manager.signInFirebase() }; account.value = signedInUser() } }) { Text(getString(R.string.setting_item_sign_out)) }
                }
            }
        }
    }

    private fun signedInUser(): String? {
        // Without a current user in the "sign_in_firebase" app, this returns null before the
        // preferences are read.
        FirebaseAuth.getInstance(FirebaseAppProvider.getApp("sign_in_firebase")).currentUser ?: return null
        // runBlocking holds the calling thread until the stored data's first emission; the field
        // initializer and the button coroutine both call this on Main.
        return runBlocking { manager.userRepository.getDataFlow().first()[SessionPreferences.userIdKey] as String? }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Kept apart from the login screen's 1002 and the premium screen's 1001.
         */
        const val requestCode = 1003
    }
}
