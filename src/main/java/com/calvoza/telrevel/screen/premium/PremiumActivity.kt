/*
 * The premium (subscription) screen's activity. Its starters pass the extras source, screen_mode
 * and should_open_home_screen_after_close (AppHelper.createIntent).
 */
package com.calvoza.telrevel.screen.premium

import android.app.Activity
import android.os.Bundle

class PremiumActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val requestCode = 1001
        const val stable = 0
    }
}
