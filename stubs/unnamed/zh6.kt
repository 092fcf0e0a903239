// Stand-in: the logging library (a Timber-like tree) under its obfuscated names zh6/y31.
package unnamed

import android.util.Log

object zh6 {
    @JvmField
    val a = y31()
}

class y31 {
    fun a(tag: String, args: Array<Any?>) { Log.i(tag, args.joinToString(" ")) }
    fun h(): y31 = this
    fun i(message: String?) { Log.i("TelreVel", message ?: "") }
    fun d(message: String?) { Log.d("TelreVel", message ?: "") }
    fun e(t: Throwable?) { Log.e("TelreVel", t?.message ?: "", t) }
}
