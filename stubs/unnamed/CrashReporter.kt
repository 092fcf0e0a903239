// Stand-in for crash logging (Crashlytics): recorded exceptions are kept in order and written to the log.
package unnamed

import android.util.Log

object CrashReporter {
    /** Every exception recorded so far. */
    val recorded = ArrayList<Throwable>()

    fun recordException(throwable: Throwable) {
        synchronized(recorded) { recorded.add(throwable) }
        Log.w("CrashReporter", "non-fatal", throwable)
    }
}
