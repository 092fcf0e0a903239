/*
 * The app's pieces that SuspendStateMachine's app cases call: case 0 (the picker's pages block,
 * AssetPagesBlock) reads the selected album's assets from the album repository; case 5 reads the
 * clothe table through ClotheListViewModel's repository and keeps the clothes of one occasion.
 */
package unnamed

import android.content.ContentUris
import android.provider.MediaStore
import androidx.room.RoomDatabase
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.toModel
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** The album's assets of [mediaType] (every album's for the "all" entry), newest first, as one page of paging data. */
fun MediaAlbumRepository.observeAssets(bucket: String, mediaType: MediaType): Flow<Any?> = flow {
    val uris = withContext(Dispatchers.IO) {
        val content = when (mediaType) {
            MediaType.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaType.PHOTO_AND_VIDEO -> MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        }
        val selection = if (mediaType == MediaType.PHOTO_AND_VIDEO) "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)" else null
        val selectionArgs = selection?.let {
            arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()) }
        context.contentResolver.query(content, arrayOf("_id", "bucket_display_name"), selection, selectionArgs, "date_added DESC")?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }
                .filter { bucket == "-1000L" || it.getString(1).orEmpty().trim() == bucket }
                .map { ContentUris.withAppendedId(content, it.getLong(0)) }.toList()
        }.orEmpty()
    }
    emit(PagedData(flowOf(uris), PagedData.emptyUiReceiver, PagedData.emptyHintReceiver, LambdaSingletons.pagingDefault))
}

/** The picker's pages block is case 0 of the flow transforms. */
typealias AssetPagesBlock = SuspendStateMachine

val ClotheDao.db: RoomDatabase get() = database

/** The clothe table's rows as clothes, newest first. */
fun ClotheQuery(dao: ClotheDao, kind: Int): Callable<Any?> = Callable {
    val impl = dao as ClotheDaoImpl
    impl.database.rows("SELECT * FROM clothe ORDER BY created_at DESC", block = impl::read).map { it.toModel() }
}

@Suppress("UNCHECKED_CAST")
private fun Flow<Any?>.ofOccasion(occasion: Occasion): Flow<Any?> = map { clothes -> (clothes as List<Clothe>).filter { it.occasion == occasion.id } }

/** The clothes of [occasion] (case 5 with its flag set). */
fun FilteredFlow(clothes: Flow<Any?>, occasion: Occasion, source: ClotheListViewModel, kind: Int): Flow<Any?> = clothes.ofOccasion(occasion)

/** The clothes of [occasion] (case 5 with its flag unset). */
fun CombinedFlow(kind: Int, clothes: Flow<Any?>, occasion: Occasion): Flow<Any?> = clothes.ofOccasion(occasion)
