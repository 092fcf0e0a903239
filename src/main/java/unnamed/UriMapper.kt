/*
 * Converts between URI forms according to kind. Kind 0 accepts file-scheme Uris whose segment from
 * elementOrNull is present and is not android_asset, and turns them into Files. Any other kind
 * accepts every String and parses it with Uri.parse.
 */
package unnamed

import android.net.Uri

import java.io.File

class UriMapper(val kind: Int): ValueMapper {
    override fun matches(o: Any): Boolean {
when(kind){
    0->
    {
        var o = o as Uri
        if (o.scheme == "file") {
            val headers = HttpDefaults.headers
            val str = CollectionUtils.elementOrNull(o.pathSegments) as String?
            if (str != null && str != "android_asset") {
                return true
            }
        }
        return false
    }
    else->
    {
        var o = o as String
        return true
    }
}
    }
    override fun map(o: Any): Any? {
 when (kind) {
     0 -> {
         var o = o as Uri
         // A non-file scheme or a null path is reported through FailureReporter and yields null
         // instead of a File.
         val file = if (o.scheme == "file") {
             val path = o.path
             if (path != null) {
                 File(path)
             } else {
                 FailureReporter.reportError("Uri path is null: " + o)
                 null
             }
         } else {
             FailureReporter.reportError("Uri lacks 'file' scheme: " + o)
             null
         }
         return file
     }
     else->
     {
         return Uri.parse(o as String)
     }

 }
    }
}
