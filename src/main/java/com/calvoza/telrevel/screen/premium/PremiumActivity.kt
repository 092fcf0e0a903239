/*
 * The premium (subscription) screen's activity. Its starters pass the extras source, screen_mode
 * and should_open_home_screen_after_close (AppHelper.createIntent).
 */
package com.calvoza.telrevel.screen.premium

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import com.calvoza.telrevel.TelreVelApp
import unnamed.PremiumPlanViewModel
import unnamed.PremiumScreenLambda

class PremiumActivity : Activity() {
    val viewModel: PremiumPlanViewModel by lazy { TelreVelApp.instance.scope.get() }
    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(null) { composer, changed -> PremiumScreenLambda(this, 0)(composer, changed) }
    }

    companion object {
        const val requestCode = 1001
        const val stable = 0
    }
}

/** A purchase the billing client refused. */
class PurchaseFailedException(message: String) : Exception(message)
