/*
 * Builds the image editor screen and its body layout. EditorScreen either takes the passed view
 * model or resolves one from the current view model store owner. It reads the view model's state
 * fields and caches callbacks and state holders across passes. It then shows dialogs, sheets and
 * pickers depending on those holders and hands the rest to a root box holding EditorTopBar and
 * EditorScaffoldContent. EditorContent lays out the body: a preview with an optional blurred
 * overlay, a panel, and a bottom button whose text depends on pro status and result. Each cached
 * value is read back and stored in a fixed order on every pass.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.content.FileProvider
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.config.model.DailyLimitUsage
import com.calvoza.telrevel.virtualtryon.R
import dev.chrisbanes.haze.HazeSourceElement
import java.io.File

/**
 * Lays out a root box with a column and a bottom-aligned gradient box as its children. The column
 * holds a content box (preview plus optional blur overlay) followed by the panel, and the gradient
 * box holds the generate or upgrade button. On a full pass the root uses companion, not the passed
 * modifier.
 */
fun EditorContent(
    showResult: Boolean,
    progress: Int,
    uiState: EditorUiState,
    editorMode: EditorMode,
    onRemoveSelectedClothe: nk2,
    onUpdateClotheType: ok2,
    onClickToggleFavoriteClothe: ok2,
    onRemoveSelectedPortrait: nk2,
    onTogglePortraitType: ok2,
    onClickSelectPortrait: ok2,
    onClickToggleFavoritePortrait: ok2,
    handleGenOutfit: ok2,
    onClickGenerateOutfit: ok2,
    onClickUpgradePro: nk2,
    modifier: i34,
    composer: st0,
    changed: Int,
) {
    // Every Q(key) below is closed by p(false) in the same branch, and every U() node opening by a
    // later p(true), so a new branch or node needs its own matching close or later groups shift.
    composer.S(1440022257)
    // Each argument gets a 3-bit slot starting at bit 1, in parameter order. The lower value of a
    // pair is taken when the check on that argument returns false. onClickToggleFavoriteClothe
    // adds no bits here, so its slot (bits 19 to 21) only carries what changed holds.
    val dirty = changed or
            (if (composer.g(showResult)) 4 else 2) or
            (if (composer.d(progress)) 32 else 16) or
            (if (composer.f(uiState)) 256 else 128) or
            (if (composer.h(editorMode)) 2048 else 1024) or
            (if (composer.h(onRemoveSelectedClothe)) 16384 else 8192) or
            (if (composer.h(onUpdateClotheType)) 131072 else 65536) or
            (if (composer.h(onRemoveSelectedPortrait)) 8388608 else 4194304) or
            (if (composer.h(onTogglePortraitType)) 67108864 else 33554432) or
            (if (composer.h(onClickSelectPortrait)) 536870912 else 268435456)
    // Slots for the last four callbacks, with 0x6000 fixed for modifier. For example, if all four
    // checks return false this gives 2 or 16 or 128 or 1024 or 24576 = 25746, and 25746 and 0x2493
    // = 9362, which matches the skip test below.
    val dirty1 = (if (composer.h(onClickToggleFavoritePortrait)) 4 else 2) or
            (if (composer.h(handleGenOutfit)) 32 else 16) or
            (if (composer.h(onClickGenerateOutfit)) 256 else 128) or
            (if (!composer.h(onClickUpgradePro)) 1024 else 2048) or
            0x6000
    val value: i34
    // Skip when none of the parameters changed
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x2493) == 9362 && composer.x()) {
        composer.K()
        // A skipped pass keeps the caller's modifier for the restart lambda; a full pass hands
        // companion instead.
        value = modifier
    } else {
        // layoutState is shared by the panel height and the button click object, so both react to
        // the same instance.
        val layoutState = m43.H(composer)
        val topStart = qn0.c
        val rootPolicy = kb0.d(topStart, false)
        val rootKeyHash = composer.P
        val rootLocals = composer.m()
        val companion = f34.b
        val rootModifier = gk4.Q(composer, companion)
        // Every node here follows the same sequence: U(), then l(nodeFactory) when composer.O is
        // true or d0() otherwise, then the kt0 values paired with policy, locals, key hash and
        // modifier. Keep that order and pairing for each new node.
        val nodeFactory = kt0.b
        // Root box node
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = kt0.f
        oo6.C(composer, setMeasurePolicy, rootPolicy)
        val setLocals = kt0.e
        oo6.C(composer, setLocals, rootLocals)
        val setKeyHash = kt0.g
        // The key-hash step runs on the O path, or when G() differs from the hash captured before
        // U() was called.
        if (composer.O || composer.G() != rootKeyHash) {
            sx0.o(rootKeyHash, composer, rootKeyHash, setKeyHash)
        }
        val setModifier = kt0.d
        oo6.C(composer, setModifier, rootModifier)

        // Column node
        val columnModifier = androidx.compose.foundation.a.b(companion, wo0.f, ad4.i)
        val columnPolicy = kp0.a(dh3.e, qn0.B, composer, 0)
        val columnKeyHash = composer.P
        val columnLocals = composer.m()
        val materializedColumn = gk4.Q(composer, columnModifier)
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        oo6.C(composer, setMeasurePolicy, columnPolicy)
        oo6.C(composer, setLocals, columnLocals)
        if (composer.O || composer.G() != columnKeyHash) {
            sx0.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        oo6.C(composer, setModifier, materializedColumn)

        // Content box node
        val fillMaxSize = androidx.compose.foundation.layout.d.c
        val contentModifier = np0.a(fillMaxSize)
        val contentPolicy = kb0.d(topStart, false)
        val contentKeyHash = composer.P
        val contentLocals = composer.m()
        val materializedContent = gk4.Q(composer, contentModifier)
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        oo6.C(composer, setMeasurePolicy, contentPolicy)
        oo6.C(composer, setLocals, contentLocals)
        if (composer.O || composer.G() != contentKeyHash) {
            sx0.o(contentKeyHash, composer, contentKeyHash, setKeyHash)
        }
        oo6.C(composer, setModifier, materializedContent)
        // One kr2 instance is created the first time G() returns the empty marker and is stored
        // with a0. Later passes reuse it, so the source and the overlay keep sharing one haze
        // state.
        var rememberedHazeState = composer.G()
        val empty = nt0.a
        if (rememberedHazeState == empty) {
            rememberedHazeState = kr2()
            composer.a0(rememberedHazeState)
        }
        val hazeState = rememberedHazeState as kr2
        val selectedPortrait = uiState.selectedPortrait
        val portraitUri = selectedPortrait?.uri
        // The preview is marked as a haze source with hazeState. The overlay below reads the same
        // hazeState, so replacing either instance would break the link between them.
        val sourceModifier = fillMaxSize.j(HazeSourceElement(hazeState))
        // Moves dirty1 slots into the callee's parameter slots. The onClickGenerateOutfit bits 7
        // to 9 go to bits 13 to 15 (argument 4). Favourite-portrait bits 1 to 3 go to 16 to 18.
        // handleGenOutfit bits 4 to 6 go to 19 to 21. Upgrade bits 10 to 12 go to 22 to 24.
        // 0x6000000 fills the modifier slot.
        val shiftedDirty1 = dirty1 shl 15
        dh3.h(
            uiState.imageUrl,
            uiState.selectedItems,
            portraitUri,
            uiState.previewUrl,
            onClickGenerateOutfit,
            onClickToggleFavoritePortrait,
            handleGenOutfit,
            onClickUpgradePro,
            sourceModifier,
            composer,
            ((dirty1 shl 6) and 0xe000) or 0x6000000 or (shiftedDirty1 and 0x70000) or
                    (shiftedDirty1 and 0x380000) or ((dirty1 shl 12) and 0x1c00000)
        )
        // Blurred overlay on top of the content while in this mode
        if (editorMode is ProcessingEditorMode) {
            // Overlay only while editorMode is ProcessingEditorMode; it is added after the preview
            // inside the same box, so it sits above it.
            composer.Q(1107774270)
            val surfaceColor = (composer.k(bp0.a) as ap0).p
            // Tint alpha comes from dh3.N of the surface colour. A result of 0.5 or more gives
            // 0.6, and anything lower, for example 0.3, gives 0.65.
            val tintColor = ro0.b(surfaceColor, if (dh3.N(surfaceColor) >= 0.5f) 0.6f else 0.65f)
            val tint = nr2(tintColor, 3, null)
            val defaultTint = nr2.d
            val tints = eo0.c(tint)
            val hazeStyle = lr2(surfaceColor, tints, 24.0f, defaultTint)
            // HazeEffectConfig(28) is built once and reused from G() on later passes, like
            // hazeState.
            var hazeConfig = composer.G()
            if (hazeConfig == empty) {
                hazeConfig = HazeEffectConfig(28)
                composer.a0(hazeConfig)
            }
            kb0.a(dev.chrisbanes.haze.a.a(fillMaxSize, hazeState, hazeStyle, hazeConfig as ok2), composer, 0)
            composer.p(false)
        } else {
            // The empty group keeps the group structure the same size whichever branch runs.
            composer.Q(1108071219)
            composer.p(false)
        }
        // Closes the content box, so the panel that follows becomes the column's second child
        // rather than part of the box.
        composer.p(true)
        val fillMaxWidth = androidx.compose.foundation.layout.d.a
        // Panel height comes from layoutState.c.h(), so the panel resizes with that state.
        val panelModifier = androidx.compose.foundation.layout.d.c(fillMaxWidth, layoutState.c.h())
        // Maps dirty slots to the callee's parameters. uiState bits 7 to 9 go to 1 to 3. Clothe
        // removal bits 13 to 15 go to 4 to 6. Type update bits 16 to 18 go to 7 to 9. Portrait
        // toggle bits 25 to 27 go to 13 to 15, and select bits 28 to 30 go to 16 to 18. The slots
        // for favourite-clothe and layoutState are constants.
        val dirtyShr9 = dirty shr 9
        val dirtyShr12 = dirty shr 12
        m43.d(
            uiState,
            onRemoveSelectedClothe,
            onUpdateClotheType,
            onClickToggleFavoriteClothe,
            onTogglePortraitType,
            onClickSelectPortrait,
            layoutState,
            panelModifier,
            composer,
            ((dirty shr 6) and 0xe) or (dirtyShr9 and 0x70) or (dirtyShr9 and 0x380) or 0xc00 or
                    (dirtyShr12 and 0xe000) or (dirtyShr12 and 0x70000) or 0x200000
        )
        // Closes the column; the gradient box opened next is a sibling inside the root box.
        composer.p(true)

        // Gradient box holding the generate / upgrade button
        val bottomAlignment = qn0.w
        // Aligned with qn0.w inside the root box, and emitted after the column so it is drawn over
        // it.
        val alignedModifier = androidx.compose.foundation.layout.b.a.a(companion, bottomAlignment)
        // The first stop is the same colour with alpha 0 and the other two are opaque, so the box
        // fades in from fully see-through.
        val colors = arrayOf(
            ro0(ro0.b(dh3.f(4279376166L), 0.0f)),
            ro0(dh3.f(4279376166L)),
            ro0(dh3.f(4279376166L))
        )
        val gradientColors = fo0.g(colors)
        val gradientStart = xn.g(0.0f, 0.0f)
        val gradientEnd = xn.g(0.0f, Float.POSITIVE_INFINITY)
        val gradientModifier = androidx.compose.foundation.a.a(
            alignedModifier,
            ui3(gradientColors, null, gradientStart, gradientEnd),
            null,
            6
        )
        val gradientPolicy = kb0.d(topStart, false)
        val gradientKeyHash = composer.P
        val gradientLocals = composer.m()
        val materializedGradient = gk4.Q(composer, gradientModifier)
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        oo6.C(composer, setMeasurePolicy, gradientPolicy)
        oo6.C(composer, setLocals, gradientLocals)
        if (composer.O || composer.G() != gradientKeyHash) {
            sx0.o(gradientKeyHash, composer, gradientKeyHash, setKeyHash)
        }
        oo6.C(composer, setModifier, materializedGradient)
        val textGroupKey: Int
        val textRes: Int
        // Upgrade text only when the user is not pro and no result is shown. For example, isPro
        // false with showResult false shows the upgrade label, while isPro false with showResult
        // true shows the generate label. Each label uses its own group key.
        if (!uiState.isPro && !showResult) {
            textGroupKey = 1673588408
            textRes = R.string.popup_need_credit_button_upgrade_pro
        } else {
            textGroupKey = 1673493796
            textRes = R.string.editor_button_gen_outfit
        }
        val buttonText = sx0.g(composer, textGroupKey, textRes, composer, false)
        val buttonModifier = androidx.compose.foundation.layout.a.h(companion, 16.0f).j(fillMaxWidth)
        val buttonShape = aj5.a(12.0f)
        // True when the onRemoveSelectedPortrait slot (bits 22 to 24) holds the high flag 8388608,
        // which is set when its check returned true.
        val clickChanged = (dirty and 0x1c00000) == 8388608
        val invalidClick = composer.h(layoutState) or clickChanged
        var onClick = composer.G()
        // The click object wraps onRemoveSelectedPortrait and layoutState. It is rebuilt when
        // layoutState fails its check, when that callback changed, or when nothing is cached yet;
        // otherwise the cached one is reused.
        if (invalidClick || onClick == empty) {
            onClick = ButtonClickAction(8, onRemoveSelectedPortrait, layoutState)
            composer.a0(onClick)
        }
        // The button is 58 high with a 12 corner shape, padded 16 on the sides. Its inner content
        // is built from uiState, showResult and progress, so progress updates reach it.
        p41.e(
            buttonText,
            onClick as nk2,
            buttonModifier,
            null,
            ad4.E(-947661686, GenerateButtonContent(uiState, showResult, progress), composer),
            buttonShape,
            false,
            58.0f,
            composer,
            12607872,
            72
        )
        // These two p(true) calls close the gradient box and then the root box, balancing the
        // first and second U() calls.
        composer.p(true)
        composer.p(true)
        value = companion
    }
    // When r() returns a scope, it gets a lambda holding every argument and the original changed.
    // This lets the function run again with the same inputs; it passes modifier after a skip and
    // companion after a full pass.
    val restartScope = composer.r()
    if (restartScope != null) {
        restartScope.d =
            EditorContentRestart(
                showResult, progress, uiState, editorMode,
                onRemoveSelectedClothe, onUpdateClotheType, onClickToggleFavoriteClothe,
                onRemoveSelectedPortrait, onTogglePortraitType, onClickSelectPortrait,
                onClickToggleFavoritePortrait, handleGenOutfit, onClickGenerateOutfit,
                onClickUpgradePro, value, changed
            )
    }
}

/**
 * Wires the view model to dialogs, sheets, pickers, the camera, the top bar, the body, the tooltip
 * and alerts. Holders created here are shared between the dialogs and EditorScaffoldContent.
 */
fun EditorScreen(
    onDismiss: nk2,
    modifier: i34,
    viewModel: EditorViewModel,
    composer: st0,
    changed: Int,
) {
    val policy = ao3.f
    composer.S(165355565)
    // Only onDismiss gets a checked slot, and 0xb0 fills the rest. For example, changed 0 with a
    // false check gives 2 or 0xb0 = 178, and 178 and 0x93 = 146, so the skip test can pass.
    val dirty = changed or (if (composer.h(onDismiss)) 4 else 2) or 0xb0
    val resolvedModifier: i34
    val screenViewModel: EditorViewModel
    // Skipping reuses both passed values so the restart lambda still receives them.
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.K()
        resolvedModifier = modifier
        screenViewModel = viewModel
    } else {
        composer.M()
        val companion = f34.b
        val dirty2: Int
        val editorViewModel: EditorViewModel
        // When bit 0 of changed is set and w() is false, the caller's modifier and view model are
        // kept. Otherwise the view model is resolved here and the modifier falls back to
        // companion.
        if ((changed and 1) != 0 && !composer.w()) {
            composer.K()
            dirty2 = dirty and 0x380.inv()
            resolvedModifier = modifier
            editorViewModel = viewModel
        } else {
            // Resolve the view model from the current store owner
            composer.R(-1614864554)
            // With no store owner, tp1.t is called with the message and the function returns at
            // once, before any state is read or a restart lambda is registered.
            val storeOwner = an3.a(composer)
            if (storeOwner == null) {
                tp1.t("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            val extras = dx2.o(storeOwner)
            val scope = ua3.a(composer)
            // Looks up EditorViewModel by class in the owner's store with its extras and the scope
            // from ua3.a, so the same owner yields the same stored instance.
            val resolved = dh3.X(EditorViewModel::class, storeOwner.viewModelStore, extras, scope, null)
            composer.p(false)
            editorViewModel = resolved as EditorViewModel
            // Bits 7 to 9 are cleared in both branches, leaving only the onDismiss slot meaningful
            // for the checks below.
            dirty2 = dirty and 0x380.inv()
            resolvedModifier = companion
        }
        composer.q()
        // Each view model field is read once into its own local. The code below only reads .value
        // from these, so dialogs and sheets follow the latest state on every pass.
        val editorUiState = dh3.v(editorViewModel._editorUiState, composer)
        val uiStateValue = dh3.v(editorViewModel._uiState, composer)
        val editorState = dh3.v(editorViewModel._editorState, composer)
        val saveImageState = dh3.v(editorViewModel._saveImageState, composer)
        val loadingMessage = dh3.v(editorViewModel._loadingMessage, composer)
        val errorMessage = dh3.v(editorViewModel._errorMessage, composer)
        val tooltipState = dh3.v(editorViewModel._tooltipState, composer)
        val tooltipController = p41.I(composer)
        var rememberedMenuState = composer.G()
        val empty = nt0.a
        if (rememberedMenuState == empty) {
            // Holds a pair: field a is the menu's visibility flag and field b is the SourceType it
            // was opened for, both read when the menu is shown at the end.
            rememberedMenuState = lt6.A(gp4(false, null), policy)
            composer.a0(rememberedMenuState)
        }
        // Whether the clothe menu is shown, and for which source type
        val clotheMenuState = rememberedMenuState as wm6
        // The clothe picker callback hands results to the view model (code 0). It is rebuilt
        // whenever the view model fails its check, so it never keeps an older instance.
        val clothePickContract = g6(3)
        val invalidClothePick = composer.h(editorViewModel)
        var clothePickCallback = composer.G()
        if (invalidClothePick || clothePickCallback == empty) {
            clothePickCallback = ViewModelResultCallback(editorViewModel, 0)
            composer.a0(clothePickCallback)
        }
        val clothePickerLauncher = h75.x(clothePickContract, clothePickCallback as ok2, composer, 0)
        val confirmPurchase = dh3.v(editorViewModel._confirmPurchaseStatus, composer)
        val localOwner = composer.k(wm3.a) as ei3
        // The effect captures both the local owner and the view model, and is rebuilt if either
        // changes before being passed to ca3.a with the owner.
        val invalidEffect = composer.h(editorViewModel) or composer.h(localOwner)
        var ownerEffect = composer.G()
        if (invalidEffect || ownerEffect == empty) {
            ownerEffect = EditorCallback(6, localOwner, editorViewModel)
            composer.a0(ownerEffect)
        }
        ca3.a(localOwner, ownerEffect as ok2, composer)

        var rememberedDailyLimit = composer.G()
        if (rememberedDailyLimit == empty) {
            rememberedDailyLimit = lt6.A(false, policy)
            composer.a0(rememberedDailyLimit)
        }
        val showDailyLimit = rememberedDailyLimit as wm6
        // While the flag is true, a dialog shows the daily limit. Its dismiss action (code 7) is
        // built around the same holder.
        if (showDailyLimit.value as Boolean) {
            composer.Q(-218109271)
            var rememberedLimit = composer.G()
            if (rememberedLimit == empty) {
                val usage: DailyLimitUsage? = editorViewModel.configRepository.getDailyLimitUsage()
                // The limit is read from the config repository only when nothing is cached; a null
                // usage falls back to 3.
                rememberedLimit = if (usage != null) usage.limit else 3
                composer.a0(rememberedLimit)
            }
            val limit = (rememberedLimit as Number).toInt()
            var onDismissDailyLimit = composer.G()
            if (onDismissDailyLimit == empty) {
                onDismissDailyLimit = StateAction(showDailyLimit, 7)
                composer.a0(onDismissDailyLimit)
            }
            DailyLimitDialogKt.DailyLimitDialog(limit, onDismissDailyLimit as nk2, composer, 54)
            composer.p(false)
        } else {
            composer.Q(-217913227)
            composer.p(false)
        }

        var rememberedExitDialog = composer.G()
        if (rememberedExitDialog == empty) {
            rememberedExitDialog = lt6.A(false, policy)
            composer.a0(rememberedExitDialog)
        }
        val showExitDialog = rememberedExitDialog as wm6
        // The exit dialog uses three actions: dismiss (code 8), cancel (code 9), and confirm,
        // which captures onDismiss, the view model and the dialog flag.
        if (showExitDialog.value as Boolean) {
            composer.Q(-217802836)
            var onDismissExit = composer.G()
            if (onDismissExit == empty) {
                onDismissExit = StateAction(showExitDialog, 8)
                composer.a0(onDismissExit)
            }
            val dismissExit = onDismissExit as nk2
            var onCancelExit = composer.G()
            if (onCancelExit == empty) {
                onCancelExit = StateAction(showExitDialog, 9)
                composer.a0(onCancelExit)
            }
            val cancelExit = onCancelExit as nk2
            // Rebuild when onDismiss's slot holds the high flag 4 or the view model fails its
            // check, so the confirm action never keeps a stale onDismiss.
            val invalidConfirm = ((dirty2 and 0xe) == 4) or composer.h(editorViewModel)
            var onConfirmExit = composer.G()
            if (invalidConfirm || onConfirmExit == empty) {
                onConfirmExit = ExitEditorAction(onDismiss, editorViewModel, showExitDialog)
                composer.a0(onConfirmExit)
            }
            EditorSheetsKt.ExitEditorDialog(dismissExit, cancelExit, onConfirmExit as nk2, composer, 54)
            composer.p(false)
        } else {
            composer.Q(-217486667)
            composer.p(false)
        }
        // The back action takes the same three values as the confirm action but in a different
        // order. It is passed to xc.a and also to EditorTopBar, so both use one instance.
        val invalidBack = ((dirty2 and 0xe) == 4) or composer.h(editorViewModel)
        var onBack = composer.G()
        if (invalidBack || onBack == empty) {
            onBack = ExitEditorAction(editorViewModel, onDismiss, showExitDialog)
            composer.a0(onBack)
        }
        val backAction = onBack as nk2
        xc.a(false, backAction, composer, 0, 1)

        var rememberedSelectedClothe = composer.G()
        if (rememberedSelectedClothe == empty) {
            rememberedSelectedClothe = lt6.A(null, policy)
            composer.a0(rememberedSelectedClothe)
        }
        val selectedClothe = rememberedSelectedClothe as wm6
        // A sheet opens only when a clothe is selected and the ui state has a filter; a missing
        // filter hides both sheets even with a clothe selected.
        if (selectedClothe.value as Clothe? != null && (uiStateValue.value as EditorUiState).filter != null) {
            composer.Q(-217159307)
            // cx0.G on isServerData picks the sheet. A true result opens the read-only detail
            // sheet; otherwise the type sheet opens with the view model's updateClotheType.
            val currentClothe = selectedClothe.value as Clothe?
            if (cx0.G(currentClothe?.isServerData)) {
                composer.Q(-217116961)
                val clothe = selectedClothe.value as Clothe
                val filter = (uiStateValue.value as EditorUiState).filter!!
                var onDismissDetail = composer.G()
                if (onDismissDetail == empty) {
                    onDismissDetail = StateAction(selectedClothe, 10)
                    composer.a0(onDismissDetail)
                }
                EditorSheetsKt.ClotheDetailSheet(
                    clothe,
                    filter,
                    onDismissDetail as nk2,
                    composer,
                    Clothe.`$stable` or 0x180 or (Filter.`$stable` shl 3)
                )
                composer.p(false)
            } else {
                composer.Q(-216897140)
                val clothe = selectedClothe.value as Clothe
                val filter = (uiStateValue.value as EditorUiState).filter!!
                val invalidUpdateType = composer.h(editorViewModel)
                var updateClotheType = composer.G()
                if (invalidUpdateType || updateClotheType == empty) {
                    // A bound reference to this view model instance, stored so later passes reuse
                    // it until the view model fails its check.
                    updateClotheType = editorViewModel::updateClotheType
                    composer.a0(updateClotheType)
                }
                val onUpdateType = updateClotheType as (Any?, Any?) -> Any?
                var onDismissType = composer.G()
                if (onDismissType == empty) {
                    onDismissType = StateAction(selectedClothe, 11)
                    composer.a0(onDismissType)
                }
                EditorSheetsKt.ClotheTypeSheet(
                    clothe,
                    filter,
                    onUpdateType,
                    onDismissType as nk2,
                    composer,
                    Clothe.`$stable` or 0xc00 or (Filter.`$stable` shl 3)
                )
                composer.p(false)
            }
            composer.p(false)
        } else {
            composer.Q(-216636523)
            composer.p(false)
        }

        var rememberedPortraitPicker = composer.G()
        if (rememberedPortraitPicker == empty) {
            rememberedPortraitPicker = lt6.A(false, policy)
            composer.a0(rememberedPortraitPicker)
        }
        val showPortraitPicker = rememberedPortraitPicker as wm6
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        var rememberedPhotoUri = composer.G()
        if (rememberedPhotoUri == empty) {
            // Target file for photos taken with the camera
            rememberedPhotoUri = FileProvider.getUriForFile(
                context,
                "com.calvoza.telrevel.virtualtryon.fileprovider",
                File(context.cacheDir, "temp_portrait.jpg")
            )
            composer.a0(rememberedPhotoUri)
        }
        val photoUri = rememberedPhotoUri as Uri
        val cameraContract = rc6(5)
        // The camera callback (code 7) captures the view model and photoUri and is rebuilt when
        // either fails its check.
        val invalidCamera = composer.h(editorViewModel) or composer.h(photoUri)
        var cameraCallback = composer.G()
        if (invalidCamera || cameraCallback == empty) {
            cameraCallback = EditorCallback(7, editorViewModel, photoUri)
            composer.a0(cameraCallback)
        }
        val cameraLauncher = h75.x(cameraContract, cameraCallback as ok2, composer, 8)
        val portraitPickContract = g6(3)
        val invalidPortraitPick = composer.h(editorViewModel)
        var portraitPickCallback = composer.G()
        if (invalidPortraitPick || portraitPickCallback == empty) {
            portraitPickCallback = ViewModelResultCallback(editorViewModel, 1)
            composer.a0(portraitPickCallback)
        }
        val portraitPickerLauncher = h75.x(portraitPickContract, portraitPickCallback as ok2, composer, 0)
        // The portrait picker receives the list, the current portrait, a close action (code 12),
        // selection, a view-model action (code 3), the camera action and the gallery action.
        if (showPortraitPicker.value as Boolean) {
            composer.Q(-215784922)
            val localHandler = composer.k(j8.a) as i8
            val portraits = (uiStateValue.value as EditorUiState).portraits
            val currentPortrait = (uiStateValue.value as EditorUiState).selectedPortrait
            var onClosePicker = composer.G()
            if (onClosePicker == empty) {
                onClosePicker = StateAction(showPortraitPicker, 12)
                composer.a0(onClosePicker)
            }
            val closePicker = onClosePicker as nk2
            val invalidSelect = composer.h(editorViewModel)
            var selectPortrait = composer.G()
            if (invalidSelect || selectPortrait == empty) {
                selectPortrait = editorViewModel::setSelectedPortrait
                composer.a0(selectPortrait)
            }
            val onSelectPortrait = selectPortrait as ok2
            val invalidPortraitAction = composer.h(editorViewModel)
            var portraitAction = composer.G()
            if (invalidPortraitAction || portraitAction == empty) {
                portraitAction = ViewModelResultCallback(editorViewModel, 3)
                composer.a0(portraitAction)
            }
            val onPortraitAction = portraitAction as ok2
            // The take-photo action needs the camera launcher, the target URI and the local
            // handler, so any of them changing rebuilds it.
            val invalidTakePhoto = composer.h(cameraLauncher) or composer.h(photoUri) or composer.h(localHandler)
            var takePhoto = composer.G()
            if (invalidTakePhoto || takePhoto == empty) {
                takePhoto = TakePhotoAction(cameraLauncher, photoUri, localHandler, 8)
                composer.a0(takePhoto)
            }
            val onTakePhoto = takePhoto as nk2
            val invalidGallery = composer.h(portraitPickerLauncher) or composer.h(context)
            var pickFromGallery = composer.G()
            if (invalidGallery || pickFromGallery == empty) {
                pickFromGallery = LaunchPickerAction(portraitPickerLauncher, context, 1)
                composer.a0(pickFromGallery)
            }
            lt6.g(
                portraits,
                currentPortrait,
                closePicker,
                onSelectPortrait,
                onPortraitAction,
                onTakePhoto,
                pickFromGallery as nk2,
                null,
                composer,
                (Portrait.`$stable` shl 3) or 0x180
            )
            composer.p(false)
        } else {
            composer.Q(-214632683)
            composer.p(false)
        }

        // Root box node
        val rootPolicy = kb0.d(qn0.c, false)
        val rootKeyHash = composer.P
        val rootLocals = composer.m()
        val rootModifier = gk4.Q(composer, resolvedModifier)
        val nodeFactory = kt0.b
        composer.U()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        oo6.C(composer, kt0.f, rootPolicy)
        oo6.C(composer, kt0.e, rootLocals)
        val setKeyHash = kt0.g
        if (composer.O || composer.G() != rootKeyHash) {
            sx0.o(rootKeyHash, composer, rootKeyHash, setKeyHash)
        }
        oo6.C(composer, kt0.d, rootModifier)
        // EditorScaffoldContent receives the launchers, the view model, state reads and the four
        // shared holders, so actions inside it work on the same holders as the dialogs above.
        wf4.d(
            null,
            ad4.E(1049228195, EditorTopBar(editorViewModel, backAction, editorState, uiStateValue), composer),
            null,
            null,
            null,
            0,
            0L,
            0L,
            null,
            ad4.E(
                -303747592,
                EditorScaffoldContent(
                    confirmPurchase, context, uiStateValue, editorUiState, clothePickerLauncher,
                    editorViewModel, tooltipState, errorMessage, loadingMessage, portraitPickerLauncher,
                    editorState, selectedClothe, showDailyLimit, clotheMenuState, showPortraitPicker,
                    saveImageState
                ),
                composer
            ),
            composer,
            805306416,
            509
        )
        // The tooltip reads the current tooltip state and reports back through setTooltipShown and
        // action 8.
        val tooltip = tooltipState.value as EditorTooltipState
        val invalidTooltipShown = composer.h(editorViewModel)
        var tooltipShown = composer.G()
        if (invalidTooltipShown || tooltipShown == empty) {
            tooltipShown = editorViewModel::setTooltipShown
            composer.a0(tooltipShown)
        }
        val onTooltipShown = tooltipShown as ok2
        val invalidTooltipAction = composer.h(editorViewModel)
        var tooltipAction = composer.G()
        if (invalidTooltipAction || tooltipAction == empty) {
            tooltipAction = ViewModelAction(editorViewModel, 8)
            composer.a0(tooltipAction)
        }
        m43.f(tooltip, tooltipController, onTooltipShown, tooltipAction as nk2, null, composer, 0)

        val alertState = dh3.v(editorViewModel._alertState, composer)
        // NoEditorAlert shows nothing. The single and two-button alerts call view model actions
        // (9, or 0 and 1). A MessageEditorAlert shows a banner aligned with qn0.t, and any other
        // alert only opens an empty group.
        if (alertState.value as EditorAlert != NoEditorAlert) {
            composer.Q(-1161928800)
            val alert = alertState.value as EditorAlert
            if (alert == SingleButtonEditorAlert) {
                composer.Q(-1161893274)
                val invalidAlertAction = composer.h(editorViewModel)
                var alertAction = composer.G()
                if (invalidAlertAction || alertAction == empty) {
                    alertAction = ViewModelAction(editorViewModel, 9)
                    composer.a0(alertAction)
                }
                SingleButtonAlertDialogKt.SingleButtonAlertDialog(alertAction as nk2, composer, 0)
                composer.p(false)
            } else if (alert == TwoButtonEditorAlert) {
                composer.Q(-1161707801)
                val invalidFirstAction = composer.h(editorViewModel)
                var firstAction = composer.G()
                if (invalidFirstAction || firstAction == empty) {
                    firstAction = ViewModelAction(editorViewModel, 0)
                    composer.a0(firstAction)
                }
                val onFirstAction = firstAction as nk2
                val invalidSecondAction = composer.h(editorViewModel)
                var secondAction = composer.G()
                if (invalidSecondAction || secondAction == empty) {
                    secondAction = ViewModelAction(editorViewModel, 1)
                    composer.a0(secondAction)
                }
                TwoButtonAlertDialogKt.TwoButtonAlertDialog(onFirstAction, secondAction as nk2, composer, 0)
                composer.p(false)
            } else if (alert is MessageEditorAlert) {
                composer.Q(-1161458313)
                val message = (alertState.value as MessageEditorAlert).message
                val messageAlignment = qn0.t
                EditorMessagesKt.MessageBanner(
                    message,
                    androidx.compose.foundation.layout.b.a.a(companion, messageAlignment),
                    composer,
                    8,
                    0
                )
                composer.p(false)
            } else {
                composer.Q(239635179)
                composer.p(false)
            }
            composer.p(false)
        } else {
            composer.Q(-1161216389)
            composer.p(false)
        }
        composer.p(true)

        // When a save produced a SavedImage, a dialog shows its URI with two activity actions (0
        // and 1) and dismisses through onDismissSaveImageDialog.
        if (saveImageState.value is SavedImage) {
            composer.Q(-201242791)
            val activity = composer.k(rm3.a) as Activity
            val savedImage = saveImageState.value as SavedImage
            val imageUri = savedImage.uri
            val invalidFirstActivityAction = composer.h(activity)
            var firstActivityAction = composer.G()
            if (invalidFirstActivityAction || firstActivityAction == empty) {
                firstActivityAction = ActivityAction(activity, 0)
                composer.a0(firstActivityAction)
            }
            val onFirstActivityAction = firstActivityAction as nk2
            val invalidSecondActivityAction = composer.h(activity)
            var secondActivityAction = composer.G()
            if (invalidSecondActivityAction || secondActivityAction == empty) {
                secondActivityAction = ActivityAction(activity, 1)
                composer.a0(secondActivityAction)
            }
            val onSecondActivityAction = secondActivityAction as nk2
            val invalidDismissSave = composer.h(editorViewModel)
            var dismissSave = composer.G()
            if (invalidDismissSave || dismissSave == empty) {
                dismissSave = editorViewModel::onDismissSaveImageDialog
                composer.a0(dismissSave)
            }
            EditorMessagesKt.SaveImageDialog(
                imageUri,
                onFirstActivityAction,
                onSecondActivityAction,
                dismissSave as nk2,
                composer,
                0
            )
            composer.p(false)
        } else {
            composer.Q(-200631595)
            composer.p(false)
        }

        // Shown while field a of the menu pair is true. Its sourceType comes from field b, and
        // closing it goes through action 6 on the same holder.
        if ((clotheMenuState.value as gp4).a as Boolean) {
            composer.Q(-200565100)
            val menuItems = editorViewModel.clotheMenuItems
            val sourceType = (clotheMenuState.value as gp4).b as SourceType?
            val invalidSelectClothe = composer.h(editorViewModel)
            var selectClothe = composer.G()
            if (invalidSelectClothe || selectClothe == empty) {
                selectClothe = editorViewModel::selectClothe
                composer.a0(selectClothe)
            }
            val onSelectClothe = selectClothe as ok2
            val invalidPickClothe = composer.h(clothePickerLauncher) or composer.h(context)
            var pickClothe = composer.G()
            if (invalidPickClothe || pickClothe == empty) {
                pickClothe = LaunchPickerAction(clothePickerLauncher, context, 0)
                composer.a0(pickClothe)
            }
            val onPickClothe = pickClothe as nk2
            var closeMenu = composer.G()
            if (closeMenu == empty) {
                closeMenu = StateAction(clotheMenuState, 6)
                composer.a0(closeMenu)
            }
            ClotheMenuSheetKt.ClotheMenuSheet(
                menuItems,
                sourceType,
                onSelectClothe,
                onPickClothe,
                closeMenu as nk2,
                null,
                composer,
                24576
            )
            composer.p(false)
        } else {
            composer.Q(-199703083)
            composer.p(false)
        }
        screenViewModel = editorViewModel
    }

    // Register the restart lambda
    val restartScope = composer.r()
    if (restartScope != null) {
        restartScope.d = EditorScreenRestart(onDismiss, resolvedModifier, screenViewModel, changed)
    }
}


/**
 * Returns the holder's value cast to Boolean; a null or non-Boolean value throws instead of
 * returning false.
 */
fun readFlag(flagRef: g46): Boolean {
    return flagRef.value as Boolean
}
