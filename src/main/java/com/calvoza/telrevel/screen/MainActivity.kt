/*
 * The main screen's activity, started from the launcher entry of the manifest.
 */
package com.calvoza.telrevel.screen

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import unnamed.TryOnScreenContent
import unnamed.TryOnUiState
import unnamed.openEditorOnCreate

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as com.calvoza.telrevel.TelreVelApp).scope.get<unnamed.PortraitViewModel>().openEditorOnCreate(this)
        setContent {
            TryOnScreenContent(TryOnUiState(), false, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
        }
    }

    /** The wardrobe's clothe picker hands back the picked clothe's id. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == unnamed.WardrobeEntry.REQUEST_ADD_CLOTHE && resultCode == RESULT_OK) unnamed.WardrobeEntry.picked.value = data?.getStringExtra("asset_id")
    }
}
