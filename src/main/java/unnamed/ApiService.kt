/*
 * The API as the repository uses it: the Retrofit calls of ApiClient, and the calls that take an
 * image Uri or the app's models, build the multipart parts and come back as ApiSuccess/ApiError
 * through RetryingApiCall.
 */
package unnamed

import android.net.Uri
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.network.response.ClothCategoryResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

typealias ApiRepository = ApiService

interface ApiService : ApiClient {
    val apiService: ApiClient get() = this

    /** Uploads a portrait; the server validates it on the way in. */
    @Suppress("UNCHECKED_CAST")
    suspend fun uploadImage(uri: Uri): RApiResult<ModelValidationResult> =
        ImageUploadCoroutine(uri, this).invoke() as RApiResult<ModelValidationResult>

    suspend fun uploadClotheImage(uri: Uri): RApiResult<out Any> = ScopeRunner.runScoped { uploadClothe(imagePart(uri)) }

    suspend fun getClothCategory(uri: Uri): ClothCategoryResponse? = classifyClothe(imagePart(uri)).body

    suspend fun getTraditionalCostumes(): RApiResult<out Any> = ScopeRunner.runScoped { getTraditionalCostumeList() }

    /** Starts a generation of the clothes on the portrait; two garments go as the type "combo". */
    suspend fun tryOn(portrait: Portrait, upperWear: Clothe, lowerWear: Clothe?): RApiResult<out Any> = ScopeRunner.runScoped {
        generateOutfit(
            MultipartBody.Part.createFormData("model_image_id", portrait.imageId ?: ""),
            MultipartBody.Part.createFormData("cloth_image_id", upperWear.imageId),
            MultipartBody.Part.createFormData("cloth_type", if (lowerWear != null) "combo" else upperWear.clothType.value),
            lowerWear?.let { MultipartBody.Part.createFormData("lower_cloth_image_id", it.imageId) },
            null,
        )
    }

    fun imagePart(uri: Uri): MultipartBody.Part {
        val file = File(uri.path ?: "")
        return MultipartBody.Part.createFormData("input_image", file.name, file.asRequestBody("image/*".toMediaType()))
    }
}
