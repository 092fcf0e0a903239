/*
 * Runs one step of the editor's guided tour. Variant 0 shows a highlighted tooltip for the outfit
 * or generate step and reports the user's answer; any other variant picks a default portrait,
 * shows the model tooltip and then starts view-model work. Both paths measure the screen from the
 * anchor view's root insets, the configuration width and the density. They place a rounded
 * highlight rectangle from fixed offsets scaled by density. The untyped label, payload and target
 * fields change meaning with the variant, so each path casts them to what it expects.
 */
package unnamed

import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.virtualtryon.R

class EditorGuideLambda(
    private val variant: Int,
    private val label: Any?,
    private val anchorView: View,
    private val configuration: Configuration,
    private val density: Float,
    private val screenHeight: Int,
    private val tooltipHost: TooltipHost,
    private val payload: Any?,
    private val target: Any?,
) {
    suspend fun run(): Any? {
        return when (variant) {
            0 -> runFirstStep()

            else -> runSecondStep()
        }
    }

    private suspend fun runFirstStep(): Any? {
        val step = label as EditorGuideStep
        // With no root insets yet, the navigation bar height falls back to 0 and the highlight is
        // placed against the full screenHeight.
        val navigationBars = ViewCompat.getRootWindowInsets(anchorView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
        val navigationBarHeight = navigationBars?.bottom ?: 0
        val screenWidth = configuration.screenWidthDp * density
        val screenHeightWithoutNavigationBar = screenHeight - navigationBarHeight
        Analytics.track("EDITOR_GUIDE_LAUNCH")

        // Example with density 2, screenHeight 2000 and a navigation bar of 100: the outfit
        // highlight spans from top 1900 - 568 = 1332 to bottom 1332 + 344 = 1676, while the
        // generate highlight spans from 1900 - 164 = 1736 to 1900 - 16 = 1884. Any other step
        // shows nothing and yields null.
        val result = when (step) {
            EditorGuideStep.ClotheSelection -> {
                val marginHorizontal = 8f * density
                val screenBottomMargin = screenHeightWithoutNavigationBar - 284f * density
                val cornerSize = 16f * density
                tooltipHost.show(
                    R.string.editor_tooltip_select_outfit_highlight,
                    R.string.editor_tooltip_select_outfit,
                    R.string.common_next,
                    RoundedCornerRect(
                        marginHorizontal,
                        screenBottomMargin,
                        screenWidth - marginHorizontal,
                        172f * density + screenBottomMargin,
                        CornerRadius(cornerSize, cornerSize)
                    ),
                )
            }

            EditorGuideStep.GeneratingButton -> {
                val marginHorizontal = 8f * density
                val bottom = screenHeightWithoutNavigationBar.toFloat()
                val cornerSize = 16f * density
                tooltipHost.show(
                    R.string.common_generate,
                    R.string.editor_tooltip_click_generate,
                    R.string.common_got_it,
                    RoundedCornerRect(
                        marginHorizontal,
                        bottom - 82f * density,
                        screenWidth - marginHorizontal,
                        bottom - marginHorizontal,
                        CornerRadius(cornerSize, cornerSize)
                    ),
                )
            }

            else -> null
        }

        // A null result, from a step with no tooltip, skips the analytics, the step callback and
        // the follow-up; the launch event has already been tracked by then.
        if (result != null) {
            when (result) {
                TooltipResult.ActionPerformed -> {
                    if (step == EditorGuideStep.GeneratingButton) {
                        Analytics.track("EDITOR_GUIDE_CLICK_GOT_IT")
                    } else {
                        Analytics.track("EDITOR_GUIDE_CLICK_NEXT")
                    }
                }

                TooltipResult.Dismissed -> {
                    Analytics.track("EDITOR_GUIDE_DISMISS")
                }
            }
            (payload as (EditorGuideStep) -> Unit).invoke(step)
            if (step == EditorGuideStep.ClotheSelection && result == TooltipResult.ActionPerformed) {
                (target as () -> Unit).invoke()
            }
        }
        return Unit
    }

    private suspend fun runSecondStep(): Any? {
        val systemBars = ViewCompat.getRootWindowInsets(anchorView)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top and bottom both come from the system-bars insets, so the highlight is pushed up by
        // the status bar height and kept above the navigation bar.
        val statusBarHeight = systemBars?.top ?: 0
        val navigationBarHeight = systemBars?.bottom ?: 0
        val screenWidth = configuration.screenWidthDp * density
        val screenHeightWithoutNavigationBar = screenHeight - navigationBarHeight

        // The first portrait becomes the selected one; an empty list sets the state to null.
        val portraitList = label as List<Portrait>
        (target as MutableState<Portrait?>).value = portraitList.firstOrNull()

        Logger2.info("statusBarHeight: $statusBarHeight - navigationBarHeight: $navigationBarHeight - screenWidth: $screenWidth - screenHeightWithoutNavigationBar: $screenHeightWithoutNavigationBar")

        val marginHorizontal = 8f * density
        val cornerSize = 16f * density
        tooltipHost.showModel(
            statusBarHeight,
            R.string.editor_tooltip_select_model_highlight,
            R.string.editor_tooltip_select_model,
            R.string.common_next,
            RoundedCornerRect(
                marginHorizontal,
                238f * density,
                screenWidth - marginHorizontal,
                screenHeightWithoutNavigationBar - cornerSize - statusBarHeight,
                CornerRadius(cornerSize, cornerSize)
            ),
        )

        val viewModel = payload as EditorViewModel
        launch(Analytics.scopeOf(viewModel), null, null, ViewModelSuspendLambda(viewModel, null, 16), 3)
        return Unit
    }
}
