/*
 * The signed-in user's account screen, opened from the settings.
 */
package com.calvoza.telrevel.screen.account

import android.app.Activity
import android.os.Bundle

class AccountInfoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val requestCode = 1003
    }
}
