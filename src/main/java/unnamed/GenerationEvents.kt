/*
 * What a try-on generation reports to its collector: progress of the server's request, the
 * output image (aborted when the server flags it NSFW), or a failure at any stage.
 */
package unnamed

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Portrait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

sealed class GenerationEvent

data class GenerationProgress(val requestId: String?, val progress: Int) : GenerationEvent()

data class GenerationCompleted(val result: String?, val aborted: Boolean) : GenerationEvent()

object GenerationFailed : GenerationEvent()

typealias ProgressEvent = GenerationProgress
typealias ResultEvent = GenerationCompleted
typealias EditorResultEmpty = GenerationFailed
typealias CoroutineSuspendMarker = GenerationFailed

typealias Dispatchable = FlowCollector<GenerationEvent>

/** The generation's inputs: the portrait with a server image that has not expired, and the clothes. */
class PrepareInputs(
    private val repository: AppRepository,
    private val portrait: Portrait,
    private val clothe: Clothe,
    private val secondClothe: Clothe?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Triple<Portrait?, Clothe?, Clothe?> {
    override suspend fun invoke(scope: CoroutineScope) =
        Triple(repository.reuploadPortrait(portrait), clothe, secondClothe)
}
