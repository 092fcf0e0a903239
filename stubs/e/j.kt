// Stand-in name: AndroidX Activity's result launcher under its compiled name (a: launch).
package e

abstract class j : androidx.activity.result.ActivityResultLauncher<Any?>() {
    fun a(input: Any?) = launch(input)
}
