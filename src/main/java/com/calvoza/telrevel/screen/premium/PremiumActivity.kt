/*
 * The premium (subscription) screen's activity. Its starters pass the extras source, screen_mode
 * and should_open_home_screen_after_close (AppHelper.createIntent).
 */
package com.calvoza.telrevel.screen.premium

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import unnamed.CoroutineLauncher
import unnamed.PremiumPlanViewModel
import unnamed.PremiumScreenLambda
import unnamed.ScreenSuspendLambda

class PremiumActivity : Activity() {
    val viewModel: PremiumPlanViewModel by lazy { TelreVelApp.instance.scope.get() }
    fun viewModel() = viewModel
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The purchases the billing client reports go to UiEventHandler 12.
        CoroutineLauncher.launch(scope, null, null, ScreenSuspendLambda(this, null, 17), 3)
        setContent(null) { composer, changed -> PremiumScreenLambda(this, 0)(composer, changed) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val requestCode = 1001
        const val stable = 0
    }
}

/** A purchase the billing client refused. */
class PurchaseFailedException(message: String) : Exception(message)
