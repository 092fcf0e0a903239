/*
 * The editor values that ActionLambda hands to its callbacks: a traditional-costume edit (kind 7),
 * a clip event (kind 8), the target picker (kind 9) and the dialog's hide callback (kind 10).
 */
package editor

import androidx.compose.runtime.MutableState
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

data class CostumeEdit(val costume: TraditionalCostume)

data class ClipEvent(val text: String)

class EditorTarget(val target: Any?) {
    var selected: Any? = null

    fun select(selfTarget: Any?) {
        selected = selfTarget
    }
}

/** Hides the dialog that [state] shows. */
class HolderCallback(val state: MutableState<Any?>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        state.value = false
        return Unit
    }
}
