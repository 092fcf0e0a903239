// Stand-in for androidx.core's window insets (ViewCompat.getRootWindowInsets, WindowInsetsCompat and its types) over the platform's WindowInsets.
package androidx.core.view

import android.view.View
import android.view.WindowInsets

class Insets(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

class WindowInsetsCompat(private val insets: WindowInsets) {
    /**
     * Needs API 30 for the platform call, unlike androidx, which supports older levels.
     */
    fun getInsets(typeMask: Int): Insets = insets.getInsets(typeMask).let { Insets(it.left, it.top, it.right, it.bottom) }
    object Type {
        @JvmStatic fun navigationBars() = WindowInsets.Type.navigationBars()
        @JvmStatic fun systemBars() = WindowInsets.Type.systemBars()
    }
}

object ViewCompat {
    @JvmStatic fun getRootWindowInsets(view: View): WindowInsetsCompat? = view.rootWindowInsets?.let { WindowInsetsCompat(it) }
}
