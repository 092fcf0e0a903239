/*
 * Runs as one suspend call that ends with exactly one terminal emission on every path, except when
 * the scope stops being active inside the polling loop. In that case the loop returns silently.
 * Failures at each network stage map to the same suspend marker, so the receiver cannot tell which
 * stage failed.
 */
package unnamed

import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.network.response.GenOutfitResponse
import com.calvoza.telrevel.data.remote.network.response.GenOutfitStatus
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import okhttp3.MultipartBody

/**
 * Generates an outfit of [costume] on [portrait] and emits progress and the result through [emitter].
 *
 * - A server portrait with a stored sample replays the sample's output.
 * - Otherwise the portrait is uploaded, generation is started and its status is polled.
 * - [GenOutfitStatus.FAILED], a failed start or more than three failed status requests: emit
 *   [CoroutineSuspendMarker] and stop
 * - [GenOutfitStatus.COMPLETED]: [ProgressEvent] 100 → one second pause →
 *   [NSFWRemoteConfig.waitForFlags] → [ResultEvent]
 */
class GenOutfitCoroutine(
    private val portrait: Portrait,
    private val repo: AppRepository,
    private val emitter: Dispatchable,
    private val costume: TraditionalCostume,
) {
    suspend fun run(scope: CoroutineScopeHolder) {
        if (portrait.isServerData) {
            val samples = repo.getSampleOutfits()
            val found = samples.firstOrNull { it.portraitId == portrait.id && it.clotheId == costume.id }
            if (found != null) {
                // Fake progress for a stored sample: t=1 picks from 0..30, t=2 from 30..60 and t=3
                // from 60..90, with a five-second wait before each. The full replay takes about 21
                // seconds.
                for (t in 1..3) {
                    // This `break` only ends the fake progress. The code below still emits 100 and
                    // the result, so an inactive scope does not stop the sample's result.
                    if (!scope.job.isActive) break
                    val start = t * 30 - 30
                    val end = t * 30
                    val progress = RandomRange.Default.randomInt(start, end)
                    FilterUiHelpers.delayMillis(5_000L)
                    emitter.emit(ProgressEvent("", progress))
                }
                FilterUiHelpers.delayMillis(5_000L)
                emitter.emit(ProgressEvent("", 100))
                FilterUiHelpers.delayMillis(1_000L)
                repo.featureFlags.waitForFlags()
                // The result is the first stored output, or null when the sample has no outputs,
                // and it is always marked as not NSFW.
                emitter.emit(ResultEvent(found.outputs?.let { CollectionUtils.first(it) }, false))
                return
            }
        }

        val uploaded = repo.reuploadPortrait(portrait)
        if (uploaded == null) {
            emitter.emit(CoroutineSuspendMarker)
            return
        }

        // A response without a task id is not treated as failure; polling then asks about an empty
        // id.
        val taskId: String? = try {
            Logger2.instance.log("ApiCall: ${"genOutfit"}")
            val genMode = repo.getSuperFastModePart()
            val resp = repo.apiService.generateOutfit(
                MultipartBody.Part.createFormData("model_image_id", uploaded.imageId ?: ""),
                MultipartBody.Part.createFormData("cloth_image_id", costume.imageId),
                MultipartBody.Part.createFormData("cloth_type", costume.sourceType),
                null,
                genMode,
            )
            (resp.data as GenOutfitResponse?)?.taskId
        } catch (e: Exception) {
            emitter.emit(CoroutineSuspendMarker)
            return
        }

        // The counter never resets after a successful poll, so it counts all failures across the
        // whole loop. The first three continue, and the fourth emits the marker.
        var retryCount = 0
        // Reading this after the loop is sound because the only `break` comes right after it is
        // assigned.
        lateinit var lastData: GenOutfitResponse
        while (true) {
            if (!scope.job.isActive) return
            // Every request waits four seconds first, including retries, because `continue`
            // returns here.
            FilterUiHelpers.delayMillis(4_000L)

            val data: GenOutfitResponse = try {
                if (!scope.job.isActive) return
                Logger2.instance.log("ApiCall: ${"getOutfitStatus"}")
                repo.apiService.getOutfitStatus(taskId ?: "").data as GenOutfitResponse
            } catch (e: Exception) {
                retryCount++
                if (retryCount > 3) {
                    emitter.emit(CoroutineSuspendMarker)
                    return
                }
                continue
            }

            when (GenOutfitStatus.from(data.status)) {
                GenOutfitStatus.FAILED -> {
                    emitter.emit(CoroutineSuspendMarker)
                    return
                }
                GenOutfitStatus.COMPLETED -> {
                    emitter.emit(ProgressEvent(taskId, 100))
                    lastData = data
                    break
                }
                else -> emitter.emit(ProgressEvent(taskId, data.progress))
            }
        }

        FilterUiHelpers.delayMillis(1_000L)
        repo.featureFlags.waitForFlags()
        emitter.emit(ResultEvent(lastData.downloadSignedUrl, Booleans.orFalse(lastData.isNSFW)))
    }
}
