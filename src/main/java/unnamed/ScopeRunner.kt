/*
 * Runs one API call through RetryingApiCall and gives back its ApiSuccess or ApiError.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

typealias TaskScope = CoroutineScope

object ScopeRunner {
    @JvmStatic
    suspend fun runScoped(call: suspend () -> ApiResponse<*>): RApiResult<out Any> = RetryingApiCall(call).invokeWithRetry()
}
