/*
 * The main screen's entry for a new portrait: the try-on page's change-portrait button opens the
 * asset picker for a portrait (which uploads, validates and stores it); the picked portrait's id
 * comes back to MainActivity, which opens the editor with it (ImageTaskCoroutine kind 8).
 */
package unnamed

import android.content.Context
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetType
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType

object PortraitEntry {
    const val REQUEST_ADD_PORTRAIT = 15

    fun openPicker(context: Context) {
        val config = AssetPickerConfig(AssetType.PORTRAIT, MediaType.PHOTO, SelectionType.Single, true, true)
        (context as android.app.Activity).startActivityForResult(com.facebook.appevents.i_2.v(context, config), REQUEST_ADD_PORTRAIT)
    }

    /** The stored portrait [portraitId] opens the editor through the view model's event (openEditorOnCreate). */
    fun onPicked(viewModel: PortraitViewModel, portraitId: String) {
        viewModel.popupEvent.value = NavigateToEditor(portraitId, null)
    }
}
