/*
 * Runs one API call through RetryingApiCall and gives back its ApiSuccess or ApiError.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

typealias TaskScope = CoroutineScope

/** A suspending API call as RetryingApiCall takes it (SuspendCallLambda's variant 1 runs one). */
typealias SuspendTask = suspend () -> ApiResponse<*>

object ScopeRunner {
    @JvmStatic
    suspend fun runScoped(call: SuspendTask): RApiResult<out Any> = RetryingApiCall(call).invokeWithRetry()
}
