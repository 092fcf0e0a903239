/*
 * The sign-in screen's activity, opened from the settings (ResultUtils.loginIntent).
 */
package com.calvoza.telrevel.screen.login

import android.app.Activity
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.LoginUiState

class LoginActivity : Activity() {
    val viewModel = LoginViewModel()
    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /** The login finished: back to the screen that opened this one. */
    fun onLoginCompleted() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val requestCode = 1002
    }
}

/** The sign-in's state: completed once the account is signed in (ScreenSuspendLambda 8 hands it to CoroutineRouter 14). */
class LoginViewModel {
    val events = MutableStateFlow(LoginUiState(false))
}
