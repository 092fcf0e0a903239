/*
 * The main screen's activity, started from the launcher entry of the manifest.
 */
package com.calvoza.telrevel.screen

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import com.calvoza.telrevel.TelreVelApp
import unnamed.HomeViewModel
import unnamed.TryOnScreenContent
import unnamed.TryOnUiState

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The home's view model: its start seeds the empty clothe and portrait tables once.
        (application as TelreVelApp).scope.get<HomeViewModel>()
        setContent {
            TryOnScreenContent(TryOnUiState(), false, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
        }
    }
}
