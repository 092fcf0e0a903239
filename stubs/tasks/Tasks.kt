// Stand-in names: kotlinx-coroutines' launch and its Job as the Java files of app.telrevel.ui call them (LoadClothesAction).
package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** A launched job; [onCompletion] runs its handler once the job ends, however it ends. */
class TaskJob(@JvmField val job: Job) {
    fun onCompletion(handler: (Throwable?) -> Unit) = job.invokeOnCompletion(handler)
}

object TaskBuilders {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Any?, flags: Int) =
        TaskJob(unnamed.Coroutines.launch(scope, context, start, block, flags))
}
