/*
 * What the clothe detail sheet (ClotheDetailContent) is built from: the sheet's sizes, scope and
 * state, the actions its icons and buttons remember, the tag picker it shows under the image
 * (cloth type, then the filter's categories, occasions, seasons and colours as chips), and the
 * detail screen of its third layout.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.material3.recordText
import androidx.compose.runtime.MutableState
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The scope the sheet's actions launch in (the screen's remembered coroutine scope). */
typealias LaunchScope = CoroutineScope

/** The modal bottom sheet's state. */
typealias SheetController = L.V1_2

/** The clothe a detail screen shows. */
typealias DetailState = Clothe

/** The detail screen's mask pick. */
typealias MaskSelector = ClickAction2

/** The sheet's sizes: the height of the box around the tag picker (dp). */
open class ContentSizing(@JvmField val sheetHeight: Float)

/** Hides the sheet, then (once it is hidden) runs [onDismiss]; kind 2 the close icon, 0 the Done button. */
class SheetDismissAction(@JvmField val scope: LaunchScope, @JvmField val sheet: SheetController, @JvmField val onDismiss: Callback0,
                         @JvmField val kind: Int) : Callback0 {
    override fun invoke(): Any? = scope.launch { sheet.b() }.invokeOnCompletion { if (!sheet.isVisible) onDismiss() }
}

/** Writes a pick into its state: kinds 5/1 the tag selection, 0/2 the cloth type. */
class StateUpdateAction(@JvmField val state: ValueState, @JvmField val kind: Int) : Callback1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? { (state as MutableState<Any?>).value = value; return Unit }
}

/** Hands the tag selection and the cloth type to [callback]: kind 0 the secondary button, 1 the try-on button. */
class SelectionAction(@JvmField val callback: Callback2, @JvmField val selected: ValueState, @JvmField val selection: ValueState,
                      @JvmField val kind: Int) : Callback0 {
    override fun invoke(): Any? = callback(selected.value, selection.value)
}

/** Runs [action] (kind 1: the back icon). */
class InvokeAction(@JvmField val kind: Int, @JvmField val action: Callback0) : Callback0 {
    override fun invoke(): Any? = action()
}

private fun Set<String>.toggle(id: String) = if (id in this) this - id else this + id

object FilterPicker {
    /**
     * The tag picker: the cloth types (a tap hands the type to [onTypeChange]), then the filter's
     * categories, occasions, seasons and colours, each a chip that a tap adds to or removes from
     * [selection] and hands the new selection to [onChange].
     */
    @JvmStatic fun picker(type: ClothType, filter: Filter, selection: FilterResult, onChange: Callback1, onTypeChange: Callback1,
                          modifier: Modifier?, sizing: ContentSizing, expanded: Boolean, showTitle: Boolean, composer: st0, changed: Int, defaults: Int) {
        composer.emit("Column", { this.modifier = modifier ?: Modifier }) {
            composer.emit("Row") {
                for ((entry, label) in listOf(ClothType.TOP to R.string.home_tab_menu_top, ClothType.BOTTOM to R.string.home_tab_menu_bottom,
                                              ClothType.FULL_SET to R.string.home_tab_menu_fullset)) {
                    composer.selectableChip(StringResources.stringResource(label, composer), null, entry == type) { onTypeChange(entry) }
                }
            }
            fun section(title: Int, items: List<Pair<String, String>>, selected: Set<String>, pick: (Set<String>) -> FilterResult) {
                recordText(StringResources.stringResource(title, composer), Modifier)
                composer.emit("Row") {
                    for ((id, name) in items) composer.selectableChip(name, null, id in selected) { onChange(pick(selected.toggle(id))) }
                }
            }
            section(R.string.clothes_filter_category, filter.categories.map { it.id to it.name }, selection.categories) { selection.copy(categories = it) }
            section(R.string.clothes_filter_occasion, filter.occasions.map { it.id to it.name }, selection.occasions) { selection.copy(occasions = it) }
            section(R.string.clothes_filter_season, filter.seasons.map { it.id to it.name }, selection.seasons) { selection.copy(seasons = it) }
            section(R.string.clothes_filter_color, filter.colors.map { it.id to it.name }, selection.colors) { selection.copy(colors = it) }
        }
    }
}

object DetailContent {
    /** A clothe's detail: back (runs [onDismiss]), its image, then delete and try-on, each handing the clothe on. */
    @JvmStatic fun screen(detail: DetailState, onDismiss: Callback0, onRemoveItem: Callback1, onTryOn: Callback1, onChangeMask: Callback1,
                          onChangeAdjustments: Callback1, onSelectMask: MaskSelector, modifier: Modifier?, composer: st0, changed: Int) {
        composer.emit("Column", { this.modifier = modifier ?: Modifier }) {
            IconButtons.iconButton(onDismiss, null, true, null, SheetIcons.back, composer, 0, 0)
            ev3.b(detail.uri, null, null, null, composer, 0, 0)
            composer.emit("IconButton", { description = "Delete"; onClick = { onRemoveItem(detail) } })
            recordText(StringResources.stringResource(R.string.common_tryon, composer), Modifier.clickable { onTryOn(detail) })
        }
    }
}
