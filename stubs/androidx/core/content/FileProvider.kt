// Stand-in for androidx.core's FileProvider (its AAR is not in the build): a content uri under the authority for a file of the app.
package androidx.core.content

import android.content.Context
import android.net.Uri
import java.io.File

open class FileProvider {
    companion object {
        @JvmStatic fun getUriForFile(context: Context, authority: String, file: File): Uri =
            Uri.Builder().scheme("content").authority(authority).path(file.relativeTo(context.filesDir.parentFile!!).path).build()
    }
}
