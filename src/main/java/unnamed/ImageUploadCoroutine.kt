/*
 * Builds a multipart part from the image Uri's path and sends it through the repository with
 * ApiSuspendable.
 */
package unnamed

import android.net.Uri
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ImageUploadCoroutine(
    private val imageUri: Uri,
    private val repository: AppRepository
) {
    operator suspend fun invoke(): Any? {
        val file = File(imageUri.path ?: "")
        val name = file.name
        return ApiSuspendable.invoke(
            ImageUploadRequest(
                repository,
                MultipartBody.Part.createFormData("input_image", name, file.asRequestBody("image/*".toMediaType()))
            )
        )
    }
}
