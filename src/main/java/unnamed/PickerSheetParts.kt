/*
 * The tabbed album sheet's parts (PickerSectionContent variant 1): its pages, the close action
 * that hides the sheet first, the tab row's tabs, the page count, the effect that moves the pager
 * to the picked tab, and a page's content (the albums; a tap picks one and closes the sheet).
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.res.stringResource
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

typealias BottomSheetState = SheetController

/** The sheet's pages: the titles of its tabs. */
class PickerPages(val titles: List<Int> = listOf(R.string.image_picker_section_all_photos, R.string.image_picker_section_storage))

/** Source type ordinal to its title index: 1 top, 2 bottom, 3 full set. */
object SourceTypeWhenMappings { @JvmField val sourceTypeIndex = intArrayOf(1, 2, 3) }

/** Kind 9: hides the sheet, then runs [onClose]. */
class CapturedAction(val scope: CoroutineScope, val sheetState: BottomSheetState, val onClose: Function0<*>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = scope.launch { sheetState.b(); onClose() }
}

/** Kind 15: the sheet's tabs; a tap selects the tab in [pageState]. */
class TabsBlock(val pageState: ParcelableSnapshotMutableIntState, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        for ((index, title) in PickerPages().titles.withIndex())
            Tab(selected = pageState.intValue == index, onClick = { pageState.intValue = index }, text = { Text(text = stringResource(title)) })
        return Unit
    }
}

/** Kind 24: the pager's page count. */
class SimpleLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = PickerPages().titles.size
}

/** Kind 14: moves the pager to the selected tab. */
class EffectBlock(val pagerState: PagerState, val pageState: ParcelableSnapshotMutableIntState, completion: Continuation<*>?, val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = (scope as CoroutineScope).launch { pagerState.scrollToPage(pageState.intValue) }
}

/** A page of the sheet: the albums (the second state); a tap picks one through [onSelect] and closes the sheet. */
class PickerPageContent(
    val pages: PickerPages, val scope: CoroutineScope, val sheetState: BottomSheetState, val onSelect: Function1<*, *>, val onClose: Function0<*>,
    val onFinish: Function0<*>, val primaryState: ObservableState, val secondaryState: MutableObservableState
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(pagerScope: Any?, page: Any?, composer: Any?, changed: Any?): Any? {
        Column {
            for (item in secondaryState.value as List<*>) {
                val album = item as PortraitItem
                Tab(selected = album == primaryState.value, onClick = {
                    (onSelect as (Any?) -> Any?)(album)
                    CapturedAction(scope, sheetState, onClose, 9).invoke()
                }, text = { Text(text = album.name) })
            }
        }
        return Unit
    }
}
