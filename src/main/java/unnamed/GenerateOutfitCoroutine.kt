/*
 * Runs one outfit try-on job and reports progress and outcome to the collector as events. A
 * server-side portrait with a single garment that matches a stored sample outfit skips the
 * network. It replays timed progress and then emits the sample's stored image. Otherwise it
 * prepares the inputs, submits a multipart generation request and polls the task status every four
 * seconds. Polling stops on completion, on failure, after too many errors or when the scope's job
 * stops being active. Every ending except cancellation emits a ResultEvent or EditorResultEmpty,
 * and the feature-flag session is cleared just before any result.
 */
package unnamed

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.network.response.GenOutfitStatus
import kotlinx.coroutines.coroutineScope
import okhttp3.MultipartBody

class GenerateOutfitCoroutine(
    private val portrait: Portrait,
    private val clothe: Clothe,
    private val secondClothe: Clothe?,
    private val repository: AppRepository,
    private val collector: Dispatchable
) {

    suspend fun run(scope: CoroutineScopeHolder) {
        val api = repository.apiService
        val featureFlags = repository.featureFlags

        // The sample lookup applies only when both inputs are server data and no second garment is
        // chosen; the first sample whose portrait and clothe ids both match wins.
        val sampleOutfit = if (portrait.isServerData && clothe.isServerData && secondClothe == null) {
            repository.getSampleOutfits().firstOrNull {
                it.portraitId == portrait.id && it.clotheId == clothe.id
            }
        } else null

        // A matching sample outfit: play staged progress, then show its stored output
        if (sampleOutfit != null) {
            // Each stage waits 5 s and reports a random value inside its own band: stage 1 gives
            // 0..29, stage 2 gives 30..59 and stage 3 gives 60..89, so reported progress always
            // rises.
            for (progress in 1..3) {
                // This break leaves only the staged loop; the final 100 and the result below still
                // follow it.
                if (!scope.job.isActive) break
                val value = progress * 30
                val sampleProgress = RandomRange.random.nextInt(value - 30, value)
                FilterUiHelpers.delayMillis(5000)
                collector.emit(ProgressEvent("", sampleProgress))
            }
            FilterUiHelpers.delayMillis(5000)
            collector.emit(ProgressEvent("", 100))
            FilterUiHelpers.delayMillis(1000)
            featureFlags.clearSession()
            // A sample with no outputs yields an empty URL, and sample results are never flagged
            // NSFW.
            val url = sampleOutfit.outputs?.firstOrNull() ?: ""
            collector.emit(ResultEvent(url, false))
            return
        }

        val inputs = coroutineScope(PrepareInputs(repository, portrait, clothe, secondClothe, null))
        val preparedPortrait = inputs.first
        val preparedClothe = inputs.second
        val preparedSecondClothe = inputs.third

        // Only the portrait and first garment are required; a null second garment just drops the
        // lower_cloth_image_id part.
        if (preparedPortrait == null || preparedClothe == null) {
            collector.emit(EditorResultEmpty)
            return
        }

        // Submit generation
        val taskId = try {
            Logger2.log(StringBuilder().apply {
                append("ApiCall")
                append(": ")
                append("genOutfit")
            }.toString())
            // Two garments are sent with the type combo; one garment sends its own cloth type
            // value.
            val clotheType = if (secondClothe != null) "combo" else clothe.clothType.value
            val partModelId = MultipartBody.Part.createFormData("model_image_id", preparedPortrait.imageId ?: "")
            val partClothId = MultipartBody.Part.createFormData("cloth_image_id", preparedClothe.imageId)
            val partClothType = MultipartBody.Part.createFormData("cloth_type", clotheType)
            val partSecondClothId = preparedSecondClothe?.let {
                MultipartBody.Part.createFormData("lower_cloth_image_id", it.imageId)
            }
            // A null response body leaves taskId null, which is then polled as an empty id; any
            // thrown exception ends the job with an empty result.
            api.generateOutfit(
                modelImageId = partModelId,
                clothImageId = partClothId,
                clothType = partClothType,
                secondClothImageId = partSecondClothId,
                mode = repository.getSuperFastModePart()
            ).body?.taskId
        } catch (e: Exception) {
            collector.emit(EditorResultEmpty)
            return
        }

        // Poll status
        var retryCount = 0
        // retryCount is never reset, so it counts failed polls over the whole run rather than in a
        // row, and the fourth failure ends the job.
        while (true) {
            if (!scope.job.isActive) break
            FilterUiHelpers.delayMillis(4000)

            val body = try {
                if (!scope.job.isActive) break
                Logger2.log(StringBuilder().apply {
                    append("ApiCall")
                    append(": ")
                    append("getOutfitStatus")
                }.toString())
                // A null body throws here and is handled like any other failed poll.
                api.getGenOutfitStatus(taskId ?: "").body!!
            } catch (e: Exception) {
                retryCount++
                if (retryCount > 3) {
                    collector.emit(EditorResultEmpty)
                    return
                }
                continue
            }
            // Any status other than FAILED or COMPLETED counts as still running and forwards the
            // server's progress.
            val status = GenOutfitStatus.from(body.status)
            when (status) {
                GenOutfitStatus.FAILED -> {
                    collector.emit(EditorResultEmpty)
                    return
                }
                GenOutfitStatus.COMPLETED -> {
                    collector.emit(ProgressEvent(taskId, 100))
                    FilterUiHelpers.delayMillis(1000)
                    featureFlags.clearSession()
                    collector.emit(ResultEvent(body.downloadSignedUrl, Booleans.toBoolean(body.isNSFW)))
                    break
                }
                else -> {
                    collector.emit(ProgressEvent(taskId, body.progress))
                }
            }
        }
    }
}
