/*
 * The outcome of a call that yields data or fails with a code: saving an image, or a safe API call.
 */
package unnamed

sealed class SaveResult

data class SaveSuccess(val data: Any?) : SaveResult()

data class ErrorResult(val code: Int, val error: Throwable?) : SaveResult()

typealias SaveFailure = ErrorResult
