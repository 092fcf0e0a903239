/*
 * A picked photo made a clothe, as the single pick (LaunchBlock) and each pick of a multiple pick
 * (BatchSource) do it: copied and downscaled into app storage (ImageTaskCoroutine 4), uploaded,
 * classified by the backend, and the garment cut out by the mask the classification sends onto the
 * padded canvas (ImageTaskCoroutine 5).
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.toSourceType
import com.calvoza.telrevel.data.remote.network.response.UploadImageResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** The clothe made of a photo, and whether the classification recognised it as one. */
class ImportedClothe(@JvmField val clothe: Clothe, @JvmField val recognised: Boolean)

/** Cuts the garment of the stored image at [uri] out by [mask] onto the padded canvas; null when that fails. */
@Suppress("UNCHECKED_CAST")
suspend fun ImageStore.cutOut(uri: Uri, mask: Bitmap): Uri? =
    coroutineScope(ImageTaskCoroutine(this, uri, mask, null, 5) as suspend CoroutineScope.() -> Uri?)

/** Null when the photo cannot be read or uploaded. */
suspend fun ImageStore.importClothe(repository: AppRepository, uri: Uri): ImportedClothe? {
    val saved = saveImage(uri, ImageKind.CLOTHE) ?: return null
    val upload = repository.uploadClotheImage(saved)
    if (upload !is RequestSuccess<*>) return null
    val category = repository.requestClothCategory(saved)
    val mask = category?.mask?.let { Base64.decode(it, Base64.DEFAULT) }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    val image = (mask?.let { cutOut(saved, it) } ?: saved).toString()
    val type = ClothType.fromValue(category?.category)
    val now = System.currentTimeMillis()
    val clothe = Clothe(uri.toString(), image, image, (upload.data as UploadImageResponse).imageId, type,
        category?.sourceType ?: type.toSourceType(), false, now, now, occasion = category?.occasion)
    return ImportedClothe(clothe, category?.category != null)
}
