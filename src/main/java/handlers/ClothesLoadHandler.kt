package handlers

import com.calvoza.telrevel.data.model.Clothe

/**
 * Once the sheet is hidden, however the task ends: runs [onLoaded], then hands the tag selection,
 * the clothe and the picked type to [onSave] (LoadClothesAction).
 */
class ClothesLoadHandler(@JvmField val onLoaded: functions.ComposeThunk, @JvmField val onSave: functions.ClothLoadCallback, @JvmField val clothe: Clothe,
                         @JvmField val selectedState: runtime.MutableStateHolder<*>, @JvmField val filterState: runtime.MutableStateHolder<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        onLoaded()
        onSave(filterState.value, clothe, selectedState.value)
    }
}
