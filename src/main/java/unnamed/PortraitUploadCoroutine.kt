/*
 * Uploads a picked portrait: it stores the image locally, sends the saved copy for validation and
 * moves _state from loading to failed, idle or selected. An NSFW verdict or a known validation
 * error code shows a popup through errorPopup and returns the state to PortraitIdle. Only a result
 * with no such code saves the portrait through assetViewModel.
 */
package unnamed

import android.net.Uri

import com.calvoza.telrevel.data.model.ModelValidationError
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.virtualtryon.R

import kotlinx.coroutines.flow.update

suspend fun PickerViewModel.uploadPortrait(imageUri: Uri) {
    // Cleared first, so a value from an earlier upload never survives a failed or rejected one.
    remotePortraitUri = null
    _state.update { PortraitLoading(imageUri) }
    val savedUri = imageStore.saveImage(imageUri, ImageKind.PORTRAIT)
    // A failed local save stops before any validation request.
    if (savedUri == null) {
        _state.update { PortraitFailed(imageUri, ErrorType.UnknownError) }
        return
    }
    val validation = when (val response = assetViewModel.validatePortrait(savedUri)) {
        is RequestError -> {
            _state.update {
                // 1500 is reported as a server error, 1600 as a network error
                val errorType = when (response.code) {
                    1500 -> ErrorType.ServerError
                    1600 -> ErrorType.NetworkError
                    else -> ErrorType.UnknownError
                }
                PortraitFailed(imageUri, errorType)
            }
            return
        }
        is RequestSuccess -> response.data as ModelValidationResult
    }
    // NSFW is checked before the error code, so an NSFW image shows only the NSFW popup.
    if (validation.isNSFW.isTrue()) {
        _state.update { PortraitIdle }
        errorPopup.update {
            PopupContent(
                R.string.popup_error_portrait_input_check_nsfw_title,
                R.string.popup_error_portrait_input_check_nsfw_body,
                null,
                true
            )
        }
    } else {
        ModelValidationError.from(validation.errorCode)?.also { errorCode ->
            _state.update { PortraitIdle }
            errorPopup.update {
                PopupContent(
                    errorCode.errorTitle,
                    errorCode.message,
                    errorCode.negativeButtonTitle,
                    false
                )
            }
            // A code whose isError is false keeps the portrait in remotePortraitUri instead of
            // saving it, with both timestamps set to the same time; the state still goes to
            // PortraitIdle.
            if (errorCode.isError.not()) {
                val timeStamp = System.currentTimeMillis()
                remotePortraitUri = Portrait(
                    imageUri.toString(),
                    savedUri.toString(),
                    savedUri.toString(),
                    validation.isGood,
                    validation.imageId,
                    false,
                    null,
                    timeStamp,
                    timeStamp,
                )
            }
        } ?: run {
            assetViewModel.createPortrait(
                imageUri.toString(),
                savedUri.toString(),
                validation.isGood,
                validation.imageId
            )
            // The selected state carries the original picked URI rather than the saved one,
            // together with the image kind of the current picker mode.
            _state.update { PortraitSelected(imageUri.toString(), pickerMode().imageKind) }
        }
    }
}
