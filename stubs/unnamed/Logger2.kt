// Stand-in for the logging facade (a Timber-like tree): every call goes to android.util.Log.
package unnamed

import android.util.Log

object Logger2 {
    private const val TAG = "TelreVel"

    /** The same logger under the names the code reaches it by. */
    @JvmField val instance: Logger2 = this
    @JvmField val log: Logger2 = this
    @JvmField val tree: Logger2 = this

    @JvmStatic fun d(message: String, vararg args: Any?) { Log.d(TAG, if (args.isEmpty()) message else message.format(*args)) }
    @JvmStatic fun debug(message: String, vararg args: Any?) = d(message, *args)
    @JvmStatic fun info(message: String) { Log.i(TAG, message) }
    @JvmStatic fun log(message: Any?) = d(message.toString())
    @JvmStatic fun e(t: Throwable) { Log.e(TAG, t.message, t) }
    @JvmStatic fun error(t: Throwable) = e(t)
}
