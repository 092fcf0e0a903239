/*
 * The portrait that continuing past the picker's warning saves (ActionLambda kind 22): the one the
 * server accepted with a warning, kept by the picker (its id is the picked URI).
 */
package app.telrevel.actions

import android.net.Uri
import portrait.PortraitSession

val PortraitSession.portrait: Uri?
    get() = remotePortraitUri?.let { Uri.parse(it.id) }
