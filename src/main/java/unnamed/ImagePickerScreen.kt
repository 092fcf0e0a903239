/*
 * The picker screen's own pieces that ImagePickerComposables and PickerSectionContent call: the
 * picker view model's flows and actions under the names the screen reads (joined to what
 * ImagePickerViewModel holds), the pick results and errors the dialogs show, the top bar, the album
 * tabs, the guide, warning and error dialogs, the clothe filter panel and the picker body
 * (ImagePickerScreen.imagePickerContent: the album tabs over the grid).
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

typealias AssetType = com.calvoza.telrevel.screen.imagepicker.data.AssetType

/** A sample clothe picked from the sample config: the filter panel edits it before it is kept. */
typealias ClotheSelection = SampleClotheResult

// The view model's flows under the screen's names.
@Suppress("UNCHECKED_CAST") val ImagePickerViewModel.state: StateFlow<PickerUiState> get() = uiState as StateFlow<PickerUiState>
@Suppress("UNCHECKED_CAST") val ImagePickerViewModel.loading: StateFlow<Boolean> get() = isLoading as StateFlow<Boolean>
val ImagePickerViewModel.pickResult: StateFlow<Any?> get() = selectionResult
@Suppress("UNCHECKED_CAST") val ImagePickerViewModel.error: StateFlow<ErrorType?> get() = errorState as StateFlow<ErrorType?>

fun ImagePickerViewModel.dismissError() = clearError()
fun ImagePickerViewModel.onImageHandled() = clearSelectedAsset()
fun ImagePickerViewModel.setSelectedAlbum(album: Any?) { selectedAlbum.value = album }
fun ImagePickerViewModel.unselectAsset(asset: Any?) { selectedAssets.value = (selectedAssets.value as List<*>) - asset }

private val filterFlows = java.util.WeakHashMap<ImagePickerViewModel, StateFlow<Filter?>>()

/** Records that the guide of the picked kind was shown. */
fun ImagePickerViewModel.onGuideShown() {
    viewModelScope.launch {
        if (getPickerConfig().objectType == AssetType.CLOTHE) sessionPreferences.setIsPickClotheGuideShown(true)
        else sessionPreferences.setIsPickPortraitGuideShown(true)
    }
}

/** The wardrobe's filter (occasions, categories, seasons, colours) for the sample clothe panel. */
val ImagePickerViewModel.filter: StateFlow<Filter?>
    get() = filterFlows.getOrPut(this) {
        MutableStateFlow<Filter?>(null).also { flow -> viewModelScope.launch { flow.value = nationalFilterSource.loadFilter() } }
    }

/** The panel changed the picked sample clothe's type and filters: it stays picked with them. */
fun ImagePickerViewModel.onSampleClotheSelected(clothe: Clothe, type: ClothType, selection: FilterSelection, context: Context) {
    selectionResult.value = SampleClotheResult(clothe.copy(clothType = type, occasion = selection.descriptions.firstOrNull() ?: clothe.occasion))
}

/** The panel's submit: keeps the sample clothe with its type and filters (persistClothe). */
suspend fun ImagePickerViewModel.loadSampleClothes(clothe: Clothe, type: ClothType, selection: FilterSelection) {
    persistClothe(selection, type, clothe)
}

/** The screen's references to the view model's album pick (kind 5) and asset unpick (kind 6), as compiled. */
class BoundMethodReference(val arity: Int, val receiver: Any?, val owner: Class<*>, val name: String, val signature: String, val flags: Int, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val viewModel = receiver as ImagePickerViewModel
        if (kind == 5) viewModel.setSelectedAlbum(item) else viewModel.unselectAsset(item)
        return Unit
    }
}

// The picker config's fields under the screen's names.
val AssetPickerState.asset: AssetPickerConfig get() = options
val AssetPickerConfig.type: AssetType get() = objectType
val AssetPickerConfig.selection get() = selectionType

/** An error the picker shows: every error type is a dialog with the unknown-error texts. */
val ErrorType.isDialog: Boolean get() = true
val ErrorType.titleRes: Int get() = R.string.popup_error_unknown_title
val ErrorType.messageRes: Int get() = R.string.popup_error_unknown_body

/** What a check said of a picked image. */
enum class ImageIssue { WARNING, INVALID, SUGGESTION }
/** A picked image with what its check found. */
data class PickedImage(val uri: Uri, val issue: ImageIssue)
/** A picked image is being checked. */
object CheckingImage

/** What the picker screen's grid is built from: the activity's grid items (albums' photos, samples, camera, permission). */
class ProviderHolder(val gridItems: LazyGridScope.() -> Unit) {
    /** The value UiEventHandler 7 provides. */
    val providerState = androidx.compose.runtime.mutableStateOf<Any?>(null)
}
/** The sheet's picker screen: the grid's provider and the settings action. */
class PickerSelection(val providerHolder: ProviderHolder, val onPermissionSettings: () -> Unit)

enum class MediaAccess { Full, Partial, Denied }
class MediaPermission(val access: StateFlow<MediaAccess> = MutableStateFlow(MediaAccess.Full))
val LocalMediaPermission = staticCompositionLocalOf { MediaPermission() }

fun androidx.compose.ui.Modifier.pickerGridArea(): androidx.compose.ui.Modifier = this

/** The grid's items as the activity provides them. */
fun LazyGridScope.imagePickerGridItems(
    assetState: AssetPickerState, providerHolder: ProviderHolder, multiImages: List<*>, onSelectSample: (String) -> Unit,
    onBack: (Boolean) -> Unit, onCameraClick: () -> Unit, onDone: (Boolean) -> Unit, onItemClick: (PortraitItem) -> Unit,
    onDismiss: (Boolean) -> Unit, mediaAccess: MediaAccess, mediaPermission: MediaPermission
) = providerHolder.gridItems(this)

val PromptTextColor = Color(0xFF475467)
val NoticeBackgroundColor = Color(0xFFF4EBFF)
val NoticeShape = androidx.compose.foundation.shape.RoundedCornerShape(Dp(8f))
val NoticeTextColor = Color(0xFF53389E)

/** The primary button with a text and a height. */
operator fun ButtonComposable.invoke(text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, height: Dp) =
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text = text) }

/** The loading overlay with an optional message under the spinner. */
@Composable
fun LoadingOverlay(modifier: Modifier?, message: String?) {
    Box(modifier = modifier ?: Modifier) {
        LoadingOverlay(Modifier)
        if (message != null) Text(text = message)
    }
}

/** An album as a tab of the album row. */
@Composable
fun PortraitItemTab(item: PortraitItem, selected: Boolean, onClick: () -> Unit) =
    Tab(selected = selected, onClick = onClick, text = { Text(text = item.name) })

/** The top bar: back, the title of the picked kind, and the guide button. */
@Composable
fun PickerTopBar(uiState: PickerUiState, onBack: () -> Unit, onGuideClick: () -> Unit) {
    TopAppBar(
        title = { Text(text = stringResource(if (uiState.asset.type == AssetType.CLOTHE) R.string.image_picker_title_select_clothe else R.string.portrait_picker_your_portrait_section_title)) },
        navigationIcon = { IconButton(onClick = onBack) { Icon(painterResource(R.drawable.back), contentDescription = "Back") } },
        actions = { IconButton(onClick = onGuideClick) { Icon(painterResource(R.drawable.help_circle), contentDescription = "Guide") } }
    )
}

/** A dialog with a title, a message, a confirm button and, when [dismissText] is given, a second button; [more] adds buttons after them. */
@Composable
private fun PickerDialog(title: String, message: String, confirmText: String, onConfirm: () -> Unit, dismissText: String?, onDismiss: () -> Unit,
                         more: () -> Unit = {}) {
    Dialog(onDismissRequest = onDismiss) {
        Column {
            Text(text = title)
            Text(text = message)
            Row {
                if (dismissText != null) Button(onClick = onDismiss) { Text(text = dismissText) }
                Button(onClick = onConfirm) { Text(text = confirmText) }
                more()
            }
        }
    }
}

@Composable
fun PortraitGuideDialog(onDismiss: () -> Unit) = PickerDialog(stringResource(R.string.image_picker_guide_portrait_title),
    stringResource(R.string.image_picker_guide_portrait_body), stringResource(R.string.common_got_it), onDismiss, null, onDismiss)

@Composable
fun ClotheGuideDialog(onDismiss: () -> Unit) = PickerDialog(stringResource(R.string.image_picker_guide_clothe_title),
    stringResource(R.string.image_picker_guide_clothe_body), stringResource(R.string.common_got_it), onDismiss, null, onDismiss)

@Composable
fun ErrorDialog(onDismiss: () -> Unit, title: String, message: String, more: () -> Unit = {}) =
    PickerDialog(title, message, stringResource(R.string.common_ok), onDismiss, null, onDismiss, more)

@Composable
fun ImageWarningDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) = PickerDialog(stringResource(R.string.popup_cloth_check_warning_title),
    stringResource(R.string.popup_cloth_check_warning_body_unclear_cloth), stringResource(R.string.common_continue_anyway), onConfirm,
    stringResource(R.string.common_cancel), onDismiss)

@Composable
fun InvalidImageDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) = PickerDialog(stringResource(R.string.popup_cloth_check_error_title),
    stringResource(R.string.popup_cloth_check_error_body_not_cloth), stringResource(R.string.common_ok), onConfirm, null, onDismiss)

@Composable
fun ImageSuggestionDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) = PickerDialog(stringResource(R.string.popup_model_check_error_title),
    stringResource(R.string.popup_cloth_check_warning_body_unclear_cloth), stringResource(R.string.common_continue_anyway), onConfirm,
    stringResource(R.string.common_cancel), onDismiss)

/** The sample clothe's panel: its type as chips (a tap changes it), Done keeps it, Close drops the pick. */
@Composable
fun FilterPanelSection(clothe: Clothe, filter: Filter, onChanged: (ClothType, FilterSelection) -> Unit, onSubmit: (ClothType, FilterSelection) -> Unit, onDismiss: () -> Unit) {
    val selection = FilterSelection(setOfNotNull(clothe.category), setOfNotNull(clothe.occasion), clothe.seasons.orEmpty(), clothe.colors.orEmpty())
    Column {
        Row { for (type in ClothType.entries) currentComposer.selectableChip(type.name, null, type == clothe.clothType) { onChanged(type, selection) } }
        Button(onClick = { onSubmit(clothe.clothType, selection) }) { Text(text = stringResource(R.string.common_done)) }
        Button(onClick = onDismiss) { Text(text = stringResource(R.string.common_close)) }
    }
}

/** The picker body (PickerSectionContent variant 0): the album tabs and, with photo access refused, the settings prompt over the grid; the multiple pick's button below it. */
object ImagePickerScreen {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun imagePickerContent(
        uiState: PickerUiState, items: List<*>, pickerSelection: PickerSelection, onAlbumSelected: Function1<*, *>, onSelect: Function1<*, *>,
        onOption: Function1<*, *>, onClose: Function0<*>, onSelection: Function1<*, *>, onFinish: Function0<*>, onUnselect: Function1<*, *>,
        onExtra: Function0<*>, modifier: Modifier, composer: st0, changed: Int
    ) {
        Column(modifier = modifier) {
            val album = uiState.selectedAlbum as PortraitItem?
            if (album != null) ItemIndicatorRow(album, uiState.albums as List<PortraitItem>, { (onAlbumSelected as (Any?) -> Any?)(it) })
            // Photo access refused: the prompt whose button opens the app's settings.
            if (LocalMediaPermission.current.access.collectAsState().value == MediaAccess.Denied) PermissionSettingsPrompt(pickerSelection.onPermissionSettings)
            MultiSelectionContent(
                uiState, items as List<PortraitItem>, pickerSelection.providerHolder,
                onBack = { onClose() }, onDone = { onFinish() }, onSelectSample = { (onSelect as (Any?) -> Any?)(it) }, onCameraClick = {},
                onItemClick = { (onUnselect as (Any?) -> Any?)(it) }, onRetry = { (onOption as (Any?) -> Any?)(true) },
                onDismiss = { (onSelection as (Any?) -> Any?)(it) }, onPermissionRequest = { onExtra() }
            )
        }
    }
}
