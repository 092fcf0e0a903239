/*
 * The backend's API as Retrofit declares it (built on the "auth" client, DependencyFactory case
 * 3): clothe image upload, portrait upload with validation, clothe classification, outfit
 * generation and its task status, the sample and costume catalogs, the filters at the URLs remote
 * config gives, the user's account and the caller's country.
 */
package unnamed

import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.remote.network.response.ClothCategoryResponse
import com.calvoza.telrevel.data.remote.network.response.FilterResponse
import com.calvoza.telrevel.data.remote.network.response.GenOutfitResponse
import com.calvoza.telrevel.data.remote.network.response.IpInfoResponse
import com.calvoza.telrevel.data.remote.network.response.NationalFilterResponse
import com.calvoza.telrevel.data.remote.network.response.SampleClotheResponse
import com.calvoza.telrevel.data.remote.network.response.SampleOutfitResponse
import com.calvoza.telrevel.data.remote.network.response.SamplePortraitResponse
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.UploadImageResponse
import com.calvoza.telrevel.data.remote.network.response.UserInfoResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiClient {
    @Multipart
    @POST("api/v1/clothes/upload")
    suspend fun uploadClothe(@Part image: MultipartBody.Part): Response<UploadImageResponse>

    /** Keeps the image like an upload and answers with its id and the check's verdict. */
    @Multipart
    @POST("api/v1/portraits/validate")
    suspend fun validatePortrait(@Part image: MultipartBody.Part, @Part mode: MultipartBody.Part?): Response<ModelValidationResult>

    @Multipart
    @POST("api/v1/clothes/classify")
    suspend fun classifyClothe(@Part image: MultipartBody.Part): Response<ClothCategoryResponse>

    @Multipart
    @POST("api/v1/outfits/generate")
    suspend fun generateOutfit(
        @Part modelImageId: MultipartBody.Part,
        @Part clothImageId: MultipartBody.Part,
        @Part clothType: MultipartBody.Part,
        @Part secondClothImageId: MultipartBody.Part?,
        @Part mode: MultipartBody.Part?,
    ): Response<GenOutfitResponse>

    @GET("api/v1/outfits/status/{taskId}")
    suspend fun getOutfitStatus(@Path("taskId") taskId: String): Response<GenOutfitResponse>

    /** The same status call under the name the try-on job uses. */
    suspend fun getGenOutfitStatus(taskId: String): Response<GenOutfitResponse> = getOutfitStatus(taskId)

    @GET("api/v1/samples/clothes")
    suspend fun getSampleClothes(@Query("collection_id") collectionId: String): Response<List<SampleClotheResponse>>

    @GET("api/v1/samples/portraits")
    suspend fun getSamplePortraits(): Response<List<SamplePortraitResponse>>

    @GET("api/v1/samples/outfits")
    suspend fun getSampleOutfits(): Response<List<SampleOutfitResponse>>

    @GET("api/v1/traditional-costumes")
    suspend fun getTraditionalCostumeList(): Response<List<TraditionalCostume>>

    @GET
    suspend fun getFilter(@Url url: String): Response<FilterResponse>

    @GET
    suspend fun getNationalFilter(@Url url: String): Response<NationalFilterResponse>

    @GET("api/v1/users/{userId}")
    suspend fun getUserInfo(@Path("userId") userId: String): Response<UserInfoResponse>

    @GET("api/v1/ip-info")
    suspend fun getIpInfoAsync(): Response<IpInfoResponse>
}
