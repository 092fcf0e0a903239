// Stand-in for androidx.activity.compose's result launcher and activity local: launch starts the activity for a result, and the host activity hands the result back (deliver).
package androidx.activity.compose

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.staticCompositionLocalOf

val LocalActivity = staticCompositionLocalOf<Activity?> { null }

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
