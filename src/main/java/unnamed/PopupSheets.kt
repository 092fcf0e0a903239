/*
 * What the popup sheets (ComposePopupContent) draw with: the filter chips, their colours, the
 * button and icon contents, and the actions that close the sheet and hand on the pick.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.telrevel.actions.ActionLambda
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.launch

val AppColors.Companion.handle: Long get() = 0xFFD0D5DD
val AppColors.Companion.textPrimary: Long get() = 0xFF101828
val AppColors.Companion.textSecondary: Long get() = 0xFF667085
val AppColors.Companion.cardBackground: Long get() = 0xFFF2F4F7

/** The chips of one filter group (0 categories, 1 occasions, 2 seasons, 3 colours); a tap picks or unpicks the chip (ActionLambda 15 to 18). */
class FilterOptionChips(@JvmField val filter: Filter?, @JvmField val selection: g74<*>, @JvmField val group: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val picked = (selection.value as FilterSelection).let { listOf(it.names, it.descriptions, it.tags, it.colors)[group] }
        val options = when (group) {
            0 -> filter?.categories?.map { Triple(it.id, it.name, it) }
            1 -> filter?.occasions?.map { Triple(it.id, it.name, it) }
            2 -> filter?.seasons?.map { Triple(it.id, it.name, it) }
            else -> filter?.colors?.map { Triple(it.id, it.name, it) }
        }.orEmpty()
        for ((id, name, option) in options) {
            (composer as st0).emit("Chip", { modifier = Modifier.selectable(id in picked) { ActionLambda(15 + group, option, selection).invoke() } }) { Text(name) }
        }
        return UnitValue.INSTANCE
    }
}

/** 14: clears the picked filters; the editor's: 6 closes the clothe menu, 7 the daily limit, 8 and 9 the exit dialog, 10 and 11 the clothe sheets, 12 the portrait picker. */
class StateAction(@JvmField val state: g74<*>, @JvmField val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (state as MutableState<Any?>).value = when (kind) { 14 -> FilterSelection(); 6 -> gp4(false, null); 10, 11 -> null; else -> false }
        return UnitValue.INSTANCE
    }
}

/** Hides the sheet, then runs the callback (4 filter close, 7 saved-image close, 8 saved-image first button). */
class SheetCallbackAction(@JvmField val scope: z01?, @JvmField val sheet: dw5?, @JvmField val callback: nk2?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = scope?.launch { sheet?.b() }?.invokeOnCompletion { callback?.invoke() } ?: UnitValue.INSTANCE
}

/** Hands the picked filters on, hides the sheet and closes it. */
class SheetApplyAction(@JvmField val scope: z01?, @JvmField val sheet: dw5?, @JvmField val onClose: nk2?, @JvmField val onApply: ok2?,
                       @JvmField val selection: g74<*>, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        onApply?.invoke(selection.value)
        return SheetCallbackAction(scope, sheet, onClose, kind).invoke()
    }
}

/** Keeps the sheet host's pick, hands it on, hides the sheet and closes it. */
class SheetSelectAction(@JvmField val scope: z01?, @JvmField val sheet: dw5?, @JvmField val picked: wm6?, @JvmField val onClose: nk2?,
                        @JvmField val onSelect: ok2?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        picked?.value = value
        onSelect?.invoke(value)
        return SheetCallbackAction(scope, sheet, onClose, 0).invoke()
    }
}

/** An outfit menu item (0 to 3): closes the menu and hands the outfit on. */
class OutfitMenuAction(@JvmField val onItem: ok2?, @JvmField val outfit: Outfit?, @JvmField val menuState: g74<*>?, @JvmField val index: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (menuState as? MutableState<Boolean>)?.value = false
        return onItem?.invoke(outfit) ?: UnitValue.INSTANCE
    }
}

/** Runs the callback it wraps. */
class WrappedAction(@JvmField val kind: Int, @JvmField val callback: nk2?) : () -> Any? {
    override fun invoke(): Any? = callback?.invoke() ?: UnitValue.INSTANCE
}

/** 26: shares the image at the uri. */
class ContextUriAction(@JvmField val kind: Int, @JvmField val context: Context?, @JvmField val uri: Uri?) : () -> Any? {
    override fun invoke(): Any? {
        val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context?.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return UnitValue.INSTANCE
    }
}

/** The saved image inside the preview card. */
class UriImageContent(@JvmField val uri: Uri?, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        ev3.b(uri, null, Modifier, null, composer as st0, 0, 0)
}

private fun label(id: Int): (Any?, Any?, Any?) -> Any? = { _, _, _ -> Text(stringResource(id)) }

object FilterSheetComposables {
    @JvmField val iconButtonContent = ScreenContentLambda2(19)
    /** "Clear". */
    @JvmField val outlinedButtonContent = ScreenContentLambda(13)
}
object SavedImageComposables {
    @JvmField val iconButtonContent = ScreenContentLambda2(21)
    @JvmField val shareButtonIcon: (Any?, Any?) -> Any? = { _, _ -> Icon(painterResource(R.drawable.share), null) }
    @JvmField val firstButtonContent = label(R.string.popup_saved_image_btn_home)
    @JvmField val secondButtonContent = label(R.string.popup_saved_image_btn_new)
}

private fun icon(id: Int, description: String?): (Any?, Any?) -> Any? = { _, _ -> Icon(painterResource(id), description) }
private fun text(id: Int): (Any?, Any?) -> Any? = { _, _ -> Text(stringResource(id)) }

/** The outfit menu's items: try on, save, share, delete. */
object OutfitMenuComposables {
    @JvmField val firstItemLabel = text(R.string.common_tryon)
    @JvmField val firstItemIcon = icon(R.drawable.pro_icon, null)
    @JvmField val secondItemLabel = text(R.string.common_save)
    @JvmField val secondItemIcon = icon(R.drawable.check, null)
    @JvmField val thirdItemLabel = text(R.string.popup_saved_image_btn_share)
    @JvmField val thirdItemIcon = icon(R.drawable.share, null)
    @JvmField val fourthItemLabel: (Any?, Any?) -> Any? = { _, _ -> Text("Delete") }
    @JvmField val fourthItemIcon = ScreenContentLambda2(24)
}
