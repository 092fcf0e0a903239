/*
 * The guides' tooltip host and the view-model tasks they start. A guide shows one tooltip at a
 * time (a title, a message and one button over a highlighted area) and waits for the user: the
 * button is ActionPerformed, the close icon Dismissed. The home guide (HomeGuideCoroutine) shows
 * once: its task sets the add-portrait flag. The editor's tour (EditorGuideLambda) shows the model
 * step, then the clothe selection and the generate button, each flag set once it was shown.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.core.Preferences
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.Portrait
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

enum class TooltipResult { Dismissed, ActionPerformed }

/** A shown tooltip: its texts' ids, the highlighted area and the answer awaited. */
class Tooltip(val title: Int, val message: Int, val action: Int, val highlight: RoundedCornerRect, val answer: CompletableDeferred<TooltipResult>)

class TooltipHost {
    val current = mutableStateOf<Tooltip?>(null)

    /** Shows the tooltip until the user answers; the answer closes it. */
    suspend fun show(title: Int, message: Int, action: Int, highlight: RoundedCornerRect): TooltipResult {
        val tooltip = Tooltip(title, message, action, highlight, CompletableDeferred())
        current.value = tooltip
        try {
            return tooltip.answer.await()
        } finally {
            if (current.value === tooltip) current.value = null
        }
    }

    /** The model step's tooltip, its highlight already below the status bar. */
    suspend fun showModel(statusBarHeight: Int, title: Int, message: Int, action: Int, highlight: RoundedCornerRect) =
        show(title, message, action, highlight)
}
typealias GuideTooltip = TooltipHost

/** The host's tooltip, while one shows. */
@Composable
fun TooltipContent(host: TooltipHost) {
    val tooltip = host.current.value ?: return
    Column {
        Text(stringResource(tooltip.title))
        Text(stringResource(tooltip.message))
        Button(onClick = { tooltip.answer.complete(TooltipResult.ActionPerformed) }) { Text(stringResource(tooltip.action)) }
        IconButton(onClick = { tooltip.answer.complete(TooltipResult.Dismissed) }) { SheetIcons.close(null, 0) }
    }
}

private suspend fun SessionPreferences.flag(key: Preferences.Key<Boolean>) = getDataFlow().first()[key] == true

/** 2: the home guide was shown. */
class ViewModelTask(private val viewModel: PortraitViewModel, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.settings.setIsAddPortraitTooltipShown(true)
}

/** 16: after the model step, the tour goes on with the clothe selection. */
class ViewModelSuspendLambda(private val viewModel: EditorViewModel, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel._tooltipState.value = EditorGuideStep.ClotheSelection }
}

/** The home page's guide: on the first start only (the add-portrait flag not set yet). */
@Composable
fun HomeGuide(viewModel: PortraitViewModel) {
    val host = remember { TooltipHost() }
    val view = LocalView.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current.density
    LaunchedEffect(Unit) {
        if (!viewModel.settings.flag(SessionPreferences.isAddPortraitTooltipShownKey)) {
            HomeGuideCoroutine(view, configuration, density, view.height, host, viewModel).invoke(this)
        }
    }
    TooltipContent(host)
}

/** The editor's tour: the model step on the first open (its portraits loaded), then each [step] the view model sets. */
@Composable
fun EditorTour(step: EditorGuideStep, onShown: ok2, next: nk2) {
    val context = LocalContext.current
    val viewModel = remember { (context.applicationContext as TelreVelApp).scope.get<HomeViewModel>() }
    val host = remember { TooltipHost() }
    // The portrait the model step shows the guide on.
    val guidePortrait = remember { mutableStateOf<Portrait?>(null) }
    val view = LocalView.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current.density
    LaunchedEffect(Unit) {
        if (viewModel.configProvider.flag(SessionPreferences.isClotheSelectionTooltipShownKey)) return@LaunchedEffect
        val portraits = viewModel.uiState.first { it.portraits.isNotEmpty() }.portraits
        EditorGuideLambda(1, portraits, view, configuration, density, view.height, host, viewModel, guidePortrait).run()
    }
    LaunchedEffect(step) {
        if (step != EditorGuideStep.None) EditorGuideLambda(0, step, view, configuration, density, view.height, host, onShown, next).run()
    }
    TooltipContent(host)
}
