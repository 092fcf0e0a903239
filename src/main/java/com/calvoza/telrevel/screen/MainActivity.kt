/*
 * The main screen's activity, started from the launcher entry of the manifest.
 */
package com.calvoza.telrevel.screen

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import com.calvoza.telrevel.TelreVelApp
import unnamed.HomeViewModel
import unnamed.RemoteConfigManager
import unnamed.hasSampleData
import unnamed.TryOnScreenContent
import unnamed.TryOnUiState
import unnamed.openEditorOnCreate

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The home's view model: its start seeds the empty clothe and portrait tables once, when the config names demo images.
        val scope = (application as TelreVelApp).scope
        if (scope.get<RemoteConfigManager>().hasSampleData()) scope.get<HomeViewModel>()
        (application as com.calvoza.telrevel.TelreVelApp).scope.get<unnamed.PortraitViewModel>().openEditorOnCreate(this)
        setContent {
            TryOnScreenContent(TryOnUiState(), false, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
        }
    }
}
