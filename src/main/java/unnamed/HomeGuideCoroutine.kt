/*
 * Holds one of two coroutine bodies, and the constructor used sets kind and the meaning of the
 * shared fields. With kind 0 it works out a rounded anchor box above the bottom inset, shows the
 * help guide, waits for the outcome and logs it, then starts a ViewModelTask. With any other kind
 * it notifies the callback, snaps close to a far target item and then animates the remaining
 * scroll distance.
 */
package unnamed

import android.content.res.Configuration
import android.view.View
import com.calvoza.telrevel.virtualtryon.R
import kotlin.math.abs

/**
 * Two coroutine bodies sharing one class: kind 0 shows the home screen guide,
 * any other kind scrolls a list towards an item with an animation.
 */
class HomeGuideCoroutine : suspend (Any?) -> Unit {
    /**
     * Chooses the branch in invoke: 0 for the guide, 1 for scrolling.
     */
    private val kind: Int
    /**
     * Set only for kind 0; the guide branch casts it without a null check.
     */
    private val view: View?
    private val configOrCallback: Any?
    private val densityOrOffset: Float
    /**
     * View height in pixels for kind 0, or target item index for kind 1.
     */
    private val heightOrIndex: Int
    private val guideOrListState: Any?
    private val viewModelOrSpec: Any?

    constructor(
        callback: ScrollCallback,
        index: Int,
        listState: ItemScrollState,
        extraOffset: Float,
        animationSpec: AnimSpec
    ) {
        kind = 1
        view = null
        configOrCallback = callback
        heightOrIndex = index
        guideOrListState = listState
        densityOrOffset = extraOffset
        viewModelOrSpec = animationSpec
    }

    constructor(
        view: View,
        config: Configuration,
        density: Float,
        viewHeight: Int,
        helpGuide: GuideTooltip,
        viewModel: PortraitViewModel
    ) {
        kind = 0
        this.view = view
        configOrCallback = config
        densityOrOffset = density
        heightOrIndex = viewHeight
        guideOrListState = helpGuide
        viewModelOrSpec = viewModel
    }

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                // If there are no root insets, the bottom inset falls back to 0.
                val insets = RootInsets.rootInsetsOf(view as View)
                val navInsets = if (insets != null) insets.impl.insetsOf(2) else null

                val bottomInset = navInsets?.bottom ?: 0

                val density = densityOrOffset
                // The width in pixels is dp times density, which gives the right edge of the
                // anchor box.
                val screenWidthPx = (configOrCallback as Configuration).screenWidthDp * density
                Analytics.track("HOME_GUIDE_LAUNCH")
                val helpGuide = guideOrListState as GuideTooltip

                // Anchor bounds of the guide above the bottom inset
                val left = 4f * density
                // Example: density 2, height 2000 and inset 48 give bottom 1792 and top 1648, with
                // the box spanning from 8 to width minus 8.
                val bottom = heightOrIndex - bottomInset - 80f * density
                val radius = 16f * density

                val cornersArray = PremiumDialogs.roundRect(
                    left,
                    bottom - 72f * density,
                    screenWidthPx - left,
                    bottom,
                    TextSizeFactory.cornerRadius(radius, radius)
                )

                // Suspends until the guide closes, and the outcome's ordinal picks the analytics
                // event.
                val result = helpGuide.show(
                    R.string.recent_outfits_empty_state_action_title,
                    R.string.home_tooltip_start_try_on,
                    R.string.common_got_it,
                    cornersArray
                )

                when (result.ordinal) {
                    0 -> Analytics.track("HOME_GUIDE_DISMISS")
                    1 -> Analytics.track("HOME_GUIDE_CLICK_GOT_IT")
                    else -> {
                        ErrorReporter.noWhenBranchMatched()
                        return
                    }
                }

                val viewModel = viewModelOrSpec as PortraitViewModel
                // Runs after either a dismiss or a "got it", on the view model's own scope.
                CoroutineLauncher.launch(Analytics.scopeOf(viewModel), block = ViewModelTask(viewModel, null, 2))
            }
            else -> {
                val scrollScope = receiver as ScrollingScope
                val listState = guideOrListState as ItemScrollState
                val index = heightOrIndex
                (configOrCallback as ScrollCallback).invoke(scrollScope, index)
                // Direction is judged against the first visible item.
                val forward = index > listState.firstVisibleIndex()
                val visibleCount = listState.lastVisibleIndex() - listState.firstVisibleIndex() + 1
                // Far away targets are first snapped close to, then the rest is animated
                if ((forward && index > listState.lastVisibleIndex() || !forward && index < listState.firstVisibleIndex()) &&
                    abs(index - listState.firstVisibleIndex()) >= 3
                ) {
                    // Example: with items 10 to 14 visible, so a count of 5, target 30 snaps to 25
                    // and target 2 snaps to 7, which leaves about one screen to animate.
                    val jumpIndex = if (forward) {
                        (index - visibleCount).coerceAtLeast(listState.firstVisibleIndex())
                    } else {
                        (visibleCount + index).coerceAtMost(listState.firstVisibleIndex())
                    }
                    listState.snapToItem(jumpIndex, 0)
                }
                // The extra offset is added to the remaining distance to the item after any snap.
                val distance = densityOrOffset + listState.distanceTo(index)
                // Holds the last animated value, so each step scrolls only by the change since the
                // previous frame.
                val previousValue = FloatHolder()
                val step = ScrollStep(previousValue, scrollScope, 0)
                AnimationRunner.animate(
                    initialValue = 0f,
                    targetValue = distance,
                    animationSpec = viewModelOrSpec as AnimSpec,
                    block = step
                )
            }
        }
    }
}
