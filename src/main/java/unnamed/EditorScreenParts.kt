/*
 * What the editor screen (EditorScreenKt) is built from: its state under this package's name, the
 * guide steps and alerts, the actions it remembers (exit, back, picker launches, the camera, the
 * generate button, the lifecycle effect), and the screen's parts: the top bar, the preview of the
 * portrait or the result, the panel with the clothes lists, the generate button's content, the
 * portrait picker, the guide tooltip, the clothe menu, the sheets and the dialogs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.recordText
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetType
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.virtualtryon.R
import editor.GenOutfitUiState
import editor.OperationState
import editor.savePortraitImage
import kotlinx.coroutines.launch

typealias EditorUiState = editor.EditorUiState
/** A free user who may generate sees the generate label, like a pro user. */
val EditorUiState.isPro: Boolean get() = isFreeUserAllowed
/** The result image (the edited uri) and the picked clothes. */
val EditorUiState.imageUrl: String? get() = editedUri
val EditorUiState.previewUrl: String? get() = editedUri
val EditorUiState.selectedItems: Set<OutfitItem> get() = selectedClothes
/** The editor's mode while generating: the preview is blurred. */
typealias ProcessingEditorMode = GenOutfitUiState.InProgress

/** The editor guide's steps (EditorGuideLambda); the tooltip shows the current one. */
enum class EditorGuideStep { None, ClotheSelection, GeneratingButton }
typealias EditorTooltipState = EditorGuideStep

sealed class EditorAlert
object NoEditorAlert : EditorAlert()
object SingleButtonEditorAlert : EditorAlert()
object TwoButtonEditorAlert : EditorAlert()
data class MessageEditorAlert(val message: String) : EditorAlert()

/** A saved result image. */
data class SavedImage(val uri: Uri) : OperationState()

val HomeViewModel.configRepository: RemoteConfigManager get() = sampleConfigSource
/** The clothe menu lists the user's clothes, then the app's. */
val HomeViewModel.clotheMenuItems: List<OutfitItem>
    get() = uiState.value.yourClothes.filterIsInstance<OutfitItem>() + uiState.value.ourClothes.filterIsInstance<OutfitItem>()
/** A tour step was shown: its flag is kept and its tooltip closes. */
fun HomeViewModel.setTooltipShown(step: Any?) {
    _tooltipState.value = EditorGuideStep.None
    viewModelScope.launch {
        if (step == EditorGuideStep.ClotheSelection) configProvider.setIsClotheSelectionTooltipShown(true) else configProvider.setIsGenerateOutfitTooltipShown(true)
    }
}
/**
 * Saves the result (savePortraitImage); a saved image becomes an outfit of the portrait and the
 * picked clothes, and its gallery uri opens the saved-image dialog (_saveImageState).
 */
fun HomeViewModel.saveResult() = viewModelScope.launch {
    val state = uiState.value
    savePortraitImage()
    val saved = _saveState.value as? editor.SaveImageState.Success ?: return@launch
    state.selectedPortrait?.let { clotheRepository.createOutfit(state.editedUri!!, it, ArrayList(state.selectedClothes.mapNotNull { c -> (c as? ClotheItem)?.clothe })) }
    _saveImageState.value = SavedImage(Uri.parse(saved.savedUrl))
}
fun HomeViewModel.onDismissSaveImageDialog() { _saveImageState.value = null }
fun HomeViewModel.updateClotheType(clothe: Any?, type: Any?) {
    viewModelScope.launch { clotheRepository.saveClothe((clothe as Clothe).copy(clothType = type as ClothType)) }
}

/** 6: on every resume the pro status is read again (a purchase made meanwhile); 7: a taken photo selects its portrait. */
class EditorCallback(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : ok2 {
    override fun invoke(value: Any?): Any? {
        if (kind == 6) {
            val viewModel = second as HomeViewModel
            (first as androidx.lifecycle.LifecycleOwner).lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) viewModel._confirmPurchaseStatus.value = viewModel.configProvider.hasProOrLifetimeAccess()
            })
        } else if (value == true) {
            (first as HomeViewModel).selectImageUri((second as Uri).toString())
        }
        return Unit
    }
}

/** The alerts' and the guide's view-model actions: 0, 1 and 9 close the alert, 8 takes the tour to the generate button. */
class ViewModelAction(@JvmField val viewModel: HomeViewModel, @JvmField val kind: Int) : nk2 {
    override fun invoke(): Any? {
        if (kind == 8) viewModel._tooltipState.value = EditorGuideStep.GeneratingButton else viewModel._alertState.value = NoEditorAlert
        return Unit
    }
}

/** Leaving the editor: the confirm (onDismiss first) leaves; the back shows the exit dialog while a result is kept, else leaves. */
class ExitEditorAction private constructor(@JvmField val viewModel: HomeViewModel, @JvmField val onDismiss: nk2, @JvmField val dialog: g74<*>,
                                           @JvmField val confirm: Boolean) : nk2 {
    constructor(onDismiss: nk2, viewModel: HomeViewModel, dialog: g74<*>) : this(viewModel, onDismiss, dialog, true)
    constructor(viewModel: HomeViewModel, onDismiss: nk2, dialog: g74<*>) : this(viewModel, onDismiss, dialog, false)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (dialog as MutableState<Any?>).value = !confirm && viewModel.uiState.value.editedUri != null
        if (confirm || viewModel.uiState.value.editedUri == null) onDismiss()
        return Unit
    }
}

/** 8: the generate button runs its action. */
class ButtonClickAction(@JvmField val kind: Int, @JvmField val action: nk2, @JvmField val layoutState: EditorPanelState) : nk2 {
    override fun invoke(): Any? = action()
}

/** Opens the asset picker for a clothe (0) or a portrait (1). */
class LaunchPickerAction(@JvmField val launcher: e.j, @JvmField val context: Context,
                         @JvmField val kind: Int) : nk2 {
    override fun invoke(): Any? {
        val type = if (kind == 0) AssetType.CLOTHE else AssetType.PORTRAIT
        launcher.a(com.facebook.appevents.i_2.v(context, AssetPickerConfig(type, MediaType.PHOTO, SelectionType.Single, true, true)))
        return Unit
    }
}

/** 8: takes a photo into [uri]. */
class TakePhotoAction(@JvmField val launcher: e.j, @JvmField val uri: Uri,
                      @JvmField val handler: i8, @JvmField val kind: Int) : nk2 {
    override fun invoke(): Any? { launcher.a(uri); return Unit }
}

/** The saved image's actions: 0 back to the main screen, 1 rates the app. */
class ActivityAction(@JvmField val activity: Activity, @JvmField val kind: Int) : nk2 {
    override fun invoke(): Any? {
        if (kind == 0) activity.finish() else com.bumptech.glide.c_2.H(activity)
        return Unit
    }
}

/** The restart lambdas: the stand-in composer recomposes the whole screen, so they re-run the function. */
class EditorScreenRestart(val onDismiss: nk2, val modifier: i34, val viewModel: EditorViewModel, val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? = EditorScreen(onDismiss, modifier, viewModel, composer as st0, changed or 1)
}
class EditorContentRestart(val showResult: Boolean, val progress: Int, val uiState: EditorUiState, val editorMode: EditorMode, val a: nk2, val b: ok2,
                           val c: ok2, val d: nk2, val e: ok2, val f: ok2, val g: ok2, val h: ok2, val i: ok2, val j: nk2, val modifier: i34,
                           val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? =
        EditorContent(showResult, progress, uiState, editorMode, a, b, c, d, e, f, g, h, i, j, modifier, composer as st0, changed or 1)
}

/**
 * The scaffold's body as EditorScreen calls it: editor.EditorContent with the same holders in its own order. EditorContent has
 * no place for loadingMessage (its loading overlay follows the save and import states), so that one goes no further.
 */
private typealias ResultLauncher = androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, *>
fun EditorScaffoldContent(confirmPurchase: wm6, context: Context, uiState: wm6, editorUiState: wm6, clothePickerLauncher: ResultLauncher,
                          viewModel: HomeViewModel, tooltipState: wm6, errorMessage: wm6, loadingMessage: wm6, portraitPickerLauncher: ResultLauncher,
                          editorState: wm6, selectedClothe: wm6, showDailyLimit: wm6, clotheMenuState: wm6, showPortraitPicker: wm6,
                          saveImageState: wm6) =
    editor.EditorContent(clothePickerLauncher, context, viewModel, tooltipState, uiState, editorState, confirmPurchase, errorMessage,
        portraitPickerLauncher, editorUiState, selectedClothe, showDailyLimit, clotheMenuState, showPortraitPicker, saveImageState)

private fun st0.button(label: String, onClick: () -> Any?) =
    emit("Button", { modifier = Modifier.clickable { onClick() } }) { recordText(label, Modifier) }
private fun st0.text(id: Int) = StringResources.stringResource(id, this)
private fun action(block: () -> Any?) = object : NoArgAction { override fun invoke(): Any? = block() }

/**
 * The top bar: back (shows the exit dialog or leaves) and, with a result kept, Save, which asks through the save-quality popup
 * (ContentLambda 0): its pro row saves for a pro user and opens the premium screen for any other, its free row saves.
 */
class EditorTopBar(val viewModel: HomeViewModel, val onBack: nk2, val editorState: Any?, val uiState: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val host = androidx.compose.runtime.remember { PopupHost() }
        (composer as st0).emit("TopBar") {
            composer.emit("IconButton", { description = "Back"; onClick = { onBack() } })
            if (viewModel.uiState.value.editedUri != null) composer.emit("IconButton", { description = "Save"; onClick = { host.shown.value = viewModel } })
        }
        if (host.shown.value != null) composer.emit("Dialog") {
            val context = composer.consume(androidx.compose.ui.platform.LocalContext)
            val pro = action { if (viewModel._confirmPurchaseStatus.value) viewModel.saveResult() else context.startActivity(AppHelper.createIntent(context, "save_popup")) }
            ContentLambda(viewModel, host, action { host.shown.value = null }, pro, action { viewModel.saveResult() }, 0)
                .invoke(androidx.compose.foundation.layout.ColumnScopeInstance, composer, 0)
        }
        return Unit
    }
}

/** The generate button's content: the tries left for a user who is not pro. */
class GenerateButtonContent(val uiState: EditorUiState, val showResult: Boolean, val progress: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (!showResult) recordText(androidx.compose.ui.res.stringResource(R.string.editor_tries_left, progress), Modifier)
        return Unit
    }
}

/** The panel's height. */
class EditorPanelState { @JvmField val c = PanelHeight() }
class PanelHeight { fun h(): Float = 320f }

object m43 {
    @JvmStatic fun H(composer: st0): EditorPanelState {
        var state = composer.rememberedValue()
        if (state === nt0.a) { state = EditorPanelState(); composer.updateRememberedValue(state) }
        return state as EditorPanelState
    }

    /**
     * The panel: the tabs (the app's clothes, the user's), the picked clothes, the selected tab's
     * list (a tap picks or drops a clothe; a picked one opens its sheet) and the add button (the picker).
     */
    @JvmStatic fun d(uiState: EditorUiState, onAdd: nk2, onClotheClick: ok2, onOpenClothe: ok2, onOption: ok2, onSelectTab: ok2,
                     layoutState: EditorPanelState, modifier: Modifier, composer: st0, changed: Int) {
        composer.emit("Column", { this.modifier = modifier }) {
            composer.emit("Row") {
                for ((tab, label) in listOf(0 to R.string.wardrobe_tab_our_clothes, 1 to R.string.tabbar_wardrobe)) {
                    composer.emit("Tab", { this.modifier = Modifier.selectable(uiState.selectedTab == tab) { onSelectTab(tab) } }) {
                        recordText(composer.text(label), Modifier)
                    }
                }
            }
            val items = (if (uiState.selectedTab == 1) uiState.yourClothes else uiState.ourClothes).filterIsInstance<OutfitItem>()
            // The traditional costume whose sheet is open.
            val costume = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<TraditionalCostumeItem?>(null) }
            composer.emit("LazyRow") {
                for (item in items) {
                    val picked = item in uiState.selectedClothes
                    // A costume shows its card (ComposeContentLambda2 19) and opens its sheet.
                    composer.emit("Item", { this.modifier = Modifier.selectable(picked) { if (item is TraditionalCostumeItem) costume.value = item else onClotheClick(item) } }) {
                        if (item is TraditionalCostumeItem) ComposeContentLambda2(item.traditionalCostume, 19).invoke(composer, 0)
                        else androidx.compose.foundation.recordImage("AsyncImage", null, item.clotheId, Modifier)
                    }
                }
            }
            composer.button(composer.text(R.string.common_add), onAdd)
            // The costume's sheet (name, thumbnail, description): Try on selects it (the list's tap) and closes; the share icon closes.
            costume.value?.let { item ->
                composer.emit("Sheet") {
                    CostumeDetailContent(object : androidx.compose.ui.input.nestedscroll.NestedScrollConnection {}, CostumeListStateHolder(),
                        item.traditionalCostume, androidx.compose.runtime.mutableStateOf(CostumeHeaderSizes(120.dp, 160.dp, 24.dp, 16.dp, 160.dp)),
                        androidx.compose.runtime.rememberCoroutineScope(), L.V1_2(), { costume.value = null }, {}, { onClotheClick(item); costume.value = null })
                }
            }
        }
    }

    /** The guide's tooltip: the editor's tour (EditorGuideLambda) shows the current step. */
    @JvmStatic fun f(step: EditorTooltipState, controller: Any?, onShown: ok2, onDone: nk2, modifier: Modifier?, composer: st0, changed: Int) =
        EditorTour(step, onShown, onDone)
}

/**
 * The preview: the result image when there is one, else the selected portrait, and the picked clothes over it. A picked clothe's
 * tap sets the clothe menu's state to its source type (onMenu: EditorContent's StateUpdater 1), so ClotheMenuSheet opens on
 * that type; its badge drops it (onRemove: unselectClothe). onSelect (ViewModelCallback 3, a menu pick) is the menu's, which
 * EditorScreen hands selectClothe itself; onUpgrade is ActionLambda 10 on the composition's navigator, which the editor's
 * activity does not provide (null), so the preview draws no entry for it.
 */
fun dh3.h(imageUrl: String?, selected: Set<OutfitItem>, portraitUri: String?, previewUrl: String?, onMenu: ok2, onRemove: ok2, onSelect: ok2,
          onUpgrade: nk2, modifier: Modifier, composer: st0, changed: Int) {
    composer.emit("Box", { this.modifier = modifier }) {
        val shown = imageUrl ?: portraitUri
        if (shown != null) androidx.compose.foundation.recordImage("AsyncImage", null, if (imageUrl != null) "Result" else "Portrait", Modifier)
        for (item in selected) {
            composer.emit("Item", { this.modifier = Modifier.clickable { onMenu(gp4(true, item.sourceType)) } }) {
                androidx.compose.foundation.recordImage("AsyncImage", null, item.clotheId, Modifier)
                composer.emit("IconButton", { image = R.drawable.minus; onClick = { onRemove(item) } })
            }
        }
    }
}

/** The portrait picker: the portraits (a tap selects one and closes), the camera and the gallery. */
fun lt6.g(portraits: List<Portrait>, current: Portrait?, onClose: nk2, onSelect: ok2, onAction: ok2, onCamera: nk2, onGallery: nk2,
          modifier: Modifier?, composer: st0, changed: Int) {
    composer.emit("Sheet") {
        for (portrait in portraits) {
            composer.emit("Item", { this.modifier = Modifier.selectable(portrait == current) { onSelect(portrait); onClose() } }) {
                androidx.compose.foundation.recordImage("AsyncImage", null, portrait.id, Modifier)
            }
        }
        composer.emit("IconButton", { description = "Camera"; onClick = { onCamera() } })
        composer.emit("IconButton", { description = "Gallery"; onClick = { onGallery() } })
    }
}

/** The scaffold: the top bar above the content, which gets no insets. */
fun wf4.d(modifier: Modifier?, topBar: (Any?, Any?) -> Any?, bottomBar: Any?, snackbarHost: Any?, fab: Any?, fabPosition: Int, container: Long,
          content: Long, insets: Any?, body: Any?, composer: st0, changed: Int, defaults: Int) {
    composer.emit("Scaffold", { this.modifier = modifier ?: Modifier }) {
        topBar(composer, 0)
        (body as oa.f_2).b(androidx.compose.foundation.layout.PaddingValues(), composer, 0)
    }
}

object DailyLimitDialogKt {
    /** The free tries of the day are used up: Upgrade (SettingsClickAction 0, the premium screen) or OK. */
    @JvmStatic fun DailyLimitDialog(limit: Int, onDismiss: nk2, composer: st0, changed: Int) =
        composer.emit("Dialog") {
            recordText(composer.text(R.string.popup_daily_limit_title), Modifier)
            recordText(androidx.compose.ui.res.stringResource(R.string.popup_daily_limit_body, limit), Modifier)
            val context = composer.consume(androidx.compose.ui.platform.LocalContext)
            composer.button(composer.text(R.string.popup_need_credit_button_upgrade_pro)) { onDismiss(); SettingsClickAction(context, 0).invoke() }
            composer.button(composer.text(R.string.common_ok), onDismiss)
        }
}

object EditorSheetsKt {
    @JvmStatic fun ExitEditorDialog(onDismiss: nk2, onCancel: nk2, onConfirm: nk2, composer: st0, changed: Int) =
        composer.emit("Dialog") {
            composer.button(composer.text(R.string.common_cancel), onCancel)
            composer.button(composer.text(R.string.common_exit), onConfirm)
        }
    @JvmStatic fun ClotheDetailSheet(clothe: Clothe, filter: Filter, onDismiss: nk2, composer: st0, changed: Int) =
        composer.emit("Sheet") {
            androidx.compose.foundation.recordImage("AsyncImage", null, clothe.id, Modifier)
            composer.button(composer.text(R.string.common_close), onDismiss)
        }
    /** The cloth types of a user's clothe; a tap changes it. */
    @JvmStatic fun ClotheTypeSheet(clothe: Clothe, filter: Filter, onUpdate: (Any?, Any?) -> Any?, onDismiss: nk2, composer: st0, changed: Int) =
        composer.emit("Sheet") {
            for ((type, label) in listOf(ClothType.TOP to R.string.home_tab_menu_top, ClothType.BOTTOM to R.string.home_tab_menu_bottom,
                                         ClothType.FULL_SET to R.string.home_tab_menu_fullset)) {
                composer.emit("Chip", { modifier = Modifier.selectable(clothe.clothType == type) { onUpdate(clothe, type); onDismiss() } }) {
                    recordText(composer.text(label), Modifier)
                }
            }
        }
}

object ClotheMenuSheetKt {
    /** The clothes of one source type (all when none), each by its image's uri: a tap picks one and closes; add opens the picker. */
    @JvmStatic fun ClotheMenuSheet(items: List<OutfitItem>, sourceType: SourceType?, onSelect: ok2, onPick: nk2, onClose: nk2, modifier: Modifier?,
                                   composer: st0, changed: Int) =
        composer.emit("Sheet") {
            for (item in items.filter { sourceType == null || it.sourceType == sourceType }) {
                composer.emit("Item", { this.modifier = Modifier.clickable { onSelect(item); onClose() } }) {
                    androidx.compose.foundation.recordImage("AsyncImage", null, item.url, Modifier)
                }
            }
            composer.button(composer.text(R.string.common_add), onPick)
        }
}

object EditorMessagesKt {
    @JvmStatic fun MessageBanner(message: String, modifier: Modifier, composer: st0, changed: Int, defaults: Int) = recordText(message, modifier)
    /** The saved-image sheet: ComposePopupContent's saved-image body (preview, share, the two actions). */
    @JvmStatic fun SaveImageDialog(uri: Uri, onHome: nk2, onRate: nk2, onDismiss: nk2, composer: st0, changed: Int) =
        composer.emit("Dialog") {
            ComposePopupContent(uri, kotlinx.coroutines.MainScope(), L.V1_2(), onDismiss, onHome, onRate, 3)
                .invoke(androidx.compose.foundation.layout.ColumnScopeInstance, composer, 1)
        }
}

object SingleButtonAlertDialogKt {
    @JvmStatic fun SingleButtonAlertDialog(onClick: nk2, composer: st0, changed: Int) =
        composer.emit("Dialog") { composer.button(composer.text(R.string.common_ok), onClick) }
}

object TwoButtonAlertDialogKt {
    @JvmStatic fun TwoButtonAlertDialog(onFirst: nk2, onSecond: nk2, composer: st0, changed: Int) =
        composer.emit("Dialog") { composer.button(composer.text(R.string.common_cancel), onFirst); composer.button(composer.text(R.string.common_ok), onSecond) }
}
