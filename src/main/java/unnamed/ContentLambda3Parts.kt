/*
 * The pieces ComposeContentLambda3's kinds call: the occasion chip and the grouped-occasion chip
 * row, the picker's album sheet, the plan row, the item grid, and the small callbacks the kinds
 * remember (open a portrait, select a plan and close, open an occasion, write a state).
 */
package unnamed

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The occasion ids a filter selection holds (its second set). */
val FilterSelection.selectedIds: Set<String> get() = descriptions
/** A group's clothes. */
val OccasionClotheGroup.items get() = clothes

object OccasionChipKt {
    /** A chip showing [label], selected or not; a tap runs [onClick]. */
    @JvmStatic fun FilterChip(label: String, selected: Boolean, onClick: ClickAction, modifier: Modifier?, colors: Any?, composer: st0, changed: Int, default: Int) {
        composer.selectableChip(label, null, selected, modifier) { onClick() }
    }
}

/** An occasion's chip row: its label and count (a tap opens the occasion), then one item tile per clothe (its slot button selects it). */
fun ComposableLambdas.ChipGroup(label: String, count: Int, items: List<*>, onSelect: ClickAction2, onOpen: ClickAction, modifier: Modifier?,
                                compact: Boolean, colors: Any?, footer: Any?, composer: st0, changed: Int, default: Int) {
    composer.emit("Column", { this.modifier = modifier ?: Modifier }) {
        composer.emit("Row", { this.onClick = { onOpen() } }) {
            androidx.compose.material3.recordText(label, Modifier)
            androidx.compose.material3.recordText(count.toString(), Modifier)
        }
        composer.emit("Row") {
            for (item in items) {
                val clothe = item as com.calvoza.telrevel.data.model.Clothe
                val select = object : ClickAction { override fun invoke(): Any? = onSelect(clothe) }
                composer.emit("Box", { this.modifier = Modifier.size(96.dp) }) {
                    ContentBoxComposable(ClotheItem(clothe), false, true, select, false, false)(BoxScopeInstance, composer, 0)
                }
            }
        }
    }
}

/** The items as a grid of tiles (a tap passes the item on), then the add tile (a tap runs [onAdd]). */
fun SpacerHelpers.itemGrid(items: List<*>, onAdd: ClickAction, onSelect: ClickAction2, modifier: Modifier?, composer: st0, changed: Int) {
    composer.emit("Grid", { this.modifier = modifier ?: Modifier }) {
        for (item in items) composer.emit("Tile", { description = item.toString(); this.onClick = { onSelect(item) } })
        composer.emit("Tile", { image = R.drawable.ic_plus; description = "Add"; this.onClick = { onAdd() } })
    }
}

/** A plan's card, selected or not; a tap selects the plan. */
fun PlanRow(plan: PlanProduct, selected: Boolean, onSelect: ClickAction2, enabled: Boolean, modifier: Modifier?, composer: st0, changed: Int) {
    val onClick = object : ClickAction { override fun invoke(): Any? = onSelect(plan) }
    composer.emit("PlanRow", { this.selected = selected; this.onClick = { onClick() }; this.modifier = modifier ?: Modifier }) {
        PlanCardComposable(onClick, plan, selected).invoke(composer, changed)
    }
}

/** The picker's album sheet: one row per album; a tap selects the album and hides the sheet. */
class SheetContent(@JvmField val viewModel: ImagePickerViewModel, @JvmField val dimensions: DimensionsState, @JvmField val sheet: DismissibleSheet) : ComposableFunction2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composer as st0
        for (album in viewModel.albums.value as? List<*> ?: emptyList<Any?>()) {
            composer.emit("Row", { this.onClick = { viewModel.selectedAlbum.value = album; sheet.isVisible = false } }) {
                androidx.compose.material3.recordText((album as PortraitItem).name, Modifier)
            }
        }
        return Unit
    }
}

/** Passes the portrait on to the portrait's action (kind 1). */
class PortraitAction(@JvmField val action: ClickAction2, @JvmField val portrait: Portrait, @JvmField val kind: Int) : ClickAction {
    override fun invoke(): Any? = action(portrait)
}

/** Writes the value it is given into the state. */
class StateUpdate(@JvmField val state: DimensionsState, @JvmField val kind: Int) : ClickAction2 {
    override fun invoke(value: Any?): Any? { state.value = value; return Unit }
}

/** Selects the plan it is given, then closes the chooser, in the composition's scope. */
fun PlanSelectAction(scope: CoroutineScope, onSelect: ClickAction2, onClose: ClickAction): ClickAction2 = object : ClickAction2 {
    override fun invoke(plan: Any?): Any? = scope.launch { onSelect(plan); onClose() }
}

/** Opens the occasion. */
fun Callable2(onOpen: ComposableFunction2, occasion: Occasion, kind: Int): ClickAction = object : ClickAction, Callable2 {
    override fun invoke(): Any? = onOpen(occasion, null)
}
