/*
 * The sign-in screen's activity, opened from the settings (ResultUtils.loginIntent).
 */
package com.calvoza.telrevel.screen.login

import android.app.Activity
import android.os.Bundle

class LoginActivity : Activity() {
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
