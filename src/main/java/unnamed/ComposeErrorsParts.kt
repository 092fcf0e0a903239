/*
 * The pieces of ComposeErrors' try-on composables: an outfit piece (a stored clothe), the upload
 * sheet's item states and filter, the composables' contents (the preview image, a thumbnail, a
 * notice), their click and gesture actions, and the restarters that replay each call.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.recordText
import androidx.lifecycle.ViewModel
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A piece in an outfit slot: a stored clothe, shown by its thumbnail. */
typealias OutfitPiece = Clothe
val Clothe.image: String get() = thumbnailUri

/** An upload whose classification failed, was NSFW, showed no cloth, or was unclear. */
class FailedItem(uri: android.net.Uri) : UploadItem(uri)
class NsfwItem(uri: android.net.Uri) : UploadItem(uri)
class NotClothItem(uri: android.net.Uri) : UploadItem(uri)
class UnclearItem(uri: android.net.Uri, clothe: Clothe?) : UploadItem(uri, clothe)

/** An uploaded clothe's tags: categories, occasions, seasons, colours. */
data class ClothFilter(val categories: Set<String> = emptySet(), val occasions: Set<String> = emptySet(),
                       val seasons: Set<String> = emptySet(), val colors: Set<String> = emptySet())

/** The upload sheet's view model: the items it uploads. */
class WardrobeUploadViewModel : ViewModel()

/** The preview's image: the result, or the compared image while the toggle is on. */
class PreviewContent(@JvmField val compareImage: String?, @JvmField val resultImage: String?, @JvmField val toggled: StateBox, @JvmField val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val image = if (toggled.value == true && compareImage != null) compareImage else resultImage
        AsyncImages.image(image, androidx.compose.foundation.layout.d.c, ImageFits.DEFAULT, null, composer as st0, 0, 0, 0)
        return Unit
    }
}

/** The eye's gesture: a press turns the preview's toggle over. */
class ToggleGesture(@JvmField val state: StateBox, @JvmField val continuation: Any?, @JvmField val kind: Int) : SuspendBlock {
    override fun invoke(scope: Any?, continuation: Any?): Any? { state.value = state.value != true; return Unit }
}

/** A thumbnail's content: the item's image. */
class ThumbnailContent(@JvmField val item: UploadItem?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        AsyncImages.image(item?.uri?.toString(), androidx.compose.foundation.layout.d.c, ImageFits.DEFAULT, null, composer as st0, 0, 0, 0)
        return Unit
    }
}

/** A notice card's content: its title and body. */
class NoticeContent(@JvmField val kind: Int, @JvmField val title: String, @JvmField val body: String) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? { recordText(title, Modifier); recordText(body, Modifier); return Unit }
}

/** The status column's content (kind 14): the system error. */
class StatusLambda(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? { ComposeErrors.SystemErrorContent(Modifier, composer as st0, 0); return Unit }
}
/** An item row's content (kind 22): the item's check notice. */
class ItemLambda(@JvmField val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, item: Any?, composer: Any?, changed: Any?): Any? {
        ComposeErrors.ClothCheckNotice(item as UploadItem?, Modifier, composer as st0, 0); return Unit
    }
}

/** The slot's click: an empty slot adds, a filled one selects its piece. */
class SlotClickAction(@JvmField val piece: OutfitPiece?, @JvmField val onAdd: Action0, @JvmField val onClick: Action1, @JvmField val kind: Int, @JvmField val flag: Boolean) : Action0 {
    override fun invoke(): Any? = if (piece == null) onAdd() else onClick(piece)
}
/** The remove badge's click: hands the piece to onRemove. */
class RemoveAction(@JvmField val kind: Int, @JvmField val onRemove: Action1, @JvmField val piece: OutfitPiece?) : Action0 {
    override fun invoke(): Any? = onRemove(piece)
}
/** An add slot's click: asks for a piece of the slot's type (5 any, 6 full set, 7 top, 8 bottom). */
class SelectAction(@JvmField val onAdd: Action1, @JvmField val kind: Int) : Action0 {
    override fun invoke(): Any? = onAdd(when (kind) { 6 -> SourceType.FULL_SET; 7 -> SourceType.TOP; 8 -> SourceType.BOTTOM; else -> null })
}
/** A click that runs [target] (the merged kind first). */
fun ClickAction(kind: Int, target: Action0): ClickAction = TargetClick(kind, target)

/** The upload sheet's page count: one page an item. */
class PageCounter(@JvmField val items: List<*>, @JvmField val kind: Int) : Action0 { override fun invoke(): Any? = items.size }
/** Turns the pager to the current item. */
class PageSyncEffect(@JvmField val items: List<*>, @JvmField val pagerState: PagerState, @JvmField val itemState: StateBox, @JvmField val continuation: Any?,
                     @JvmField val kind: Int) : SuspendBlock {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (scope as CoroutineScope).launch { pagerState.scrollToPage(maxOf(0, items.indexOf(itemState.value))) }
}

/** The upload sheet's content: the items' thumbnails (a tap shows that item), the shown item's notice, and upload. */
class UploadSheetContent(@JvmField val items: List<*>, @JvmField val itemState: StateBox, @JvmField val filtersByKey: StateBox,
                         @JvmField val onUpload: Action1, @JvmField val onDismiss: Action0) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        composer as st0
        composer.emit("Row", {}) {
            for (item in items) ComposeErrors.ClothThumbnail(item as UploadItem, item == itemState.value, { itemState.value = item }, Modifier, composer, 0)
        }
        ComposeErrors.ClothCheckNotice(itemState.value as UploadItem?, Modifier, composer, 0)
        val label = StringResources.get(R.string.common_save, composer)
        androidx.compose.material3.Button(onClick = { onUpload(filtersByKey.value); onDismiss() }) { androidx.compose.material3.Text(text = label) }
        return Unit
    }
}
fun SheetContent(scrollState: Any?, scope: CoroutineScope, sheetState: Any?, onDismiss: Action0, items: List<*>, pagerState: PagerState,
                 itemState: StateBox, type: Any?, filter: Any?, itemFilter: ClothFilter, filtersByKey: StateBox, onFilterChange: Action1,
                 onUpload: Action1, viewModel: WardrobeUploadViewModel?) = UploadSheetContent(items, itemState, filtersByKey, onUpload, onDismiss)

/** The restarters: each replays its composable's call with the same arguments. */
class ArgsRestarter(val onClick: Action0, val modifier: UiModifier, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.ChangePortraitButton(onClick, modifier, c as st0, changed or 1)
}
class TryOnPreviewRestarter(val selectedId: String?, val pieces: Set<*>, val resultImage: String?, val compareImage: String?, val onAddClick: Action1,
                            val onRemove: Action1, val onSelect: Action1, val onChangePortrait: Action0, val modifier: UiModifier, val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.TryOnPreview(selectedId, pieces, resultImage, compareImage, onAddClick, onRemove, onSelect,
        onChangePortrait, modifier, c as st0, changed or 1)
}
class ModifierRestarter(val modifier: UiModifier, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.SystemErrorContent(modifier, c as st0, changed or 1)
}
class StatusRestarter(val item: UploadItem?, val modifier: UiModifier, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.ClothStatusIcon(item, modifier, c as st0, changed or 1)
}
class SheetRestarter(val items: List<*>, val filter: com.calvoza.telrevel.data.model.Filter, val onFilterChange: Action1, val onUpload: Action1,
                     val onDismiss: Action0, val viewModel: WardrobeUploadViewModel?, val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.WardrobeUploadSheet(items, filter, onFilterChange, onUpload, onDismiss, viewModel, c as st0, changed or 1)
}
class BackHandlerRestarter(val enabled: Boolean, val onBack: SuspendBlock, val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.BackHandler(enabled, onBack, c as st0, changed or 1)
}
class ThumbnailRestarter(val item: UploadItem?, val large: Boolean, val onClick: Action0, val modifier: UiModifier, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.ClothThumbnail(item, large, onClick, modifier, c as st0, changed or 1)
}
class SlotRestarter(val selected: Boolean, val piece: OutfitPiece?, val onClick: Action1, val onRemove: Action1, val onAdd: Action0, val modifier: UiModifier,
                    val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.OutfitSlot(selected, piece, onClick, onRemove, onAdd, modifier, c as st0, changed or 1)
}
class NoticeRestarter(val item: UploadItem?, val changed: Int, val kind: Int, val modifier: UiModifier) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.ClothCheckNotice(item, modifier, c as st0, changed or 1)
}
class NoticeCardRestarter(val title: String, val body: String, val modifier: UiModifier, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, i: Any?): Any? = ComposeErrors.NoticeCard(title, body, modifier, c as st0, changed or 1)
}
