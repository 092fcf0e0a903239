// Stand-in for Play services Tasks (com.google.android.gms.tasks): a task completed once, with listeners.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

open class Task<T> internal constructor() {
    private var complete = false
    private var value: T? = null
    private var error: Exception? = null
    private val listeners = ArrayList<Pair<Executor, OnCompleteListener<T>>>()

    open fun isComplete(): Boolean = synchronized(this) { complete }
    open fun isSuccessful(): Boolean = synchronized(this) { complete && error == null }
    /**
     * Always false in this stub, while a Play services task can be cancelled and then reports
     * true.
     */
    open fun isCanceled(): Boolean = false
    open fun getException(): Exception? = synchronized(this) { error }

    @Suppress("UNCHECKED_CAST")
    open fun getResult(): T = synchronized(this) {
        check(complete) { "Task is not yet complete" }
        error?.let { throw RuntimeExecutionException(it) }
        value as T
    }

    open fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T> {
        val now = synchronized(this) { if (!complete) listeners.add(executor to listener); complete }
        if (now) executor.execute { listener.onComplete(this) }
        return this
    }

    /**
     * In this stub the listener runs on the calling thread, unlike Play services, which runs
     * listeners added without an executor on the main thread.
     */
    open fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> =
        addOnCompleteListener(Executor { it.run() }, listener)

    internal fun finish(result: T?, e: Exception?) {
        val toRun = synchronized(this) {
            check(!complete) { "Task is already complete" }
            complete = true; value = result; error = e
            listeners.toList().also { listeners.clear() }
        }
        toRun.forEach { (executor, listener) -> executor.execute { listener.onComplete(this) } }
    }
}

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)

class TaskCompletionSource<T> {
    val task = Task<T>()
    fun setResult(result: T?) = task.finish(result, null)
    fun setException(e: Exception) = task.finish(null, e)
}

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = TaskCompletionSource<T>().apply { setResult(result) }.task

    @JvmStatic
    fun <T> forException(e: Exception): Task<T> = TaskCompletionSource<T>().apply { setException(e) }.task
}
