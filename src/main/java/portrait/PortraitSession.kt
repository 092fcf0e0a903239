/*
 * The portrait picker's session is the picker view model. A portrait the server accepted with a
 * warning is kept there (portrait, set by the upload as remotePortraitUri; its id is the picked URI); continuing past the warning
 * (ActionLambda kind 22) saves it and selects it.
 */
package portrait

import com.calvoza.telrevel.data.model.Portrait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import unnamed.PortraitSelected

typealias PortraitSession = unnamed.PickerViewModel

fun uploadPortrait(session: PortraitSession, portrait: Portrait): suspend CoroutineScope.() -> Unit = {
    session.assetViewModel.createPortrait(portrait.id, portrait.uri, portrait.isGood, portrait.imageId)
    session.portrait = null
    session._state.update { PortraitSelected(portrait.id, session.pickerMode().imageKind) }
}
