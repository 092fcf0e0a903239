/*
 * Builds the editor screen from shared mutable states and result launchers, then draws popups over
 * it according to those states. The invoke function reads the current flag, count, UI state and
 * mode. It remembers the callbacks built from those states and passes everything to EditorContent.
 * The mode then picks either a generating dialog or a failure popup. A loading overlay follows,
 * and the error popup comes last. Box draws later children above earlier ones, so this order
 * decides which layer ends up on top.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.calvoza.telrevel.virtualtryon.R

/**
 * Holds the states and launchers the caller owns, so every callback built here writes back to that
 * shared state rather than to a copy of its own.
 */
class TryOnResultContent(
    private val index: MutableState<Int>,
    private val context: Context,
    private val uiState: MutableState<EditorUiState>,
    private val flag: MutableState<Boolean>,
    private val dialogState: ManagedActivityResultLauncher<*, *>,
    private val viewModel: EditorViewModel,
    private val tab: MutableState<Int>,
    private val count: MutableState<Int>,
    private val errorState: MutableState<PopupContent>,
    private val snackbarState: ManagedActivityResultLauncher<*, *>,
    private val mode: MutableState<EditorMode>,
    private val dimensions: MutableState<*>,
    private val dimensions2: MutableState<*>,
    private val dimensions3: MutableState<*>,
    private val dimensions4: MutableState<*>,
    private val result: MutableState<Any?>
) {

    // Editor body with the generation, failure and error popups drawn on top of it.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(modifier = Modifier.padding(padding)) {
            val host = LocalEditorHost.current
            // Reading these values during composition subscribes this scope to them, so a change
            // to any of them recomposes the whole Box.
            val shouldShow = readFlag(flag)
            val count2 = count.value
            val uiValue = uiState.value
            val modeValue = mode.value
            // remember rebuilds the callback only when one of its keys changes, so the same
            // instance is handed to EditorContent on every recomposition.
            val launchAction = remember(index, context, uiState, flag, dialogState, viewModel, tab) {
                ContextLaunchAction(context, dialogState, viewModel, index, uiState, flag, tab, 1)
            }
            val selectAction = remember(uiState, viewModel, tab) {
                SelectionCallback(viewModel, uiState, dimensions, tab)
            }
            val stateAction = remember { StateCallback(dimensions, 7) }
            val generateAction = remember(index, context, uiState, flag, count, viewModel, tab) {
                GenerateCallback(context, viewModel, index, uiState, flag, count, dimensions2, tab)
            }
            val tabAction = remember(viewModel, tab) { ViewModelTabCallback(8, viewModel, tab) }
            // Method references are remembered with viewModel as the key, so a new reference is
            // made only when the view model instance changes.
            val selectTab = remember(viewModel) { viewModel::setSelectedTab }
            val unselectClothe = remember(viewModel) { viewModel::unselectClothe }
            val viewModelCallback = remember(viewModel) { ViewModelCallback(viewModel, 2) }
            val contextItemAction = remember(index, context, uiState, flag) {
                ContextItemCallback(context, index, uiState, flag, dimensions3)
            }
            val hostAction = remember(index, context, uiState, flag, host) {
                HostContextAction(context, host, index, uiState, flag, dimensions4)
            }
            // Passed first so it sits at the bottom of the Box, beneath every popup below.
            EditorContent(
                shouldShow,
                count2,
                uiValue,
                modeValue,
                launchAction,
                selectAction,
                stateAction,
                generateAction,
                tabAction,
                selectTab,
                unselectClothe,
                viewModelCallback,
                contextItemAction,
                hostAction,
                null
            )

            // Only one of the generating and failure branches runs for a given mode, and any other
            // mode shows neither.
            if (mode.value is GeneratingMode) {
                // Requires the local host to be an Activity, and the cast throws otherwise.
                val activity = LocalHostActivity.current as Activity
                val launcherResult = remember(viewModel) { ViewModelCallback(viewModel, 4) }
                // The launcher is registered only while the mode is GeneratingMode, and it leaves
                // composition together with the dialog.
                val launcher = rememberLauncherForActivityResult(ResultContract(3), launcherResult)
                val generating = flag.value
                // The explicit cast is needed because a MutableState value cannot be smart-cast
                // after the is check.
                val progress = (mode.value as GeneratingMode).progress
                val cancel = remember(viewModel) { viewModel::cancelGenOutfit }
                val activityAction = remember(activity, launcher) {
                    ActivityLauncherAction(7, activity, launcher)
                }
                GeneratingDialog(generating, progress, cancel, activityAction, Modifier.fillMaxSize())
            } else if (mode.value is FailedMode) {
                // An NSFW failure gets a message popup with a single dismiss action, while any
                // other failure also gets a retry action.
                if ((mode.value as FailedMode).isNsfw) {
                    val title = stringResource(R.string.popup_error_tryon_result_nsfw_title)
                    val body = stringResource(R.string.popup_error_tryon_result_nsfw_body)
                    val dismiss = remember(viewModel) { ViewModelAction(viewModel, 2) }
                    MessagePopup(dismiss, title, body)
                } else {
                    val dismiss = remember(viewModel) { ViewModelAction(viewModel, 3) }
                    val retry = remember(viewModel) { ViewModelAction(viewModel, 4) }
                    ResultErrorPopup(dismiss, retry)
                }
            }

            // Shown if either the result or the popup state is loading, and drawn after the mode
            // dialogs so it covers them.
            if (result.value is ResultLoading || errorState.value is PopupLoading) {
                LoadingOverlay(null)
            }

            // Drawn last, so an error popup sits above the loading overlay when both are present.
            if (errorState.value is PopupError) {
                val error = (errorState.value as PopupError).error
                // With dismissOnly set, the error gets only a title, a body and one dismiss
                // action.
                if (error.dismissOnly) {
                    val title = stringResource(error.titleRes)
                    val body = stringResource(error.messageRes)
                    val dismiss = remember(viewModel) { ViewModelAction(viewModel, 5) }
                    MessagePopup(dismiss, title, body)
                } else {
                    val title = stringResource(error.titleRes)
                    val body = stringResource(error.messageRes)
                    // Becomes null when the error has no detail resource, and then ErrorPopup
                    // receives no detail text.
                    val detail = error.detailRes?.let { stringResource(it) }
                    val close = stringResource(R.string.common_close)
                    val dismiss = remember(viewModel) { ViewModelAction(viewModel, 6) }
                    // Keyed on every value it captures, so the retry callback always uses the
                    // current launchers, context and popup state.
                    val retry = remember(viewModel, errorState, snackbarState, context, dialogState) {
                        RetryLaunchAction(viewModel, snackbarState, context, dialogState, errorState)
                    }
                    val closeAction = remember(viewModel) { ViewModelAction(viewModel, 7) }
                    ErrorPopup(
                        dismiss,
                        title,
                        body,
                        R.drawable.alert_triangle,
                        detail,
                        retry,
                        close,
                        closeAction
                    )
                }
            }
        }
    }
}
