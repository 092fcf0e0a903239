/*
 * Sits between callers and three sources: Room DAOs for portraits, clothes, outfits and their join
 * rows; an API service for uploads, classification, try-on and sample catalogs; and config objects
 * for feature switches. Reads come back either as Flows mapped from entities to models or as
 * suspend results. Network calls run on the IO dispatcher, and most failures become null or an
 * empty list. Sample clothes and outfits are fetched once and kept in fields for the life of the
 * instance. The delete methods remove rows first and then query the remaining references before
 * deleting image files, so that order decides whether a file survives.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.calvoza.telrevel.data.local.room.entity.EmbeddedPortrait
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.toEntity
import com.calvoza.telrevel.data.model.toModel
import com.calvoza.telrevel.data.remote.network.response.ClothCategoryResponse
import com.calvoza.telrevel.data.remote.network.response.SampleClotheResponse
import com.calvoza.telrevel.data.remote.network.response.SampleOutfitResponse
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.toClothe
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

// CLASS: Lớp chính quản lý toàn bộ dữ liệu trong ứng dụng.
// Đóng vai trò trung gian (Repository Pattern) giữa giao diện người dùng (ViewModel)
// với nguồn dữ liệu cục bộ (Local Database & File System) cũng như từ xa (Remote API & Config).
class AppRepository(
    val context: Context,
    val apiService: ApiService,
    val portraitDao: PortraitDao,
    val clotheDao: ClotheDao,
    val outfitDao: OutfitDao,
    val telrevelDao: ClotheOutfitDao,
    val imageFileManager: ImageFileManager,
    val featureFlags: FeatureFlags,
    val appConfig: RemoteConfigManager
) {
    /**
     * Null means not fetched yet. Once set, even to an empty list, getSampleClothes returns it and
     * never asks the server again.
     */
    var sampleClothes: List<Clothe>? = null // Lưu trữ tạm thời danh sách quần áo mẫu
    /**
     * Stays null when the fetch throws, so the next getSampleOutfits call tries the server again.
     */
    var sampleOutfits: List<*>? = null // Lưu trữ tạm thời danh sách outfit mẫu
    @JvmField var sampleDataLoaded = false

    // CACHE: Bộ nhớ đệm cơ bản để lưu trữ các dữ liệu tạm thời trong phiên làm việc
    val cache = HashMap<String, Any>()

    /**
     * Tải ảnh lên server để phân loại loại quần áo.
     */
    suspend fun requestClothCategory(imageUri: Uri): ClothCategoryResponse? {
        // Any exception from the call is logged and turned into null, so a caller sees a failure
        // the same way as a null response.
        return try {
            withContext(Dispatchers.IO) {
                apiService.getClothCategory(imageUri)
            }
        } catch (e: Exception) {
            Logger2.e(e)
            null
        }
    }

    /**
     * Khởi tạo quá trình Thử đồ (Try-On).
     */
    fun tryOn(p: Portrait, upperWear: Clothe, lowerWear: Clothe?): Flow<*> = flow {
        // The flow emits once. On error, catch logs it and the flow completes with no value, so
        // collectors get nothing instead of an exception. flowOn moves this upstream API call onto
        // IO.
        emit(apiService.tryOn(p, upperWear, lowerWear))
    }.catch { throwable ->
        Logger2.e(throwable)
    }.flowOn(Dispatchers.IO)

    /** Generates the clothes on the portrait, reporting the generation's events. */
    fun tryOnFlow(p: Portrait, upperWear: Clothe, lowerWear: Clothe?): Flow<GenerationEvent> = flow {
        coroutineScope { GenerateOutfitCoroutine(p, upperWear, lowerWear, this@AppRepository, this@flow).run(this) }
    }

    /**
     * Theo dõi danh sách quần áo đã lưu trong Local Database.
     */
    fun observeClothes(): Flow<List<Clothe>> =
        clotheDao.observeAll()
            .map { entities -> entities.map { it.toModel() } }
            .distinctUntilChanged()

    /**
     * Theo dõi danh sách chân dung đã lưu trong Local Database.
     */
    fun observePortraits(): Flow<List<Portrait>> =
        portraitDao.observeAll()
            .map { entities -> entities.map { it.toModel() } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * Tìm trang phục truyền thống theo id.
     */
    suspend fun getTraditionalCostume(id: String): TraditionalCostume? {
        // Fetches the whole list from the server on every call, with no caching.
        val result = getTraditionalCostumes()
        // A result that is not ResultSuccess, or that has no data, gives null. A list with no
        // matching id also ends in null.
        val costumes = (result as? ResultSuccess<*>)?.data as List<TraditionalCostume>?
        return costumes?.firstOrNull { it.id == id }
    }

    suspend fun getTraditionalCostumes() = withContext(Dispatchers.IO) {
        apiService.getTraditionalCostumes()
    }

    /**
     * Like getOutfit and getPortrait below, this returns null when no row has the id.
     */
    suspend fun getClothe(id: String): Clothe? = clotheDao.getById(id)?.toModel()

    suspend fun getOutfit(id: Long): Outfit? = outfitDao.getById(id)?.toModel()

    suspend fun getPortrait(id: String): Portrait? = portraitDao.getById(id)?.toModel()

    /**
     * Lấy danh sách quần áo mẫu từ server, kết quả được giữ lại cho các lần gọi sau.
     */
    suspend fun getSampleClothes(): List<Clothe> {
        // A cached list is returned even when it is empty.
        sampleClothes?.let { return it }
        // With no collection id configured, an empty list comes back without a network call.
        // Nothing is cached, so later calls read the config again.
        val collectionId = appConfig.getHomePageConfig().collectionId ?: return emptyList()
        return try {
            val response = apiService.getSampleClothes(collectionId)
            // A null data list is cached as an empty list, which stops further fetches.
            val samples = response.data as List<SampleClotheResponse>?
            sampleClothes = samples?.map { it.toClothe() } ?: emptyList()
            sampleClothes ?: emptyList()
        } catch (e: Exception) {
            // The failure is not cached, so the next call retries the request.
            emptyList()
        }
    }

    /**
     * Lấy danh sách outfit mẫu từ server, kết quả được giữ lại cho các lần gọi sau.
     */
    suspend fun getSampleOutfits(): List<SampleOutfitResponse> {
        // For example, if the first call throws, sampleOutfits stays null and the caller gets an
        // empty list. The second call then hits the server again.
        if (sampleOutfits == null) {
            try {
                Logger2.d("ApiCall: getSampleOutfits")
                sampleOutfits = apiService.getSampleOutfits().data
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return sampleOutfits as List<SampleOutfitResponse>? ?: emptyList()
    }

    /**
     * Tạo chân dung mới và lưu vào Local Database.
     */
    suspend fun createPortrait(id: String, uri: String, isServerData: Boolean, imageId: String?): Portrait {
        // The same instant fills both trailing timestamp arguments. reuploadPortrait later
        // measures expiry from updatedAt.
        val now = System.currentTimeMillis()
        // Ảnh thu nhỏ dùng chung uri với ảnh gốc
        val entity = PortraitEntity(id, uri, uri, isServerData, imageId, false, null, now, now)
        // The returned model is built from the same entity, so it matches the stored row.
        portraitDao.insert(entity)
        return entity.toModel()
    }

    /**
     * Hàm tạo Outfit mới từ chân dung và danh sách quần/áo.
     */
    suspend fun createOutfit(imageId: String, portrait: Portrait, clothes: ArrayList<Clothe>): Long {
        // The portrait is copied into the outfit row as a snapshot, and a null imageId is stored
        // as an empty string.
        val portraitEntity = portrait.toEntity()
        val embeddedPortrait = EmbeddedPortrait(
            portraitEntity.id,
            portraitEntity.uri,
            portraitEntity.thumbnailUri,
            portraitEntity.imageId ?: "",
            portraitEntity.isGood,
            portraitEntity.isServerData,
            portraitEntity.gender
        )
        // The join rows use the id returned by insertOutfit, not the 0L passed here.
        val entity = OutfitEntity(
            0L,
            imageId,
            embeddedPortrait,
            System.currentTimeMillis(),
            System.currentTimeMillis()
        )
        val outfitId = outfitDao.insertOutfit(entity)
        // Each clothe is copied into its own input row. Because of this, the outfit keeps its
        // inputs after the saved Clothe is deleted, and deleteOutfit checks the two tables
        // separately.
        val inputClothes = clothes.map { clothe ->
            InputClotheEntity(
                clothe.createdAt,
                clothe.updatedAt,
                clothe.isFeature,
                clothe.id,
                clothe.uri,
                clothe.thumbnailUri,
                clothe.imageId,
                clothe.clothType.value,
                clothe.sourceType.type,
                clothe.gender.value,
                clothe.occasion,
                clothe.category,
                clothe.national,
                clothe.colors,
                clothe.seasons,
                clothe.isServerData
            )
        }
        telrevelDao.insertAll(inputClothes)
        // The refs need outfitId, so they must be built after insertOutfit returns.
        val refs = inputClothes.map { inputClothe ->
            ClotheOutfitRef(outfitId, inputClothe.id)
        }
        outfitDao.insertRefs(refs)
        return outfitId
    }

    /**
     * Trả về tham số "mode" cho chế độ thử đồ siêu nhanh nếu được bật.
     */
    fun getSuperFastModePart(): MultipartBody.Part? {
        // The part is created only when the remote switch is on and featureFlags does not report a
        // restriction. Otherwise the caller sends no mode field.
        val remoteConfig = RemoteConfigStore.getInstance()
        if (remoteConfig.getBoolean("IS_SUPER_FAST_MODE_ENABLED") && !featureFlags.isRestricted()) {
            return MultipartBody.Part.createFormData("mode", "super_fast")
        }
        return null
    }

    /**
     * Xoá quần áo; ảnh chỉ bị xoá khi không còn outfit nào dùng đến.
     */
    suspend fun deleteClothe(clothe: Clothe) {
        val entity = clothe.toEntity()
        // The clothe row goes first. The reference check below then decides only whether the image
        // file is kept.
        clotheDao.delete(entity)

        // first() takes the current snapshot of the observed query instead of collecting it.
        val outfitsUsingClothe = outfitDao.observeOutfitsByClothe(clothe.id).first()
        if (outfitsUsingClothe.isEmpty()) {
            imageFileManager.deleteImage(Uri.parse(clothe.uri))
        }
    }

    /**
     * Xoá outfit cùng với chân dung và quần áo đầu vào không còn được tham chiếu.
     */
    suspend fun deleteOutfit(outfitInfo: Outfit) {
        // The outfit row is deleted before the checks. The filters below still drop its id in case
        // the queries return it.
        outfitDao.deleteOutfit(outfitInfo.id)
        val portraitId = outfitInfo.portrait.id
        val rowsForPortrait = outfitDao.observeOutfitsByPortrait(portraitId).first()
        val remainingPortraitOutfits = rowsForPortrait.filter { entity -> entity.id != outfitInfo.id }
        // A portrait still saved in its own table keeps its image even when no outfit uses it.
        val portraitSaved = portraitDao.getById(portraitId) != null
        // Ảnh chân dung chỉ bị xoá khi không còn outfit nào dùng và chân dung không còn được lưu
        if (remainingPortraitOutfits.isEmpty() && !portraitSaved) {
            imageFileManager.deleteImage(Uri.parse(outfitInfo.portrait.uri))
        }
        outfitInfo.clothes.forEach { c ->
            val clotheId = c.id
            // This counts the other outfits that still point at this clothe.
            val referencesForClothe = outfitDao.observeOutfitsByClothe(clotheId).first()
                .filter { entity -> entity.id != outfitInfo.id }
            val inputClotheSaved = telrevelDao.getById(clotheId) != null
            val clotheSaved = clotheDao.getById(clotheId) != null
            // An input row is removed only when it is unreferenced and present.
            if (referencesForClothe.isEmpty() && inputClotheSaved) {
                Logger2.d("Deleting InputClotheEntity with id=$clotheId as it's no longer referenced")
                telrevelDao.deleteById(clotheId)
            }
            // The image goes only when nothing references it and the user has no saved clothe with
            // that id.
            if (referencesForClothe.isEmpty() && !clotheSaved) {
                imageFileManager.deleteImage(Uri.parse(c.uri))
            }
        }
    }

    /**
     * Gọi DB xoá local chân dung.
     */
    suspend fun deletePortrait(target: Portrait) {
        // The portrait row is removed first, and its image is deleted only when no outfit still
        // embeds it.
        portraitDao.delete(target.toEntity())
        val outfitsForPortrait = outfitDao.observeOutfitsByPortrait(target.id).first()
        if (outfitsForPortrait.isEmpty()) {
            imageFileManager.deleteImage(Uri.parse(target.uri))
        }
    }

    suspend fun deletePortrait(id: String) {
        getPortrait(id)?.let { deletePortrait(it) }
    }

    // Home screen state: the picked portrait, the occasion and the search query; an occasion or
    // query change is told to the home view model as the source of the list's new order.
    private val pickedPortrait = MutableStateFlow<Portrait?>(null)
    val selectedOutfit: Flow<Portrait> = pickedPortrait.filterNotNull()
    val updateSourceEvents = MutableStateFlow(PortraitSourceEvent.None)
    val selectedOccasion = MutableStateFlow<Occasion?>(null)
    val searchQuery = MutableStateFlow("")

    /** Picks the newest stored portrait, if there is one. */
    suspend fun reloadPortrait() {
        observePortraits().first().firstOrNull()?.let { pickedPortrait.value = it }
    }

    /** Clears the occasion and query a previous home screen left. */
    fun remove() {
        selectedOccasion.value = null
        searchQuery.value = ""
    }

    fun selectOccasion(occasion: Occasion) {
        selectedOccasion.value = occasion
        updateSourceEvents.value = PortraitSourceEvent.Occasion
    }

    fun search(query: String) {
        searchQuery.value = query
        updateSourceEvents.value = PortraitSourceEvent.Search
    }

    /**
     * Tải lại ảnh chân dung lên server khi dữ liệu đã hết hạn.
     */
    suspend fun reuploadPortrait(target: Portrait): Portrait? {
        val config = appConfig.getAppConfig()
        // The window defaults to 24 hours. For example, a portrait with updatedAt 25 hours ago
        // gives 25h > 24h, so it counts as expired.
        val validHour = config.tryOnInputValidDurationInHour ?: 24L
        val validTime = TimeUnit.HOURS.toMillis(validHour)
        val isExpired = System.currentTimeMillis() - target.updatedAt > validTime
        val sourceUri = Uri.parse(target.uri)

        // Server data and fresh portraits come back unchanged, with no upload.
        if (target.isServerData || !isExpired || sourceUri == null) {
            return target
        }

        Logger2.d("AppRepository: re-upload portrait image")
        val uploadResult = uploadImage(sourceUri)
        // A non-success upload, or a missing imageId, returns null and leaves the stored row
        // untouched.
        val validation = (uploadResult as? ResultSuccess<*>)?.data as ModelValidationResult? ?: return null
        val imageId = validation.imageId ?: return null

        val newPortrait = target.copy(imageId = imageId, updatedAt = System.currentTimeMillis())
        // The portrait is written back with a new updatedAt, which restarts its expiry window.
        portraitDao.insert(newPortrait.toEntity())
        return newPortrait
    }

    /**
     * The result of the DAO insert is passed through to the caller.
     */
    suspend fun saveClothe(clothe: Clothe) = clotheDao.insert(clothe.toEntity())

    /**
     * Runs on IO like uploadImage below, and the API result is returned as is.
     */
    suspend fun uploadClotheImage(uri: Uri) = withContext(Dispatchers.IO) {
        apiService.uploadClotheImage(uri)
    }

    suspend fun uploadImage(uri: Uri) = withContext(Dispatchers.IO) {
        apiService.uploadImage(uri)
    }

    /** The portrait upload, which the server validates on the way in (uploadImage under the picker's name). */
    suspend fun validatePortrait(uri: Uri) = uploadImage(uri)

}
