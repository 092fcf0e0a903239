/*
 * Uploads an image by building a file from the uri's path and wrapping it as the "input_image"
 * multipart part with a wildcard image media type. The part is passed to ValidatePortraitCall,
 * which ScopeRunner runs, and its result is returned as is.
 */
package unnamed

import android.net.Uri
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Builds a multipart image part from the file behind [uri] and runs the upload call with it.
 */
class ImageUploadCoroutine(
    private val uri: Uri,
    private val repository: AppRepository
) : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? {
        val file = File(uri.path ?: "")
        val fileName = file.name

        val mediaType = "image/*".toMediaType()

        val part = MultipartBody.Part.createFormData(
            "input_image",
            fileName,
            file.asRequestBody(mediaType)
        )

        val wrapper = ValidatePortraitCall(repository, part, null)
        return ScopeRunner.runScoped(wrapper)
    }
}
