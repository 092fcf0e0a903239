/*
 * A cancellation exception that carries an optional job, compares by message, job and cause, and
 * captures no stack trace.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Indicates that a job was cancelled.
 */
class JobCancellationException(
    message: String?,
    cause: Throwable?,
    /** The job that was cancelled, if known. */
    @Transient @JvmField val job: JobHandle?,
) : CancellationException(message) {

    init {
        // The superclass constructor takes only the message, so a non-null cause is attached here.
        if (cause != null) {
            initCause(cause)
        }
    }

    /**
     * A null job is replaced by JobDefaults.FALLBACK, the same substitution that hashCode and
     * toString use.
     */
    override fun equals(other: Any?): Boolean =
        other === this ||
            other is JobCancellationException &&
            other.message == message &&
            (other.job ?: JobDefaults.FALLBACK) == (job ?: JobDefaults.FALLBACK) &&
            other.cause == cause

    // Stack traces are not collected for this exception.
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    override fun hashCode(): Int {
        // A null message throws here.
        val text = message!!
        val current = job ?: JobDefaults.FALLBACK
        val result = (text.hashCode() * 31 + (current?.hashCode() ?: 0)) * 31
        return result + (cause?.hashCode() ?: 0)
    }

    override fun toString(): String = "${super.toString()}; job=${job ?: JobDefaults.FALLBACK}"
}
