/*
 * The cloth-type sheet as ClothTypeContent calls it: the tag picker (FilterPicker) at the sheet's size.
 */
package sheets

import app.telrevel.ui.ClothSheetState
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Filter
import unnamed.ClickAction2
import unnamed.FilterPicker

object ClothTypeSheets {
    /**
     * Passes each argument to FilterPicker.picker in the same order. The one addition is a literal
     * false placed between expanded and composer, so callers can neither see nor change that
     * argument.
     */
    @JvmStatic fun clothTypeSheet(type: ClothType, filter: Filter, selection: FilterResult, onChange: ClickAction2, onTypeChange: ClickAction2,
                                  modifier: layout.LayoutModifier, sheetState: ClothSheetState, expanded: Boolean, composer: unnamed.st0,
                                  changed: Int, defaults: Int) =
        FilterPicker.picker(type, filter, selection, onChange, onTypeChange, modifier, sheetState, expanded, false, composer, changed, defaults)
}

/** Hides a sheet (EditorCallback kind 3). */
class SheetTask(val sheet: L.V1_2, val continuation: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The whole task is the single suspending call on sheet. The task returns only after that call
     * does, and whatever it returns becomes the task's result.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = sheet.b()
}
