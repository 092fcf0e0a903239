// Stand-in names: the UI toolkit stand-in under the names the picker screen's hand-lowered sheet (PickerSectionContent) calls.
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

typealias SlotComposer = androidx.compose.runtime.Composer
typealias InsetPadding = PaddingValues
typealias ObservableState = State<Any?>
typealias MutableObservableState = MutableState<Any?>
typealias UiNodeOps = NodeSetters
val NodeSetters.constructor: () -> androidx.compose.runtime.UiNode get() = nodeFactory

object Composers { @JvmField val empty: Any? = androidx.compose.runtime.Composer.Empty }
val BaseModifier.root: Modifier get() = Modifier
val FontWeights.titleWeight: FontWeight get() = FontWeight.Medium
val AppColors.Companion.title: Long get() = 0xFF101828

fun BoxPolicies.box(modifier: Modifier, composer: st0, changed: Int) { composer.emit("Box", { this.modifier = modifier }) }
fun BoxPolicies.boxMeasurePolicy(alignment: Any?, propagateMinConstraints: Boolean) = measurePolicy(alignment, propagateMinConstraints)
object Spacing { @JvmStatic fun gap(height: Int, changed: Int, composer: st0) = SpacerHelpers.verticalSpace(height, changed, composer) }
fun androidx.compose.foundation.layout.ColumnScope.Companion.weighted(modifier: Modifier): Modifier = modifier.then(androidx.compose.foundation.layout.LayoutWeightElement(1f, true))

/** The tab row: [tabs] (composer, changed) is its content; [selectedIndex] is the selected tab. */
object TabRows {
    @JvmStatic fun tabRow(selectedIndex: Int, modifier: Modifier?, container: Long, content: Long, indicator: Any?, divider: Any?,
                          tabs: Function2<Any?, Any?, Any?>, composer: st0, changed: Int, default: Int) {
        // The selected index, colours, indicator and divider are ignored, so no tab is marked as
        // selected; Material's TabRow draws its indicator under the selected tab.
        composer.emit("TabRow", { this.modifier = modifier ?: Modifier }) { tabs(composer, 0) }
    }
}
object PagerStates {
    @JvmStatic fun rememberPagerState(initialPage: Int, pageCount: Function0<*>, composer: st0, changed: Int, default: Int): PagerState {
        var state = composer.rememberedValue()
        // The state is kept only in the composer's slot, so it is lost when the screen is
        // recreated; Compose's rememberPagerState uses rememberSaveable and restores the current
        // page.
        if (state === androidx.compose.runtime.Composer.Empty) { state = PagerState(initialPage) { pageCount() as Int }; composer.updateRememberedValue(state) }
        return state as PagerState
    }
}
object Effects {
    @JvmStatic fun launchedEffect(composer: st0, block: Function2<*, *, *>, key: Any?) {
        @Suppress("UNCHECKED_CAST")
        androidx.compose.runtime.LaunchedEffect(key) { (block as Function2<Any?, Any?, Any?>)(this, null) }
    }
}
/** The horizontal pager: the current page through [pageContent] (scope, page, composer, changed). */
fun SharedHelpers.horizontalPager(changed: Int, changed1: Int, flingBehavior: Any?, pageContent: Function4<Any?, Any?, Any?, Any?, Any?>,
                                  composer: st0, contentPadding: Any?, key: Any?, modifier: Modifier?, pageSize: Any?, nestedScroll: Any?,
                                  state: PagerState, verticalAlignment: Any?, reverseLayout: Boolean) {
    // Only the current page is composed, and scrolling, fling, padding and page size are ignored;
    // Compose's HorizontalPager lays out every visible page.
    composer.emit("Pager", { this.modifier = modifier ?: Modifier }) { if (state.currentPage < state.pageCount) pageContent(null, state.currentPage, composer, 0) }
}
val androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE: androidx.compose.foundation.layout.BoxScopeInstance get() = this
fun androidx.compose.foundation.layout.BoxScopeInstance.align(modifier: Modifier, alignment: androidx.compose.ui.Alignment): Modifier = with(this) { modifier.align(alignment) }
