/*
 * The review sheet of a multiple clothe pick (AddMultipleClothesContent): the picks' states as the
 * batch import (BatchSource, ActionReference 10) leaves them, the view model that stores or drops
 * each, the helpers the sheet hands its actions to, its small pieces, and the host that opens it
 * from the wardrobe page while a batch is under review. The title counts the picks already dealt
 * with (stored or dropped) over all of them.
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.toSourceType
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** One pick of a multiple pick, keyed by its uri, as the import and the review leave it. */
sealed class ClothesState(@JvmField val uri: Uri) { val key: String get() = uri.toString() }
/** Still being copied, uploaded and classified. */
class ClothStateLoading(uri: Uri) : ClothesState(uri)
/** Classified as a clothe, waiting for the user to store it. */
class ClothStateReady(uri: Uri, @JvmField val clothe: Clothe) : ClothesState(uri)
/** Uploaded but not recognised as a clothe: the sheet shows the photo guide. */
class ClothStateImage(uri: Uri) : ClothesState(uri)
/** The import failed: it can only be removed. */
class ClothStateFailed(uri: Uri) : ClothesState(uri)
/** Stored in the wardrobe. */
class FirstClothState(uri: Uri, @JvmField val clothe: Clothe) : ClothesState(uri)
/** Dropped from the batch. */
class SecondClothState(uri: Uri) : ClothesState(uri)

fun ClothesState.isRemovable(): Boolean = this is ClothStateFailed

/** The review of the batch: stores or drops each pick, and ends the batch. */
class AddMultipleClothesViewModel(private val batch: BatchSource, private val repository: AppRepository) : ViewModel() {
    val clothes: StateFlow<List<ClothesState>> get() = batch.items

    fun store(state: ClothStateReady) {
        viewModelScope.launch {
            repository.saveClothe(state.clothe)
            batch.settle(FirstClothState(state.uri, state.clothe))
        }
    }

    fun drop(state: ClothesState) = batch.settle(SecondClothState(state.uri))

    fun finish() = batch.clear()
}

/** The sheet's sizes: the lower panel's height. */
class LayoutConfig(@JvmField val panel: PanelConfig)
class PanelConfig(val height: Dp)

/** The sheet's way to the picker (more picks): the app's navigator, which knows the context. */
typealias Navigator = AppNavigator

/** The tags picked for the pick in view. */
typealias FilterOptions = FilterResult

/** What the sheet does once every pick is dealt with. */
fun interface AddClothesAction { fun invoke() }

val SheetBackground = Color(0xFFFFFFFF)
val HandleColor = Color(0xFFD0D5DD)
val CheckTint = Color(0xFF32D583)

@Composable
fun VerticalSpacer(height: Int) = Spacer(androidx.compose.ui.Modifier.height(height.dp))
@Composable
fun HorizontalSpacer(width: Int) = Spacer(androidx.compose.ui.Modifier.width(width.dp))

/** Scroll connection of the guide panel: reads whether the panel is scrolled to its top. */
class PanelNestedScrollConnection(@JvmField val isAtTop: () -> Boolean, @JvmField val dimensions: LayoutConfig) : NestedScrollConnection

/** The close button: the batch ends and the sheet goes. */
fun closeScreen(viewModel: AddMultipleClothesViewModel, navigator: Navigator, onBack: () -> Unit) {
    viewModel.finish()
    onBack()
}

private fun indexOf(clothes: List<ClothesState>, state: ClothesState) = clothes.indexOfFirst { it.key == state.key }

fun showPreviousCloth(pagerState: PagerState, clothes: List<ClothesState>, clothesState: MutableState<ClothesState>) {
    clothes.getOrNull(indexOf(clothes, clothesState.value) - 1)?.let { clothesState.value = it }
}

fun showNextCloth(pagerState: PagerState, clothes: List<ClothesState>, clothesState: MutableState<ClothesState>) {
    clothes.getOrNull(indexOf(clothes, clothesState.value) + 1)?.let { clothesState.value = it }
}

/** A type chip: the pick in view gets that type. */
fun selectClothType(dataType: ClothType, filter: MutableState<Filter?>, clothesState: MutableState<ClothesState>, value: ClothType) {
    val state = clothesState.value as? ClothStateReady ?: return
    clothesState.value = ClothStateReady(state.uri, state.clothe.copy(clothType = value, sourceType = value.toSourceType()))
}

/** An occasion chip of the filter: the pick in view is filed under it, or no longer. */
fun selectFilterOption(options: FilterOptions, filter: MutableState<Filter?>, clothesState: MutableState<ClothesState>, value: String) {
    val state = clothesState.value as? ClothStateReady ?: return
    if (filter.value?.occasions?.none { it.id == value } == true) return
    clothesState.value = ClothStateReady(state.uri, state.clothe.copy(occasion = if (value in options.occasions) null else value))
}

/** The add button: the picker again, whose picks join the batch. */
fun addMoreClothes(viewModel: AddMultipleClothesViewModel, navigator: Navigator, clothes: List<ClothesState>,
                   onFilter: (Filter?) -> Unit, filter: MutableState<Filter?>) = WardrobeEntry.openPicker(navigator.context)

/**
 * The main button: stores the pick in view (with the type and occasion picked for it) or drops a pick
 * that is no clothe, then shows the next pick not yet dealt with; once all are, it ends the review.
 */
fun confirmCurrentCloth(pagerState: PagerState, clothes: List<ClothesState>, onFilter: (Filter?) -> Unit, viewModel: AddMultipleClothesViewModel,
                        clothesState: MutableState<ClothesState>, filter: MutableState<Filter?>, navigateToAddClothes: AddClothesAction) {
    val state = clothesState.value
    when (state) {
        is ClothStateReady -> viewModel.store(state)
        is ClothStateImage, is ClothStateFailed -> viewModel.drop(state)
        is ClothStateLoading -> return
        else -> {}
    }
    val index = indexOf(clothes, state)
    val open = clothes.indices.filter { it != index && clothes[it].let { s -> s !is FirstClothState && s !is SecondClothState } }
    when {
        open.isNotEmpty() -> { clothesState.value = clothes[open.firstOrNull { it > index } ?: open.first()]; onFilter(filter.value) }
        else -> navigateToAddClothes.invoke()
    }
}

/** A page of the pager: the pick's photo; while it is imported, the spinner with its place in the batch; the system error once its import failed. */
@Composable
fun ClothPage(clothes: List<ClothesState>, page: Int) {
    val state = clothes.getOrNull(page) ?: return
    when (state) {
        is ClothStateLoading -> MultiUploadSpinnerContent(page + 1, clothes.size).invoke(null, currentComposer, 0)
        is ClothStateFailed -> ComposeErrors.SystemErrorContent(androidx.compose.ui.Modifier, currentComposer, 0)
        else -> ClothPhoto(state)
    }
}

/** A pick's photo, or a progress while it is imported. */
@Composable
fun ClothPhoto(state: ClothesState) =
    if (state is ClothStateLoading) CircularProgressIndicator() else RemoteImage((state as? FirstClothState)?.clothe?.uri ?: (state as? ClothStateReady)?.clothe?.uri ?: state.key, null)

/** What became of the pick in view. */
@Composable
fun ClothStateLabel(state: ClothesState, modifier: androidx.compose.ui.Modifier) = Text(
    text = when (state) {
        is ClothStateLoading -> stringResource(R.string.clothes_input_checking_message)
        is ClothStateReady -> state.clothe.clothType.name
        is ClothStateImage -> stringResource(R.string.popup_cloth_check_error_title)
        is ClothStateFailed -> stringResource(R.string.wardrobe_multi_upload_system_error_title)
        is FirstClothState -> stringResource(R.string.screen_clothes_detail_title_added_to_wardrobe)
        is SecondClothState -> stringResource(R.string.button_remove_and_continue)
    },
    modifier = modifier,
)

/** The strip of picks: a tap shows that pick. */
fun LazyListScope.clothThumbnails(clothes: List<ClothesState>, clothesState: MutableState<ClothesState>) =
    items(clothes, key = { it.key }) { state ->
        Box(modifier = androidx.compose.ui.Modifier.size(52.dp).clickable { clothesState.value = state }) { ClothPhoto(state) }
    }

/** The guide for a photo that is no clothe. */
@Composable
fun ClothImageGuide(modifier: androidx.compose.ui.Modifier) = Column(modifier = modifier) {
    Text(text = stringResource(R.string.popup_cloth_check_error_body_not_cloth))
}

/** The pick's type and occasion chips; greyed and inert unless [enabled]. */
@Composable
fun FilterRow(type: ClothType, filter: Filter?, options: FilterOptions, onType: (ClothType) -> Unit, onOption: (String) -> Unit,
              modifier: androidx.compose.ui.Modifier, dimensions: LayoutConfig, enabled: Boolean) = Column(modifier = modifier) {
    Row {
        for (each in ClothType.entries) currentComposer.selectableChip(each.name, null, each == type) { if (enabled) onType(each) }
    }
    Row {
        for (occasion in filter?.occasions.orEmpty())
            currentComposer.selectableChip(occasion.name, null, occasion.id in options.occasions) { if (enabled) onOption(occasion.id) }
    }
}

/**
 * Opens the review sheet over the wardrobe page while a multiple pick is under review: the pick in
 * view follows the pager, the arrows and the strip; the catalogue filter comes from the wardrobe.
 * Returns whether it showed.
 */
@Composable
fun AddMultipleClothesSheet(viewModel: AddMultipleClothesViewModel, navigator: Navigator, filter: Filter?): Boolean {
    val clothes = viewModel.clothes.collectAsState().value
    if (clothes.isEmpty()) return false
    // Its own group, so the page's remembered slots after it stay in place when it comes and goes.
    key("AddMultipleClothesSheet") { ReviewSheet(viewModel, navigator, filter, clothes) }
    return true
}

@Composable
private fun ReviewSheet(viewModel: AddMultipleClothesViewModel, navigator: Navigator, filter: Filter?, clothes: List<ClothesState>) {
    val current = remember { mutableStateOf(clothes.first()) }
    val fresh = clothes.firstOrNull { it.key == current.value.key }
    if (fresh == null) current.value = clothes.first()
    else if (fresh::class != current.value::class) current.value = fresh
    val pagerState = rememberPagerState { clothes.size }
    val page = clothes.indexOfFirst { it.key == current.value.key }
    LaunchedEffect(page) { pagerState.scrollToPage(page) }
    val filterState = remember { mutableStateOf(filter) }
    filterState.value = filter
    val shown = current.value
    val clothe = (shown as? ClothStateReady)?.clothe ?: (shown as? FirstClothState)?.clothe
    val options = FilterResult(occasions = setOfNotNull(clothe?.occasion))
    val reset: (Filter?) -> Unit = { filterState.value = it }
    // Each new list of picks composes the sheet anew, so its title counts them when first composed.
    Column { key(clothes) {
        ColumnScopeInstance.AddMultipleClothesContent(
            LayoutConfig(PanelConfig(160.dp)), viewModel, navigator, { }, clothes, pagerState, current,
            clothe?.clothType ?: ClothType.FULL_SET, filter, options, filterState, reset, reset,
            AddClothesAction { viewModel.finish() },
        )
    } }
}
