// Stand-in for Kotlin's and the libraries' throw helpers (Intrinsics-like): each fails as the library does; e/log/warn only log.
package unnamed

import android.util.Log

object ErrorReporter {
    @JvmStatic fun noWhenBranchMatched() { throw NoWhenBranchMatchedException() }
    @JvmStatic fun noMatchingBranch() { throw NoWhenBranchMatchedException() }
    @JvmStatic fun unexpectedBranch() { throw NoWhenBranchMatchedException() }
    @JvmStatic fun reportUnexpected() { throw NoWhenBranchMatchedException() }
    @JvmStatic fun fail(message: String) { throw IllegalStateException(message) }
    @JvmStatic fun report(message: String) { throw IllegalStateException(message) }
    @JvmStatic fun illegalState(message: String) { throw IllegalStateException(message) }
    @JvmStatic fun illegalArgument(message: String) { throw IllegalArgumentException(message) }
    @JvmStatic fun k(message: String) { throw IllegalArgumentException(message) }
    @JvmStatic fun e(t: Throwable) { Log.e("TelreVel", t.message, t) }
    @JvmStatic fun log() { Log.w("TelreVel", "unexpected value") }
    @JvmStatic fun warn(message: String) { Log.w("TelreVel", message) }
}
