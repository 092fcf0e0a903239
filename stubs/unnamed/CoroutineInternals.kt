// Stand-ins for kotlinx-coroutines internals: the Job type name, the job shown for a job-less cancellation, the combine loop's marker and update.
package unnamed

typealias JobHandle = kotlinx.coroutines.Job

object JobDefaults {
    @JvmField val FALLBACK: JobHandle = kotlinx.coroutines.NonCancellable
}

@JvmField val UNINITIALIZED = Any()

typealias FlowUpdate = IndexedValue<Any?>
