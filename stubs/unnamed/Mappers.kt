// Stand-ins for the image loader's mapper types (a data mapper, a Uri-to-HTTP converter and its factory), its default headers and its error report (to android.util.Log).
package unnamed

import android.util.Log
import okhttp3.Headers
import okhttp3.HttpUrl

interface ValueMapper {
    fun matches(o: Any): Boolean
    fun map(o: Any): Any?
}

object HttpDefaults {
    @JvmField val headers: Headers = Headers.headersOf()
}

object FailureReporter {
    @JvmStatic fun reportError(message: String) { Log.e("TelreVel", message) }
}

interface HttpConverterFactory

abstract class HttpConverter<T>(val factory: HttpConverterFactory) {
    abstract fun isHttpScheme(data: T): Boolean
    abstract fun toUrlString(data: T): String
    abstract fun toHttpUrl(data: T): HttpUrl
}
