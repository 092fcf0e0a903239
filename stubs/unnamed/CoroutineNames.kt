// Stand-in names: kotlinx-coroutines' scope, its job and delay, Kotlin's Random and a nullable-boolean helper, under the names the try-on jobs use.
package unnamed

import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job

typealias CoroutineScopeHolder = CoroutineScope

val CoroutineScope.job: Job get() = coroutineContext.job

object RandomRange {
    @JvmField val random: Random = Random.Default
    @JvmField val Default = RandomRange
    fun randomInt(from: Int, until: Int) = random.nextInt(from, until)
}

object FilterUiHelpers {
    suspend fun delayMillis(millis: Long) = delay(millis)
}

object Booleans {
    @JvmStatic fun toBoolean(value: Boolean?) = value == true
    @JvmStatic fun orFalse(value: Boolean?) = value == true
}
