/*
 * Both repository extensions follow the same path: read a save flag, decode a bitmap from a URL,
 * and hand both to imageFileManager. They differ only in where the image is saved and in what they
 * return on failure.
 */
package unnamed

import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.flow.first

/**
 * Loads the image at [imageResultUrl], saves it and returns [SaveSuccess] with its Uri,
 * or [SaveFailure] with code 400 when anything fails.
 */
suspend fun AppRepository.SaveImageToUriCoroutine(imageResultUrl: String): Any =
    try {
        // shouldSkip forces the flag to false without touching the flow. Otherwise first()
        // suspends until flagFlow emits one value.
        val saveFlag = if (featureFlags.shouldSkip()) false else featureFlags.flagFlow().first()
        val bitmap = BitmapSaveUtil.decode(context, imageResultUrl)
        val uri = imageFileManager.saveImage(bitmap, saveFlag)
        SaveSuccess(uri)
    } catch (e: Exception) {
        SaveFailure(400, e)
    }

/**
 * Loads the result image of [outfit] and saves it; returns null when anything fails.
 */
suspend fun AppRepository.SaveImageToUriCoroutine(outfit: Outfit): Any? =
    try {
        val saveFlag = if (featureFlags.shouldSkip()) false else featureFlags.flagFlow().first()
        val bitmap = BitmapSaveUtil.decode(context, outfit.resultUrl)
        imageFileManager.saveImageToGallery(bitmap, saveFlag)
    } catch (e: Exception) {
        null
    }
