/*
 * What ResolvePortraitCoroutine reads and writes on the editor's view model: its ui state, its
 * popup state (loading, idle or a popup for the portrait image), and a portrait id read as an
 * image uri.
 */
package unnamed

import android.net.Uri

data class PopupState(val content: PopupContent, val kind: ImageKind) : ClotheFilterState
object LoadingState : ClotheFilterState
object IdleState : ClotheFilterState

val HomeViewModel.mutableUiState get() = _uiState
val HomeViewModel.mutableClotheFilter get() = _clotheFilter

/** An id with a scheme (content:, file:, https:) is an image uri; any other id is none. */
fun StateFactory.portraitUri(id: String): Uri? = Uri.parse(id).takeIf { it.scheme != null }
