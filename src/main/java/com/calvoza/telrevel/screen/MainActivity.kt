/*
 * The main screen's activity, started from the launcher entry of the manifest. Its content is
 * ComposeContentLambda2 kind 7: the navigator (providedValue) and the permission handler
 * (lazyProvidedValue) as composition locals around the try-on screen.
 */
package com.calvoza.telrevel.screen

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import unnamed.AppNavigator
import unnamed.ComposeContentLambda2
import unnamed.TryOnScreenContent
import unnamed.TryOnUiState
import unnamed.i8

class MainActivity : Activity() {
    val providedValue = AppNavigator(this)
    val lazyProvidedValue: Lazy<Any> = lazy { i8() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = ComposeContentLambda2(this, 7)
        setContent(null) { composer, changed -> content(composer, changed) }
    }

    /** The try-on screen, composed inside kind 7's locals. */
    fun ScreenContent() {
        TryOnScreenContent(TryOnUiState(), false, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
    }

    companion object {
        @JvmField val stability = 0
    }
}
