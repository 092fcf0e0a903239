// Stand-ins for Accompanist WebView's observable state that WebViewChromeClient writes: load state, title, icon.
package unnamed

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

typealias ObservableValue<T> = MutableState<T>

class WebViewState {
    val loadState: MutableState<Any?> = mutableStateOf(null)
    val title: MutableState<String?> = mutableStateOf(null)
    val icon: MutableState<Bitmap?> = mutableStateOf(null)
}

class InProgress(val progress: Float)

object Completed
