// Stand-in for Kotlin's suspend-lambda base (SuspendLambda/ContinuationImpl) and the library names the hand-lowered bodies call: l96 (SuspendLambda) the base, b11 Continuation, g31 (CoroutineSignal) the suspended marker, ResultHelper, emit, fv1, RemoteConfig.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

typealias b11 = Continuation<Any?>

object g31 { @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED }
typealias CoroutineSignal = g31
typealias ResultHelper = ResultUtils

/**
 * A coroutine body: its invoke runs create(value, completion).invokeSuspend(Unit). A body that
 * returned [g31.COROUTINE_SUSPENDED] is resumed through resumeWith on its context's dispatcher, runs
 * invokeSuspend with the raw result (a failure as Kotlin's Result.Failure, which gd0.A rethrows),
 * and hands its own outcome to completion.
 */
abstract class l96(@JvmField val arity: Int, @JvmField val completion: b11?) : b11 {
    override val context: CoroutineContext get() = completion!!.context

    open fun create(value: Any?, completion: b11): b11 = throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    private val dispatched: b11 by lazy {
        val body = object : b11 {
            override val context get() = this@l96.context
            override fun resumeWith(result: Result<Any?>) = resumeBody(result)
        }
        context[ContinuationInterceptor]?.interceptContinuation(body) ?: body
    }

    override fun resumeWith(result: Result<Any?>) = dispatched.resumeWith(result)

    private fun resumeBody(result: Result<Any?>) {
        var body = this
        var outcome = result
        while (true) {
            outcome = try {
                val value = body.invokeSuspend(outcome.exceptionOrNull()?.let { failure.newInstance(it) } ?: outcome.getOrNull())
                if (value === g31.COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val completion = body.completion!!
            if (completion !is l96) return completion.resumeWith(outcome)
            body = completion
        }
    }

    private companion object {
        val failure = Class.forName("kotlin.Result\$Failure").getConstructor(Throwable::class.java)
    }
}

typealias SuspendLambda = l96

/** FlowCollector.emit as the lowered bodies call it, with their own continuation last. */
fun <T> FlowCollector<T>.emit(value: Any?, continuation: b11): Any? =
    @Suppress("UNCHECKED_CAST") suspend { emit(value as T) }.startCoroutineUninterceptedOrReturn(continuation)

/** Kotlin's empty list (EmptyList.INSTANCE). */
object fv1 { @JvmField val a: List<Nothing> = emptyList() }

typealias RemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig
