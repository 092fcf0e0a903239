// Stand-in for the logging facade (a Timber-like tree) that the network code logs through: android.util.Log.
package unnamed

import android.util.Log

object Logger {
    private const val TAG = "TelreVel"

    @JvmStatic fun e(t: Throwable) { Log.e(TAG, t.message, t) }
    @JvmStatic fun log(message: String) { Log.d(TAG, message) }
}
