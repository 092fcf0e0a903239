/*
 * Passes WebView chrome callbacks into Compose-observable state. Progress, title and icon go into
 * the shared WebViewState, and the raw progress and the latest WebView are also written to the
 * constructor's float state and holder.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableFloatState

/**
 * A bridge between a [WebView] and Compose. This class can update [WebViewState] based on
 * the events it receives from the [WebView]
 */
class WebViewChromeClient(
    val progress: MutableFloatState,
    val webViewHolder: ObservableValue<WebView?>
) : WebChromeClient() {
    /**
     * Must be assigned before the WebView fires its first callback, otherwise reading it throws.
     */
    lateinit var state: WebViewState

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        updateProgress(view, newProgress)
        progress.floatValue = newProgress.toFloat()
        webViewHolder.value = view
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.icon.value = icon
    }

    fun updateProgress(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Once loading is Completed, late progress events are ignored. Otherwise a progress of 45
        // becomes InProgress(0.45).
        if (state.loadState.value is Completed) {
            return
        }

        state.loadState.value = InProgress(newProgress / 100.0f)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.title.value = title
    }
}
