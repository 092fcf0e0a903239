/*
 * What a wrapped API call comes back as (RetryingApiCall): ApiSuccess with the body, or ApiError
 * with one of the codes 1400 (request failed), 1500 (timeout or no connection), 1600 (unknown host
 * or TLS), plus the HTTP status, retry-after seconds and error body when the server answered.
 * ApiResponse is Retrofit's Response read through the property names the callers use.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Response

sealed class RApiResult<out T>

class ApiSuccess<out T>(val data: T) : RApiResult<T>() {
    val body: T get() = data
}

class ApiError(
    val code: Int,
    val exception: Exception,
    val status: Int? = null,
    val retryAfter: Long? = null,
    val errorBody: String? = null,
) : RApiResult<Nothing>()

typealias ApiResult = RApiResult<*>
typealias ResultSuccess<T> = ApiSuccess<T>
typealias RequestSuccess<T> = ApiSuccess<T>
typealias RequestError = ApiError

typealias ApiResponse<T> = Response<T>

val <T> Response<T>.raw: okhttp3.Response get() = raw()
val <T> Response<T>.body: T? get() = body()
val <T> Response<T>.data: T? get() = body()
val <T> Response<T>.errorBody: ResponseBody? get() = errorBody()
