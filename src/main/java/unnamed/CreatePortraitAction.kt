/*
 * Runs the portrait upload flow once per call: it sets the view model's loading flag, uploads the
 * picked image, has the repository validate it, and then either shows an error popup or stores a
 * portrait and navigates to the editor. Each early return clears isLoadingAction before leaving.
 * All shared state goes through the view model's uiState, popupEvent, imageUploader and
 * repository.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.update

import com.calvoza.telrevel.data.model.ModelValidationError
import com.calvoza.telrevel.virtualtryon.R

/**
 * Binds one picked image to the cloth it will be tried on with; invoke keeps no state between
 * calls.
 */
class CreatePortraitAction(
    private val viewModel: PortraitViewModel,
    private val uri: Uri,
    private val clothId: String
) {

    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoadingAction = true) }
        // A null result means the upload failed, so the flow stops with a generic error popup that
        // offers no retry.
        val uploadedUri = viewModel.imageUploader.saveImage(uri, ImageKind.PORTRAIT)
        if (uploadedUri == null) {
            viewModel.uiState.update { it.copy(isLoadingAction = false) }
            viewModel.popupEvent.value = ShowPopupEvent(
                PopupContent(
                    title = R.string.popup_error_unknown_title,
                    message = R.string.popup_error_unknown_body,
                    negativeButtonTitle = R.string.common_ok,
                    shouldShowTryAgainButton = false
                )
            )
            return
        }
        val uploadImageResult = viewModel.repository.uploadImage(uploadedUri)
        if (uploadImageResult is ApiError) {
            viewModel.uiState.update { it.copy(isLoadingAction = false) }
            viewModel.popupEvent.value = ShowPopupEvent(
                PopupContent(
                    title = R.string.popup_error_unknown_title,
                    message = R.string.popup_error_unknown_body,
                    negativeButtonTitle = R.string.common_ok,
                    shouldShowTryAgainButton = false
                )
            )
            viewModel.uiState.update { it.copy(isLoadingAction = false) }
            return
        }
        // ApiError and ApiSuccess are the only results handled; any other result throws here and
        // leaves the loading flag set.
        if (uploadImageResult !is ApiSuccess) {
            throw NoWhenBranchMatchedException()
        }
        val validationResult = uploadImageResult.data
        // isNSFW is nullable, so only an explicit true blocks the flow and null passes on; this is
        // the only popup that offers a retry.
        if (validationResult.isNSFW == true) {
            viewModel.uiState.update { it.copy(isLoadingAction = false) }
            viewModel.popupEvent.value = ShowPopupEvent(
                PopupContent(
                    title = R.string.popup_error_portrait_input_check_nsfw_title,
                    message = R.string.popup_error_portrait_input_check_nsfw_body,
                    negativeButtonTitle = R.string.common_ok,
                    shouldShowTryAgainButton = true
                )
            )
            return
        }
        // A null mapping means there is no known validation error, and the flow goes on.
        val portraitErrorCode = ModelValidationError.from(validationResult.errorCode)
        if (portraitErrorCode != null) {
            viewModel.uiState.update { it.copy(isLoadingAction = false) }
            viewModel.popupEvent.value = ShowPopupEvent(
                PopupContent(
                    title = portraitErrorCode.errorTitle,
                    message = portraitErrorCode.message,
                    negativeButtonTitle = portraitErrorCode.negativeButtonTitle,
                    shouldShowTryAgainButton = false
                )
            )
            viewModel.uiState.update { it.copy(isLoadingAction = false) }
            return
        }
        // createPortrait needs the server image id, so a missing id is handled as an unknown
        // error.
        if (validationResult.imageId == null) {
            viewModel.uiState.update { it.copy(isLoadingAction = false) }
            viewModel.popupEvent.value = ShowPopupEvent(
                PopupContent(
                    title = R.string.popup_error_unknown_title,
                    message = R.string.popup_error_unknown_body,
                    negativeButtonTitle = R.string.common_ok,
                    shouldShowTryAgainButton = false
                )
            )
            viewModel.uiState.update { it.copy(isLoadingAction = false) }
            return
        }
        val id = uri.toString() + System.currentTimeMillis()
        val userImageId = viewModel.repository.createPortrait(
            id,
            uploadedUri.toString(),
            validationResult.isGood,
            validationResult.imageId
        )
        // Navigation goes out through popupEvent, and the loading flag is cleared only after that.
        viewModel.popupEvent.value = NavigateToEditor(
            portraitId = userImageId.id,
            clothId = clothId
        )
        viewModel.uiState.update { it.copy(isLoadingAction = false) }
    }
}
