/*
 * What ComposeBlockLambda's pieces hold and run: the picker panels' close and reset actions, the
 * source-type segments and their selection, the portrait section's pick, the toggle's controller
 * and the album indicator row.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material3.recordText
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.launch

/** A panel's visibility (or another screen value) read through getValue. */
class AppScreenState(initial: Any?) {
    private val state = mutableStateOf(initial)
    fun getValue(): Any? = state.value
    fun setValue(value: Any?) { state.value = value }
}

/** A two-value action: 4 closes the style panel, 16 the store panel, 24 launches the portrait pick. */
class PairAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : ActionCallback {
    override fun invoke(): Any? {
        when (kind) {
            4 -> (first as AppScreenState).setValue(false)
            16 -> (first as DimensionsState).value = false
            else -> (first as LaunchScope).launch { (second as PortraitSelection).pick() }
        }
        return Unit
    }
}

/** Clears the store picker's pick (kind 14). */
class HolderAction(@JvmField val callback: PickerCallback, @JvmField val kind: Int) : ActionCallback {
    override fun invoke(): Any? {
        callback.state.value = ClotheListUiState(callback.state.value.clothes)
        return Unit
    }
}

/** The source-type segments, in the order they show. */
enum class SegmentOption(val label: Int) {
    TOP(R.string.home_tab_menu_top), BOTTOM(R.string.home_tab_menu_bottom), FULL_SET(R.string.home_tab_menu_fullset);

    companion object {
        @JvmField val options = entries.toList()
    }
}

/** The selected segment's index. */
class SegmentState(initial: Int = 0) {
    private val index = mutableIntStateOf(initial)
    fun selectedIndex(): Int = index.intValue
    suspend fun moveTo(target: Int) { index.intValue = target }
    companion object { fun moveTo(state: SegmentState, target: Int, continuation: b11): Any? = continuation.runLowered { state.moveTo(target) } }
}

/** A tap on a segment (kind 12): selects its option; on an occasion chip (kind 3, filter, occasion, toggle): toggles the occasion. */
class SegmentCallback(@JvmField val scope: Any?, @JvmField val state: Any?, @JvmField val option: Any?, @JvmField val kind: Int) : ActionCallback {
    override fun invoke(): Any? =
        if (kind == 3) (option as ClickAction2)(state) else (scope as LaunchScope).launch { (state as SegmentState).moveTo((option as SegmentOption).ordinal) }
}

/** A segment's label (kind 0) and icon slot (kind 1, none for these options), as (composer, changed) content. */
class OptionLabel(@JvmField val option: SegmentOption, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (kind == 0) recordText(StringResources.stringResource(option.label, composer as st0), Modifier)
        return Unit
    }
}

/** The portrait section's pick: [pick] opens the portrait picker. */
class PortraitSelection(val pick: suspend () -> Unit)

object PortraitSections {
    /** The "add portrait" entry of the portrait section. */
    @JvmStatic fun portraitRow(onSelect: ActionCallback, modifier: Modifier?, composer: st0, changed: Int) {
        composer.emit("Button", { onClick = { onSelect() }; this.modifier = modifier ?: Modifier }) {
            recordText(StringResources.stringResource(R.string.common_change_portrait, composer), Modifier)
        }
    }
}

/** Whether a toggled panel shows. */
class ToggleController(initial: Boolean = false) {
    @JvmField val visible = mutableStateOf(initial)
}

/** The toggle's change (kind 24): shows or hides the controller's panel. */
class TargetAction(@JvmField val controller: ToggleController, @JvmField val kind: Int) : ClickAction2 {
    override fun invoke(checked: Any?): Any? {
        controller.visible.value = checked as Boolean
        return Unit
    }
}

object ItemIndicators {
    /** The album tabs: one per item, the [selected] one marked; a tap hands the item to [onItemClick]. */
    @JvmStatic fun ItemIndicatorRow(selected: Any?, items: List<*>, onItemClick: ClickAction2, modifier: Modifier?, composer: st0, changed: Int) {
        composer.emit("Row", { this.modifier = modifier ?: Modifier }) {
            for (item in items) {
                composer.emit("Tab", { this.selected = item == selected; onClick = { onItemClick(item) } }) {
                    recordText((item as PortraitItem).name, Modifier)
                }
            }
        }
    }
}
