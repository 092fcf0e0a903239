/*
 * The asset picker list's entries as AssetPickerListContent adds them: their keys, the sample
 * assets' header, the album tabs, the camera entry, the device's photos, the media permission
 * request and the room below a multiple pick.
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.virtualtryon.R

/** Whether the picker may read the device's media: Idle until the user is asked. */
enum class PermissionStatus { Idle, Granted, Denied }

typealias zu = PickerItemContent
typealias bd = ItemKeyAdapter
typealias yu = ContentTypeLambda

/** The list's keys and content types: kind 7 keys a sample asset by its id, the other kinds stand for their entry. */
class m8(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = if (kind == 7) (item as AssetSelectedEvent).assetId else kind
}

/** The sample assets' header (kind 0) and the room below a multiple pick (kind 1). */
class PickerListEntry(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (kind == 0) Text(stringResource(R.string.image_picker_header_try_demo_photos)) else Spacer(Modifier.height(96.dp))
        return Unit
    }
}

val c05.c: Any get() = PickerListEntry(0)
val c05.spacerBottom: Any get() = PickerListEntry(1)

/** The album tabs: each album's name and count, the selected one marked; a tap hands the album to [onSelect]. */
class ju(val kind: Int, val state: AssetPickerState, val onSelect: ok2) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        Row {
            for (album in state.albums) {
                album as PortraitItem
                Text("${album.name} (${album.count})", Modifier.selectable(album == state.selectedAlbum) { onSelect(album) })
            }
        }
        return Unit
    }
}

/** The camera entry; a tap runs [onClick]. */
class uu(val kind: Int, val onClick: nk2) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as st0).emit("IconButton", { description = "Camera"; this.onClick = { this@uu.onClick() } })
        return Unit
    }
}

/**
 * A photo of the selected album: its image, marked while picked in a multiple pick. A tap hands its
 * uri to [onPick], or to [onUnselect] when it is already picked; [onPreview] (a long press) has no
 * gesture in the toolkit stand-in.
 */
class vu(val photos: pg3<*>, val selected: List<*>, val state: AssetPickerState, val onPick: ok2, val onUnselect: ok2, val onPreview: ok2) :
    (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val uri = photos[index as Int] as Uri? ?: return Unit
        val picked = selected.any { (it as DeselectedAssetEvent).uri == uri }
        val multiple = state.config.selectionType is SelectionType.Multiple
        (composer as st0).tile(uri.toString(), null, if (multiple) picked else null, { if (picked) onUnselect(uri) else onPick(uri) })
        return Unit
    }
}

/** A picked photo of a multiple pick. */
data class DeselectedAssetEvent(@JvmField val uri: Uri)

/** The media permission request; a tap launches it. */
class dt(val launcher: nx3, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        Text(stringResource(R.string.popup_open_setting_message_allow_permission), Modifier.clickable { launcher.launch(null) })
        return Unit
    }
}
