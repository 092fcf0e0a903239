// Stand-in: AndroidX Activity's result launcher (launch an input, with or without options).
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    fun launch(input: I) = launch(input, null)
    abstract fun launch(input: I, options: Any?)
    open fun unregister() {}
}
