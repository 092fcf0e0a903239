/*
 * Lets an Android Uri be used as a URL: only the http and https schemes count as HTTP, and both
 * outputs come from the Uri's string form.
 */
package unnamed

import android.net.Uri
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class UriHttpConverter(factory: HttpConverterFactory) : HttpConverter<Uri>(factory) {

    override fun isHttpScheme(data: Uri): Boolean {
        return data.scheme == "http" || data.scheme == "https"
    }

    override fun toUrlString(data: Uri): String {
        return data.toString()
    }

    override fun toHttpUrl(data: Uri): HttpUrl {
        // OkHttp's toHttpUrl throws IllegalArgumentException when the string is not a valid http
        // or https URL.
        return data.toString().toHttpUrl()
    }
}
