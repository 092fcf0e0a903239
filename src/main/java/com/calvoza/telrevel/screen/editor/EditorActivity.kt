/*
 * The editor's activity, opened with a portrait (and a cloth or a saved outfit) once a portrait is
 * created (ImageTaskCoroutine kind 8, ImageFileUtilsEditor.createEditorIntent); its back action
 * finishes it (MultiTask kind 10). The extras become the editor view model's arguments, which
 * loadPortraits and OutfitDetailsLoader read. It shows EditorScreen while it keeps the portraits
 * and the clothes lists loading, and hands the pickers' and the camera's results to their launchers.
 */
package com.calvoza.telrevel.screen.editor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.TelreVelApp
import editor.loadPortraits
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.EditorScreen
import unnamed.HomeViewModel

class EditorActivity : Activity(), ViewModelStoreOwner, LifecycleOwner {
    override val viewModelStore = ViewModelStore()
    override val lifecycle = ActivityLifecycle(this)
    private val loading = ArrayList<Job>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val viewModel = (application as TelreVelApp).scope.get<HomeViewModel>()
        for (key in listOf("portrait_id", "clothe_id", "outfit_id")) {
            viewModel.savedStateHandle[key] = intent.extras?.get(key)
        }
        loading += viewModel.viewModelScope.launch { viewModel.loadPortraits() }
        loading += viewModel.viewModelScope.launch { viewModel.collectClothes() }
        setContent(null) { composer, changed -> EditorScreen(unnamed.MultiTask(this, 10), unnamed.f34.b, viewModel, composer, changed) }
    }

    @Deprecated("The platform's back; the editor's back handler (HostBack) takes it")
    override fun onBackPressed() {
        val handler = unnamed.HostBack.handlers[this]
        if (handler != null) handler() else super.onBackPressed()
    }

    @Deprecated("The platform's result callback, which the launchers' stand-in uses")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ManagedActivityResultLauncher.deliver(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        loading.forEach { it.cancel() }
        super.onDestroy()
    }
}

/** The activity's lifecycle: its state and the observers that each event reaches. */
class ActivityLifecycle(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = ArrayList<LifecycleEventObserver>()
    override var currentState = State.INITIALIZED
    override fun addObserver(observer: LifecycleObserver) { observers += observer as LifecycleEventObserver }
    override fun removeObserver(observer: LifecycleObserver) { observers -= observer as LifecycleEventObserver }
    fun handleLifecycleEvent(event: Event) {
        currentState = event.targetState
        observers.toList().forEach { it.onStateChanged(owner, event) }
    }
}
