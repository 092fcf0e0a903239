/*
 * The editor's activity, opened with a portrait (and a cloth or a saved outfit) once a portrait is
 * created (ImageTaskCoroutine kind 8, ImageFileUtilsEditor.createEditorIntent); its back action
 * finishes it (MultiTask kind 10). The extras become the editor view model's arguments, which
 * loadPortraits and OutfitDetailsLoader read.
 */
package com.calvoza.telrevel.screen.editor

import android.app.Activity
import android.os.Bundle
import com.calvoza.telrevel.TelreVelApp
import unnamed.HomeViewModel

class EditorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = (application as TelreVelApp).scope.get<HomeViewModel>()
        for (key in listOf("portrait_id", "clothe_id", "outfit_id")) {
            viewModel.savedStateHandle[key] = intent.extras?.get(key)
        }
    }
}
