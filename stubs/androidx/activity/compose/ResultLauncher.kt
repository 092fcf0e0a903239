// Stand-in for androidx.activity.compose's result launcher and activity local: launch starts the activity for a result, and the host activity hands the result back (deliver).
package androidx.activity.compose

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

/** As the library's default: the activity that the composition's context is or wraps. */
val LocalActivity = staticCompositionLocalOf<Activity?> {
    generateSequence(LocalContext.current) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?
}

class ManagedActivityResultLauncher<I, O>(private val activity: Activity, private val contract: unnamed.ResultContract) : e.j() {
    var callback: (Any?) -> Any? = {}
    override fun launch(input: Any?, options: Any?) {
        val code = 0x4000 + pending.size % 0x1000
        pending[code] = this
        activity.startActivityForResult(contract.createIntent(input), code)
    }
    companion object {
        private val pending = HashMap<Int, ManagedActivityResultLauncher<*, *>>()
        /** The host activity's onActivityResult: the launcher that asked gets the parsed result. */
        fun deliver(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
            pending.remove(requestCode)?.let { it.callback(it.contract.parse(resultCode, data)) }
        }
    }
}
