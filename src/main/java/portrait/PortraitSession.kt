/*
 * The portrait picker's session is the picker view model. A portrait the server accepted with a
 * warning is kept there (remotePortraitUri, its id is the picked URI); continuing past the warning
 * (ActionLambda kind 22) saves it and selects it.
 */
package portrait

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import unnamed.PortraitSelected

typealias PortraitSession = unnamed.PickerViewModel

fun uploadPortrait(session: PortraitSession, uri: Uri): suspend CoroutineScope.() -> Unit = {
    session.remotePortraitUri?.let { session.assetViewModel.createPortrait(it.id, it.uri, it.isGood, it.imageId) }
    session.remotePortraitUri = null
    session._state.update { PortraitSelected(uri.toString(), session.pickerMode().imageKind) }
}
