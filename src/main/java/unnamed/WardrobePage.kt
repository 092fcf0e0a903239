/*
 * The wardrobe page of the main pager: its add button (WardrobeContentLambda 0) opens the clothe
 * picker; a clothe picked alone opens in the detail sheet's added-item layout (ClotheDetailContent
 * 1: save, or save and try it on), a multiple pick opens the review sheet (AddMultipleClothesSheet)
 * while it is reviewed; the "your" and "our" clothes tabs with their top / bottom / full-set counts,
 * the occasion chips (ComposeContentLambda3 0) and the filter sheet (ComposePopupContent 0), both
 * into WardrobeViewModel.selectFilterResult; the clothes (WardrobeViewModel's state) by occasion
 * (ComposeContentLambda3's group kind), each clothe a tile that opens the detail sheet's edit layout
 * (ClotheDetailContent 0) whose close and Done save the tags and type picked there (LoadClothesAction).
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.telrevel.actions.ActionLambda
import app.telrevel.ui.LoadClothesAction
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.toSourceType
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.virtualtryon.R

@Composable
fun WardrobePage(context: Context) {
    val viewModel = remember { (context.applicationContext as TelreVelApp).scope.get<WardrobeViewModel>() }
    val state = viewModel.yourClotheUiState.collectAsState().value
    val editing = remember { mutableStateOf<Clothe?>(null) }
    val added = remember { mutableStateOf(false) }
    val filtering = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val ourTab = remember { mutableStateOf(false) }
    val our = viewModel.ourClotheUiState.collectAsState().value
    val navigator = navigation.LocalNavigator.current as? AppNavigator
    LaunchedEffect(Unit) {
        viewModel.addedClotheId.collect { id -> if (id != null) { viewModel.addedClotheId.value = null; added.value = true; editing.value = viewModel.clotheRepository.getClothe(id) } }
    }
    val clothe = editing.value
    val filter = state.filter
    val picked = state.filterResult ?: FilterResult()
    val review = remember { (context.applicationContext as TelreVelApp).scope.get<AddMultipleClothesViewModel>() }
    if (AddMultipleClothesSheet(review, remember { AppNavigator(context) }, filter)) return
    // Each of the three views keeps its remembered values in a group of its own.
    if (clothe != null && filter != null) key("detail") {
        val type = remember(clothe) { mutableStateOf(clothe.clothType) }
        val save = object : functions.ClothLoadCallback, (Any?, Any?, Any?) -> Any? by ComposeContentLambda(12, viewModel) {}
        val back = object : functions.ComposeThunk, ClickAction { override fun invoke(): Any? { editing.value = null; added.value = false; return Unit } }
        val content = if (added.value) {
            val keep: Callback2 = { tags, pickedType -> save(tags, clothe, pickedType); back() }
            val tryOn: Callback2 = { tags, pickedType ->
                keep(tags, pickedType)
                val piece = clothe.copy(clothType = pickedType as ClothType, sourceType = pickedType.toSourceType())
                (context.applicationContext as TelreVelApp).scope.get<TryOnViewModel>().addPiece(piece)
                navigator?.toPage?.invoke(1)
            }
            ClotheDetailContent(clothe, ContentSizing(320f), back, filter, type, keep, tryOn)
        } else {
            val sheet = remember(clothe) { SheetController() }
            lateinit var edit: ClotheDetailContent
            val close = object : ClickAction { override fun invoke(): Any? = LoadClothesAction(scope, sheet, back, save, clothe, type, edit.tags as runtime.MutableStateHolder<*>).invoke() }
            edit = ClotheDetailContent(clothe, ContentSizing(320f), scope, sheet, close, filter, type)
            edit
        }
        Column { content(ColumnScopeInstance, currentComposer, 0) }
    } else if (filtering.value) key("filters") {
        val apply = { result: Any? -> viewModel.selectFilterResult((result as FilterResult).takeIf { it != FilterResult() }) }
        Column { ComposePopupContent(picked, scope, remember { SheetController() }, { filtering.value = false }, filter, apply, 0)(ColumnScopeInstance, currentComposer, 0) }
    } else key("page") {
        Column {
            Row {
                WardrobeContentLambda(0, object : Callable2 { override fun invoke(): Any? = WardrobeEntry.openPicker(context) })(currentComposer, 0)
                Tab(selected = !ourTab.value, onClick = { ourTab.value = false }, text = { Text(text = context.getString(R.string.wardrobe_tab_your_clothes)) })
                Tab(selected = ourTab.value, onClick = { ourTab.value = true }, text = { Text(text = context.getString(R.string.wardrobe_tab_our_clothes)) })
            }
            val counts = if (ourTab.value) intArrayOf(our.totalTops, our.totalBottoms, our.totalFullSets) else intArrayOf(state.totalTops, state.totalBottoms, state.totalFullSets)
            Text(text = context.getString(R.string.wardrobe_counts, counts[0], counts[1], counts[2]))
            Row {
                val toggle = object : ClickAction2 {
                    override fun invoke(p1: Any?): Any? {
                        // ActionLambda 16 turns the tapped occasion on or off in a state of the picks.
                        val picks = mutableStateOf(picked)
                        ActionLambda(16, p1, picks).invoke()
                        return viewModel.selectFilterResult(picks.value.takeIf { it != FilterResult() })
                    }
                }
                ComposeContentLambda3(filter?.occasions.orEmpty(), picked, toggle, 0)(this, currentComposer, 0)
                Button(onClick = { filtering.value = true }) { Text(text = context.getString(R.string.common_filters)) }
            }
            val select = object : ClickAction2 { override fun invoke(p1: Any?): Any? { editing.value = p1 as Clothe; return Unit } }
            // A group's header would open the occasion's own clothe list, a screen the program doesn't have.
            val open = object : ComposableFunction2 { override fun invoke(p1: Any?, p2: Any?): Any? = Unit }
            LazyColumn {
                items(if (ourTab.value) our.ourClothes else state.occasionGroups) { group -> ComposeContentLambda3(group, select, open)(this, currentComposer, 0) }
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

/** The wardrobe's icon contents, one per WardrobeContentLambda case. */
val wf4.b_3: Function2<Any?, Any?, Any?> get() = drawableIcon(R.drawable.ic_plus, "Add clothes")
val ModifierMaterializer.iconContent: Function2<Any?, Any?, Any?> get() = SheetIcons.close
val FocusUtils.iconContent: Function2<Any?, Any?, Any?> get() = SheetIcons.back
object CacheRegistry { @JvmField val iconContent = drawableIcon(R.drawable.help_circle, "Help") }
object CoroutineRouterIcons { @JvmField val iconContent = drawableIcon(R.drawable.trash_03, "Delete") }
val PainterHelper.iconContent: Function2<Any?, Any?, Any?> get() = drawableIcon(R.drawable.edit_02, "Edit")
val SpacerHelpers.iconContent: Function2<Any?, Any?, Any?> get() = drawableIcon(R.drawable.refresh_ccw_01, "Retry")

/** The card's content (ClickAction kind 6): the row that says the image could not be read, with its button running [content]. */
fun ClickAction(kind: Int, content: Callable2?): Function3<Any?, Any?, Any?, Any?> = { _, composer, changed -> WardrobeContentLambda(7, content).invoke(composer, changed) }
