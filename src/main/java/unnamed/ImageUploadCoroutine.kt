/*
 * Builds a multipart part from the image Uri's path and sends it through the repository with
 * ScopeRunner.
 *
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
    private val imageUri: Uri,
    private val repository: ApiRepository
) : suspend (TaskScope) -> Any? {
    private val uri get() = imageUri

    operator suspend fun invoke(): Any? {
        val file = File(imageUri.path ?: "")
        val name = file.name
        return ScopeRunner.runScoped(
            ValidatePortraitCall(
                repository,
                MultipartBody.Part.createFormData("input_image", name, file.asRequestBody("image/*".toMediaType())),
                null
            )
        )
    }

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
