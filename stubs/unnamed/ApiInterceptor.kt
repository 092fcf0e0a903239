// Stand-in for the HTTP inspector's interceptor (Chucker) that both clients carry: it passes each request on unrecorded.
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
