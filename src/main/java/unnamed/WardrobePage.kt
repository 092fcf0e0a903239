/*
 * The wardrobe page of the main pager: the user's own clothes (WardrobeViewModel's "your" state)
 * by occasion, each clothe an item tile (ContentBoxComposable) whose slot button opens the clothe
 * detail sheet (ClotheDetailContent) to edit its tags; the sheet's close and Done lead back (LoadClothesAction),
 * saving the type picked there.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import app.telrevel.ui.LoadClothesAction
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.Clothe

@Composable
fun WardrobePage(context: Context) {
    val viewModel = remember { (context.applicationContext as TelreVelApp).scope.get<WardrobeViewModel>() }
    val state = viewModel.yourClotheUiState.collectAsState().value
    val editing = remember { mutableStateOf<Clothe?>(null) }
    val scope = rememberCoroutineScope()
    val clothe = editing.value
    val filter = state.filter
    if (clothe != null && filter != null) {
        val sheet = remember(clothe) { SheetController() }
        val type = remember(clothe) { mutableStateOf(clothe.clothType) }
        val tags = remember(clothe) { mutableStateOf(FilterResult(setOfNotNull(clothe.category), setOfNotNull(clothe.occasion), clothe.seasons.orEmpty(), clothe.colors.orEmpty(), setOfNotNull(clothe.national))) }
        val save = object : functions.ClothLoadCallback, (Any?, Any?, Any?) -> Any? by ComposeContentLambda(12, viewModel) {}
        val back = object : functions.ComposeThunk { override fun invoke(): Any? { editing.value = null; return Unit } }
        val close = object : ClickAction { override fun invoke(): Any? = LoadClothesAction(scope, sheet, back, save, clothe, type, tags).invoke() }
        Column { ClotheDetailContent(clothe, ContentSizing(320f), scope, sheet, close, filter, type)(ColumnScopeInstance, currentComposer, 0) }
        return
    }
    Column {
        for (group in state.occasionGroups) {
            Text(text = group.occasion.name)
            Row {
                for (item in group.clothes) {
                    val edit = object : ClickAction { override fun invoke(): Any? { editing.value = item; return Unit } }
                    Box(modifier = Modifier.size(96.dp)) {
                        ContentBoxComposable(ClotheItem(item), false, true, edit, false, false)(BoxScopeInstance, currentComposer, 0)
                    }
                }
            }
        }
    }
}
