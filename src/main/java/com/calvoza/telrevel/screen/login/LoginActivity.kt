/*
 * The sign-in screen's activity, opened from the settings (ResultUtils.loginIntent).
 */
package com.calvoza.telrevel.screen.login

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.virtualtryon.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AuthSessionManager
import unnamed.CoroutineLauncher
import unnamed.FirebaseAppProvider
import unnamed.GoogleAccounts
import unnamed.LoginUiState
import unnamed.ScreenSuspendLambda

class LoginActivity : Activity() {
    val viewModel = LoginViewModel(TelreVelApp.instance.scope.get())
    fun viewModel() = viewModel
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The login's events go to CoroutineRouter 14, which returns once the sign-in completed.
        CoroutineLauncher.launch(scope, null, null, ScreenSuspendLambda(this, null, 8), 3)
        setContent {
            Column(Modifier) {
                Button({ handleLogin() }) { Text(getString(R.string.setting_item_login)) }
            }
        }
    }

    /** Signs the device's Google account in. */
    fun handleLogin() {
        // Off the main thread: the session's writes block their caller until saved.
        scope.launch { withContext(Dispatchers.IO) { viewModel.signIn(this@LoginActivity) } }
    }

    /** The login finished: back to the screen that opened this one. */
    fun onLoginCompleted() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val requestCode = 1002
    }
}

/** The sign-in's state: completed once the account is signed in and its subscription read. */
class LoginViewModel(private val manager: AuthSessionManager) {
    val events = MutableStateFlow(LoginUiState(false))

    /** Google sign-in into Firebase, its ID token saved for the backend, then the backend's user info sets the subscription. */
    suspend fun signIn(activity: LoginActivity) {
        val credential = GoogleAuthProvider.getCredential(GoogleAccounts.idToken(activity), null) as GoogleAuthCredential
        val token = manager.signInWithGoogle(activity, credential) as String? ?: return
        manager.userRepository.setFirebaseJwtToken(token)
        val user = FirebaseAuth.getInstance(FirebaseAppProvider.getApp("sign_in_firebase")).currentUser ?: return
        manager.fetchUser(user.uid)?.let { manager.checkSubscription(it, manager.userRepository.getAccessToken()) }
        events.value = LoginUiState(true)
    }
}
