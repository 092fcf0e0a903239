package webimport

import android.webkit.WebView
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.virtualtryon.R
import editor.EditorCallback
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppRepository
import unnamed.ImageTaskCoroutine
import unnamed.StoreUiState
import unnamed.WebViewChromeClient
import unnamed.WebViewState
import unnamed.runMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class WebImportTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theProductTheInspectScriptFindsOnTheStorePageIsStoredAsAClothe() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup().get().application as TelreVelApp
        val repository = app.scope.get<AppRepository>()
        val viewModel = WebImportViewModel(app.scope.get(), repository)
        // The store's web view: its chrome client keeps the view once the page loads.
        val webView = WebView(app)
        val webViewState = mutableStateOf<WebView?>(null)
        webView.webChromeClient = WebViewChromeClient(mutableFloatStateOf(0f), webViewState).apply { state = WebViewState() }
        val page = app.getString(R.string.base_endpoint) + "store/linen-shirt"
        webView.loadUrl(page)
        // Robolectric's WebView loads nothing: the engine's progress report is made here.
        webView.webChromeClient!!.onProgressChanged(webView, 100)
        val script = "document.getElementById('product').src"
        runBlocking { (ImageTaskCoroutine(webViewState, mutableStateOf(StoreUiState(StoreConfig(script))), viewModel, null, 6) as suspend CoroutineScope.() -> Unit)(this) }

        // Nor does it run the script: its result on the loaded page (the product image's url, as JSON) is read from the page here.
        assertEquals(script, shadowOf(webView).lastEvaluatedJavascript)
        val src = Regex("id=\"product\" src=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"$src\"")
        EditorCallback(viewModel, app, mutableStateOf(viewModel.state.value), webViewState) { }.invoke()

        runMainLooperUntil { viewModel.importedImage.value != null }
        val clothe = runBlocking { repository.getClothe(src) }!!
        assertEquals(viewModel.importedImage.value.toString(), clothe.uri)
        assertFalse(clothe.isServerData)
    }
}
