/*
 * Wraps a suspending API call so that a socket timeout gets one retry and every outcome comes back
 * as a result value instead of a thrown exception. invokeWithRetry runs the call and maps known
 * network exceptions to ApiError codes. A received response goes to process, which turns it into
 * ApiSuccess or ApiError.
 */
package unnamed

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class RetryingApiCall(private val apiCall: suspend () -> ApiResponse<*>) {
    suspend fun invokeWithRetry(): RApiResult<out Any> {
        // With maxRetry 1 the loop runs at most twice: a timeout at retryCount 0 raises it to 1,
        // and a second timeout returns ApiError(1500).
        val maxRetry = 1
        var retryCount = 0
        // Only a socket timeout is retried; any other failure ends the call at once.
        while (retryCount <= maxRetry) {
            try {
                val response: ApiResponse<*> = apiCall()
                return process(response)
            } catch (e: SocketTimeoutException) {
                Logger.e(e)
                if (retryCount == maxRetry) {
                    return ApiError(1500, e)
                }
                retryCount++
            } catch (e: UnknownHostException) {
                Logger.e(e)
                return ApiError(1600, e)
            } catch (e: SSLException) {
                Logger.e(e)
                return ApiError(1600, e)
            } catch (e: ConnectException) {
                Logger.e(e)
                return ApiError(1500, e)
            } catch (e: Exception) {
                Logger.e(e)
                return ApiError(1400, e)
            }
        }
        val exception = Exception("Unable to execute api call")
        Logger.e(exception)
        return ApiError(0, Exception("Unable to execute api call"))
    }

    private fun process(response: ApiResponse<*>): RApiResult<Any> {
        // A successful status with a null body still yields ApiError 1400, carrying the error body
        // text but no status or retry-after value.
        return if (response.raw.isSuccessful) {
            response.body?.let { ApiSuccess(it) } ?: ApiError(
                1400,
                Exception(response.raw.message),
                null,
                null,
                response.errorBody?.string()
            )
        } else {
            val status = response.raw.code
            // A missing or non-numeric retry-after header gives null rather than throwing.
            val retryAfter = response.raw.headers["retry-after"]?.toLongOrNull()
            ApiError(
                1400,
                Exception(response.raw.message),
                status,
                retryAfter,
                response.errorBody?.string(),
            )
        }
    }
}
