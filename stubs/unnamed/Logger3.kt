// Stand-in for a library's logging/check helper: warnings and errors to android.util.Log; illegalState throws.
package unnamed

import android.util.Log

object Logger3 {
    @JvmStatic fun warn(message: String) { Log.w("TelreVel", message) }
    @JvmStatic fun error(message: String) { Log.e("TelreVel", message) }
    @JvmStatic fun illegalState(message: String) { throw IllegalStateException(message) }
}
