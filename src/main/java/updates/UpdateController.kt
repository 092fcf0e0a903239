/*
 * The update prompt: shown when the announced version is new (ActionLambda kinds 23, 24), and the
 * refresh of a content (kind 25).
 */
package updates

import androidx.lifecycle.ViewModel
import com.calvoza.telrevel.data.remote.config.model.VersionConfig
import content.Refreshable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

open class UpdateController(val latestVersion: suspend () -> VersionConfig?) : ViewModel() {
    val updateVisible = MutableStateFlow(false)

    fun showUpdate() {
        updateVisible.value = true
    }
}

fun checkForUpdates(controller: UpdateController): suspend CoroutineScope.() -> Unit = {
    if (controller.latestVersion()?.isNewUpdate == true) controller.showUpdate()
}

fun refresh(target: Refreshable): suspend CoroutineScope.() -> Unit = { target.refresh() }
