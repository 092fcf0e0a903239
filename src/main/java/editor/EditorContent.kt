/*
 * Lays out the editor screen in a box padded by the scaffold insets. The screen is fed values read
 * from the state holders and callbacks that are kept between passes. Each callback is rebuilt only
 * when one of the inputs it captures is reported changed, or when nothing has been stored for it
 * yet. After the screen, genOutfitState selects a progress dialog, a fatal message or a retry
 * dialog. A loading overlay is added while toastState or importState is loading, and an import
 * error shows either a simple message or a full error dialog with retry.
 */
package editor

import actions.BoundAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.MutableState
import callbacks.BoundCallback
import dialogs.ErrorDialog
import dialogs.MessageDialog
import dialogs.RetryDialog
import launcher.rememberActivityLauncher
import loading.LoadingOverlay
import navigation.AppNavigator
import navigation.LocalNavigator
import webimport.localizedString

/** Scaffold content of the editor: the editor screen with its progress, loading and error overlays. */
class EditorContent(
    val launcher: ManagedActivityResultLauncher<Intent, *>,
    val context: Context,
    val viewModel: PortraitViewModel,
    val pickerState: MutableState<Any?>,
    val generateRequestedState: MutableState<Any?>,
    val selectedTabState: MutableState<Any?>,
    val showDialogState: MutableState<Any?>,
    val importState: MutableState<Any?>,
    val pickLauncher: ManagedActivityResultLauncher<Intent, *>,
    val genOutfitState: MutableState<Any?>,
    val pendingClotheState: MutableState<Any?>,
    val bottomSheetState: MutableState<Any?>,
    val menuItemsState: MutableState<Any?>,
    val dialogVisibleState: MutableState<Any?>,
    val toastState: MutableState<Any?>,
) : oa.f_2 {
    /**
     * Receives the scaffold padding, the composer and change flags. When the skip test passes it
     * emits nothing; otherwise it emits the whole content. It always returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(paddingArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val padding = paddingArg as z.d0_2
        val composer = composerArg as O.p_2
        val flags = (flagsArg as Number).toInt()
        // Record whether the padding changed, then skip when nothing did and the composer allows it.
        val changed = if ((flags and 6) == 0) flags or (if (composer.f(padding)) 4 else 2) else flags
        // Example: flags 16 with unchanged padding gives 18, and 18 and 0x13 is 18, so the body is
        // skipped if composer.x() also returns true. Changed padding gives 20, and 20 and 0x13 is
        // 16, so everything is emitted.
        if ((changed and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            // Box filling the scaffold body, padded by the scaffold insets.
            val modifier = androidx.compose.foundation.layout.a_2.f(a0.l_2.b, padding)
            val measurePolicy = z.p_2.e(a0.b_2.w, false)
            val keyHash = composer.P_3
            val localMap = composer.m()
            val materialized = a0.a_2.d(composer, modifier)
            val factory = z0.j.b
            composer.U()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, measurePolicy, z0.j.f)
            O.d_2.T(composer, localMap, z0.j.e)
            val setKeyHash = z0.j.g
            if (composer.O_3 || composer.G() != keyHash) {
                h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
            }
            O.d_2.T(composer, materialized, z0.j.d)

            val navigator = composer.k(LocalNavigator) as AppNavigator?
            val showDialog = showDialogState.value as Boolean
            // selectedTabState must hold a Number, which is passed on as an Int. The generate
            // callback below reads the same state as its count.
            val count = (selectedTabState.value as Number).toInt()
            // generateRequestedState must hold a non-null EditorUiState here. The clothe handler
            // reads selectedClotheId from this same state.
            val uiState = generateRequestedState.value as EditorUiState
            // genOutfitState must be non-null at this point, because this cast has no nullable
            // type.
            val genOutfit = genOutfitState.value as GenOutfitUiState

            composer.Q(1377287563)
            val pickChanged = composer.h(launcher) or composer.h(context) or composer.h(viewModel) or
                composer.f(pickerState)
            var rememberedPick = composer.G()
            val empty = O.l_2.a
            // Every remembered callback below follows this pattern. A new instance is built and
            // stored only when a checked input changed or the value read back is the empty marker.
            // Otherwise the stored instance is reused, so the screen gets the same object across
            // passes.
            if (pickChanged || rememberedPick === empty) {
                rememberedPick = ActionRunner(launcher, context, viewModel, pickerState, 1)
                composer.a0(rememberedPick)
            }
            val onPickImage = rememberedPick as () -> Unit
            composer.p(false)

            composer.Q(1377312162)
            val clotheChanged = composer.f(generateRequestedState) or composer.h(viewModel) or
                composer.f(pickerState)
            var rememberedClotheClick = composer.G()
            if (clotheChanged || rememberedClotheClick === empty) {
                // Tapping the clothe whose id equals selectedClotheId stores its toClothe() result
                // in pendingClotheState. Tapping any other clothe asks the view model to select
                // it. Both paths then apply the option held in pickerState.
                rememberedClotheClick =
                    ClotheSelectHandler(viewModel, generateRequestedState, pendingClotheState, pickerState)
                composer.a0(rememberedClotheClick)
            }
            val onClotheClick = rememberedClotheClick as (Any?) -> Any?
            composer.p(false)
            composer.Q(1377323472)
            var rememberedPendingClothe = composer.G()
            if (rememberedPendingClothe === empty) {
                // Only the empty check guards this, so the first instance is kept for every later
                // pass.
                rememberedPendingClothe = StateUpdater(pendingClotheState, 3)
                composer.a0(rememberedPendingClothe)
            }
            val onPendingClothe = rememberedPendingClothe as (Any?) -> Unit
            composer.p(false)

            composer.Q(1377327572)
            val generateChanged = composer.f(selectedTabState) or composer.f(showDialogState) or
                composer.h(viewModel) or composer.f(pickerState)
            var rememberedGenerate = composer.G()
            // Rebuilt when the tab, dialog or picker state, or the view model, changes. On tap, if
            // selectedTabState holds 0 or less and showDialogState is false, bottomSheetState is
            // set to true instead of generating; otherwise generateOutfit runs. Both cases then
            // apply pickerState's option and log the click.
            if (generateChanged || rememberedGenerate === empty) {
                // Typed as Any so that the plain constructor is chosen.
                rememberedGenerate = EditorCallback(
                    viewModel,
                    selectedTabState,
                    showDialogState,
                    bottomSheetState,
                    pickerState as Any,
                    0,
                )
                composer.a0(rememberedGenerate)
            }
            val onGenerate = rememberedGenerate as () -> Unit
            composer.p(false)

            composer.Q(1377341640)
            val optionChanged = composer.h(viewModel) or composer.f(pickerState)
            var rememberedOption = composer.G()
            if (optionChanged || rememberedOption === empty) {
                // Keyed only on the view model and pickerState.
                rememberedOption = BoundCallback(5, viewModel, pickerState)
                composer.a0(rememberedOption)
            }
            val onOptionChange = rememberedOption as (Any?) -> Unit
            composer.p(false)

            composer.Q(1377350268)
            val selectTabChanged = composer.h(viewModel)
            var rememberedSelectTab = composer.G()
            if (selectTabChanged || rememberedSelectTab === empty) {
                // The bound reference captures the current viewModel, so it is rebuilt whenever
                // the view model changes. It is then cast to a one-argument function for the
                // screen.
                rememberedSelectTab = viewModel::setSelectedTab
                composer.a0(rememberedSelectTab)
            }
            composer.p(false)
            val onSelectTab = rememberedSelectTab as (Any?) -> Any?

            composer.Q(1377352476)
            val unselectChanged = composer.h(viewModel)
            var rememberedUnselect = composer.G()
            if (unselectChanged || rememberedUnselect === empty) {
                // Same as the tab reference: it is tied to the current view model and rebuilt when
                // that changes.
                rememberedUnselect = viewModel::unselectClothe
                composer.a0(rememberedUnselect)
            }
            composer.p(false)
            val onUnselectClothe = rememberedUnselect as (Any?) -> Any?

            composer.Q(1377354842)
            val viewModelCallbackChanged = composer.h(viewModel)
            var rememberedViewModelCallback = composer.G()
            if (viewModelCallbackChanged || rememberedViewModelCallback === empty) {
                // Keyed on the view model alone and passed to the screen as its one-argument
                // view-model event callback.
                rememberedViewModelCallback = ViewModelCallback(viewModel, 3)
                composer.a0(rememberedViewModelCallback)
            }
            val onViewModelEvent = rememberedViewModelCallback as (Any?) -> Unit
            composer.p(false)
            composer.Q(1377359350)
            var rememberedMenuItems = composer.G()
            if (rememberedMenuItems === empty) {
                // Like the pending-clothe updater, it is built once and never rebuilt.
                rememberedMenuItems = StateUpdater(menuItemsState, 1)
                composer.a0(rememberedMenuItems)
            }
            val onMenuItems = rememberedMenuItems as (Any?) -> Unit
            composer.p(false)

            composer.Q(1377363675)
            val navigatorChanged = composer.h(navigator)
            var rememberedNavigate = composer.G()
            if (navigatorChanged || rememberedNavigate === empty) {
                // navigator may be null. The action is rebuilt when navigator changes but not when
                // dialogVisibleState does, since only navigator is checked.
                rememberedNavigate = BoundAction(10, navigator, dialogVisibleState)
                composer.a0(rememberedNavigate)
            }
            val onNavigate = rememberedNavigate as () -> Unit
            composer.p(false)

            // Arguments are positional: first the four state values, then the ten callbacks in the
            // order built above, then unnamed.f34.b, the composer and a fixed flag value.
            unnamed.EditorContent(
                showDialog,
                count,
                uiState,
                genOutfit,
                onPickImage,
                onClotheClick,
                onPendingClothe,
                onGenerate,
                onOptionChange,
                onSelectTab,
                onUnselectClothe,
                onViewModelEvent,
                onMenuItems,
                onNavigate,
                unnamed.f34.b,
                composer,
                1572864,
            )

            // The value is read as nullable, so null matches neither test and nothing is shown.
            // InProgress is checked first, and Error only when that fails.
            if (genOutfitState.value as GenOutfitUiState? is GenOutfitUiState.InProgress) {
                composer.Q(-251003597)
                // activity may be null. It is still captured by the action below, which is rebuilt
                // when it or the result launcher changes.
                val activity = composer.k(LocalActivity) as Activity?
                val contract = androidx.fragment.app.c0_2(4)
                composer.Q(1377382904)
                val resultChanged = composer.h(viewModel)
                var rememberedResult = composer.G()
                if (resultChanged || rememberedResult === empty) {
                    rememberedResult = ViewModelCallback(viewModel, 4)
                    composer.a0(rememberedResult)
                }
                val onResult = rememberedResult as (Any?) -> Unit
                composer.p(false)
                // The launcher and its result callback are set up only in this branch, so they are
                // requested only while generation is InProgress. Results go to ViewModelCallback
                // kind 4.
                val resultLauncher = rememberActivityLauncher(contract, onResult, composer)
                val showProgressDialog = showDialogState.value as Boolean
                // Reads the state again; the InProgress cast matches the branch test above.
                val inProgress = genOutfitState.value as GenOutfitUiState.InProgress
                composer.Q(1377396669)
                val cancelChanged = composer.h(viewModel)
                var rememberedCancel = composer.G()
                if (cancelChanged || rememberedCancel === empty) {
                    // Passed to the progress dialog as its cancel action.
                    rememberedCancel = viewModel::cancelGenOutfit
                    composer.a0(rememberedCancel)
                }
                composer.p(false)
                val onCancel = rememberedCancel as () -> Unit
                composer.Q(1377399241)
                val activityChanged = composer.h(activity) or composer.h(resultLauncher)
                var rememberedActivityAction = composer.G()
                if (activityChanged || rememberedActivityAction === empty) {
                    rememberedActivityAction = BoundAction(11, activity, resultLauncher)
                    composer.a0(rememberedActivityAction)
                }
                val onActivityAction = rememberedActivityAction as () -> Unit
                composer.p(false)
                val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                // Receives the dialog flag, the current progress, the cancel and activity actions
                // and a fill modifier.
                com.bumptech.glide.c_2.a(
                    showProgressDialog,
                    inProgress.progress,
                    onCancel,
                    onActivityAction,
                    fill,
                    composer,
                    24576,
                    0,
                )
                composer.p(false)
            } else if (genOutfitState.value as GenOutfitUiState? is GenOutfitUiState.Error) {
                composer.Q(-249706805)
                val error = genOutfitState.value as GenOutfitUiState.Error
                // A fatal error gets a plain message with a single dismiss action, kind 4. Any
                // other error gets a retry dialog with two view-model actions, kinds 5 and 6.
                if (error.isFatal) {
                    composer.Q(-249649579)
                    // Title and message come from fixed string resource ids, not from the error
                    // itself.
                    val title = localizedString(2131952334, composer)
                    val message = localizedString(2131952333, composer)
                    composer.Q(1377428802)
                    val dismissChanged = composer.h(viewModel)
                    var rememberedDismiss = composer.G()
                    if (dismissChanged || rememberedDismiss === empty) {
                        rememberedDismiss = ViewModelAction(viewModel, 4)
                        composer.a0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.p(false)
                    MessageDialog(onDismiss, title, message, composer, 0)
                    composer.p(false)
                } else {
                    composer.Q(-249277796)
                    composer.Q(1377442656)
                    val firstChanged = composer.h(viewModel)
                    var rememberedFirst = composer.G()
                    if (firstChanged || rememberedFirst === empty) {
                        rememberedFirst = ViewModelAction(viewModel, 5)
                        composer.a0(rememberedFirst)
                    }
                    val onFirstAction = rememberedFirst as () -> Unit
                    composer.p(false)
                    composer.Q(1377434694)
                    val secondChanged = composer.h(viewModel)
                    var rememberedSecond = composer.G()
                    if (secondChanged || rememberedSecond === empty) {
                        rememberedSecond = ViewModelAction(viewModel, 6)
                        composer.a0(rememberedSecond)
                    }
                    val onSecondAction = rememberedSecond as () -> Unit
                    composer.p(false)
                    RetryDialog(onFirstAction, onSecondAction, composer, 0)
                    composer.p(false)
                }
                composer.p(false)
            } else {
                // Neither InProgress nor Error, including null: nothing is shown for generation.
                composer.Q(-248703521)
                composer.p(false)
            }

            composer.Q(1377451375)
            // Either source being Loading is enough. Both are read as nullable, so null counts as
            // not loading.
            val busy = toastState.value as OperationState? is OperationState.Loading
            if (busy || importState.value as ImportImageUiState? is ImportImageUiState.Loading) {
                LoadingOverlay(null, composer, 0)
            }
            composer.p(false)

            composer.Q(1377461645)
            // Checked apart from the loading test. Since importState holds one value, it can
            // produce the overlay or this dialog in a pass, but not both.
            if (importState.value as ImportImageUiState? is ImportImageUiState.Error) {
                val errorInfo = (importState.value as ImportImageUiState.Error).error
                val isSimple = errorInfo.isSimple
                val messageRes = errorInfo.messageRes
                val titleRes = errorInfo.titleRes
                // isSimple picks a two-text message dialog. Otherwise it shows a full error dialog
                // with an icon, an optional hint, retry and close.
                if (isSimple) {
                    composer.Q(-248258981)
                    val title = localizedString(titleRes, composer)
                    val message = localizedString(messageRes, composer)
                    composer.Q(1377472141)
                    val dismissChanged = composer.h(viewModel)
                    var rememberedDismiss = composer.G()
                    if (dismissChanged || rememberedDismiss === empty) {
                        rememberedDismiss = ViewModelAction(viewModel, 7)
                        composer.a0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.p(false)
                    MessageDialog(onDismiss, title, message, composer, 0)
                    composer.p(false)
                } else {
                    composer.Q(-247853191)
                    val title = localizedString(titleRes, composer)
                    val message = localizedString(messageRes, composer)
                    composer.Q(1377485437)
                    val hintRes = errorInfo.hintRes
                    // A null hintRes gives a null hint. Otherwise the number is converted with
                    // toInt before the string lookup.
                    val hint = if (hintRes == null) null else localizedString(hintRes.toInt(), composer)
                    composer.p(false)
                    val retryLabel = localizedString(2131951788, composer)
                    composer.Q(1377561833)
                    val dismissChanged = composer.h(viewModel)
                    var rememberedDismiss = composer.G()
                    if (dismissChanged || rememberedDismiss === empty) {
                        rememberedDismiss = ViewModelAction(viewModel, 8)
                        composer.a0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.p(false)
                    val iconRes: Int? = 2131230842
                    composer.Q(1377489982)
                    // Keyed on every object the retry callback captures, including importState.
                    val retryChanged = composer.h(viewModel) or composer.f(importState) or
                        composer.h(pickLauncher) or composer.h(context) or composer.h(launcher)
                    var rememberedRetry = composer.G()
                    if (retryChanged || rememberedRetry === empty) {
                        // importState is a MutableState, so the constructor taking it last
                        // applies. The slots become viewModel, importState, pickLauncher, context
                        // and launcher. On retry, the import error is dismissed, and a PORTRAIT
                        // failure reopens the picker through pickLauncher; any other type reopens
                        // it through launcher.
                        rememberedRetry = EditorCallback(viewModel, pickLauncher, context, launcher, importState, 1)
                        composer.a0(rememberedRetry)
                    }
                    val onRetry = rememberedRetry as () -> Unit
                    composer.p(false)
                    composer.Q(1377557001)
                    val closeChanged = composer.h(viewModel)
                    var rememberedClose = composer.G()
                    if (closeChanged || rememberedClose === empty) {
                        rememberedClose = ViewModelAction(viewModel, 9)
                        composer.a0(rememberedClose)
                    }
                    val onClose = rememberedClose as () -> Unit
                    composer.p(false)
                    // Dismiss and close are separate view-model actions, kinds 8 and 9, and the
                    // icon id is fixed.
                    ErrorDialog(onDismiss, title, message, iconRes, hint, onRetry, retryLabel, onClose, composer, 0, 0)
                    composer.p(false)
                }
            }
            composer.p(false)
            composer.p(true)
        }
        return Unit
    }
}
