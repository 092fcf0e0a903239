/*
 * A callback bound to the editor's view model and a state: 5 keeps the picked guide step and hands it to the view model.
 */
package callbacks

import androidx.compose.runtime.MutableState
import editor.PortraitViewModel
import editor.applyOption
import unnamed.EditorGuideStep

class BoundCallback(val kind: Int, val viewModel: PortraitViewModel, val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
        viewModel.applyOption(value as EditorGuideStep?)
    }
}
