/*
 * The main screen's activity, started from the launcher entry of the manifest. Its content is
 * ComposeContentLambda2 kind 7: the navigator (providedValue) and the permission handler
 * (lazyProvidedValue) as composition locals around the try-on screen, whose view model comes from
 * the app's wiring. Back shows the exit popup.
 */
package com.calvoza.telrevel.screen

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import unnamed.AppNavigator
import unnamed.ActionReference
import unnamed.ComposeContentLambda2
import unnamed.ExitRatingPopup
import unnamed.HomeViewModel
import unnamed.RemoteConfigManager
import unnamed.hasSampleData
import unnamed.TryOnScreenContent
import unnamed.TryOnViewModel
import unnamed.i8
import unnamed.openEditorOnCreate

class MainActivity : Activity() {
    val providedValue = AppNavigator(this)
    val lazyProvidedValue: Lazy<Any> = lazy { i8() }
    val viewModel by lazy { (application as TelreVelApp).scope.get<TryOnViewModel>() }
    private val exitPopup = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The home's view model: its start seeds the empty clothe and portrait tables once, when the loaded config names demo images.
        val scope = (application as TelreVelApp).scope
        val config = scope.get<RemoteConfigManager>()
        (application as TelreVelApp).appScope.value.launch(start = CoroutineStart.UNDISPATCHED) {
            config.awaitLoaded()
            if (config.hasSampleData()) scope.get<HomeViewModel>()
        }
        (application as com.calvoza.telrevel.TelreVelApp).scope.get<unnamed.PortraitViewModel>().openEditorOnCreate(this)
        val content = ComposeContentLambda2(this, 7)
        setContent(null) { composer, changed -> content(composer, changed) }
    }

    @Deprecated("The host has no back dispatcher")
    override fun onBackPressed() { exitPopup.value = true }

    /** ActionReference's navigation kinds: 3 settings, 4 premium, 5 history, 6 profile, 7 privacy. */
    private fun go(kind: Int) = ActionReference(0, providedValue, AppNavigator::class.java, "navigate", "navigate(Ljava/lang/Object;)V", 0, kind)

    /** The try-on screen, composed inside kind 7's locals. */
    fun ScreenContent() {
        val vm = viewModel
        val state = vm.uiState.collectAsState().value
        TryOnScreenContent(
            state, state.isLoading, go(3), { vm.generate() }, { vm.dismissLimit() }, { vm.selectPortrait(it) },
            { vm.addPiece(it) }, { vm.removePiece(it) }, go(4), go(5), go(6),
            { vm.selectPortrait(state.portraits[it]) }, { vm.generate() }, go(7), { vm.selectPiece(it) }
        )
        if (exitPopup.value) {
            ExitRatingPopup({ finish() }, { exitPopup.value = false }, 0).invoke(ColumnScopeInstance, currentComposer, 0)
        }
    }

    /** The wardrobe's clothe picker hands back the picked clothe's id, the portrait picker the stored portrait's. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == unnamed.WardrobeEntry.REQUEST_ADD_CLOTHE && resultCode == RESULT_OK) (application as TelreVelApp).scope.get<unnamed.WardrobeViewModel>().addedClotheId.value = data?.getStringExtra("asset_id")
        if (requestCode == unnamed.PortraitEntry.REQUEST_ADD_PORTRAIT && resultCode == RESULT_OK) unnamed.PortraitEntry.onPicked((application as TelreVelApp).scope.get(), data?.getStringExtra("asset_id") ?: return)
    }

    companion object {
        @JvmField val stability = 0
    }
}
