// Stand-in for media3's PlayerView: a frame that keeps its player and controller settings (the real showController is private).
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var resizeMode = 0
    var useController = true
    var player: ExoPlayer? = null
    var controllerHideOnTouch = true
    var controllerAutoShow = true
    var controllerShowTimeoutMs = 5000
    /** The shown controller's timeout: 0 while it shows indefinitely, -1 while hidden. */
    var controllerTimeoutMs = -1
        private set

    fun showController(indefinitely: Boolean) { if (useController) controllerTimeoutMs = if (indefinitely) 0 else controllerShowTimeoutMs }
    fun shouldShowControllerIndefinitely(): Boolean = player.let { it == null || controllerAutoShow && !it.playWhenReady }
}
