/*
 * The wardrobe page of the main pager: its add button (WardrobeContentLambda 0) opens the clothe
 * picker, whose picked clothe opens in the detail sheet, and whose multiple pick opens the review sheet
 * (AddMultipleClothesSheet) while it is reviewed; the "your" and "our" clothes tabs with their
 * top / bottom / full-set counts and the occasion filter chips; the clothes (WardrobeViewModel's state)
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
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import app.telrevel.ui.LoadClothesAction
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import com.calvoza.telrevel.virtualtryon.R

@Composable
fun WardrobePage(context: Context) {
    val viewModel = remember { (context.applicationContext as TelreVelApp).scope.get<WardrobeViewModel>() }
    val state = viewModel.yourClotheUiState.collectAsState().value
    val editing = remember { mutableStateOf<Clothe?>(null) }
    val scope = rememberCoroutineScope()
    val ourTab = remember { mutableStateOf(false) }
    val our = viewModel.ourClotheUiState.collectAsState().value
    LaunchedEffect(Unit) {
        viewModel.addedClotheId.collect { id -> if (id != null) { viewModel.addedClotheId.value = null; editing.value = viewModel.clotheRepository.getClothe(id) } }
    }
    val clothe = editing.value
    val filter = state.filter
    val review = remember { (context.applicationContext as TelreVelApp).scope.get<AddMultipleClothesViewModel>() }
    if (AddMultipleClothesSheet(review, remember { AppNavigator(context) }, filter)) return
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
        Row {
            WardrobeContentLambda(0, object : Callable2 { override fun invoke(): Any? = WardrobeEntry.openPicker(context) })(currentComposer, 0)
            Tab(selected = !ourTab.value, onClick = { ourTab.value = false }, text = { Text(text = context.getString(R.string.wardrobe_tab_your_clothes)) })
            Tab(selected = ourTab.value, onClick = { ourTab.value = true }, text = { Text(text = context.getString(R.string.wardrobe_tab_our_clothes)) })
        }
        val counts = if (ourTab.value) intArrayOf(our.totalTops, our.totalBottoms, our.totalFullSets) else intArrayOf(state.totalTops, state.totalBottoms, state.totalFullSets)
        Text(text = context.getString(R.string.wardrobe_counts, counts[0], counts[1], counts[2]))
        val picked = state.filterResult ?: FilterResult()
        Row {
            for (occasion in filter?.occasions.orEmpty()) {
                currentComposer.selectableChip(occasion.name, null, occasion.id in picked.occasions) {
                    val occasions = if (occasion.id in picked.occasions) picked.occasions - occasion.id else picked.occasions + occasion.id
                    viewModel.selectFilterResult(picked.copy(occasions = occasions).takeIf { it != FilterResult() })
                }
            }
        }
        for (group in if (ourTab.value) our.ourClothes else state.occasionGroups) {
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

/**
 * The wardrobe's add entry: the clothe picker it opens for a result, several photos at once; one
 * photo comes back as a clothe (WardrobeViewModel.addedClotheId), more go to the review sheet.
 */
object WardrobeEntry {
    const val REQUEST_ADD_CLOTHE = 14

    fun openPicker(context: Context) {
        val config = AssetPickerConfig(AssetType.CLOTHE, MediaType.PHOTO, SelectionType.Multiple, true, true)
        (context as android.app.Activity).startActivityForResult(com.facebook.appevents.i_2.v(context, config), REQUEST_ADD_CLOTHE)
    }
}
