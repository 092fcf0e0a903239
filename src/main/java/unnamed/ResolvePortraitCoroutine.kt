/*
 * Turns a portrait id into the editor's selected portrait as a suspend lambda whose label field
 * records where to resume. It looks first in the current portraits, then in the sample config.
 * Failing both, it treats the id as an image uri: it shows loading, uploads through eventLogger,
 * validates through clotheRepository, then creates the portrait there. Any failure replaces the
 * popup state in mutableClotheFilter with an error popup and stops; success selects the portrait
 * and returns the popup state to idle. Both state flows change only through compareAndSet retry
 * loops.
 */
package unnamed

import android.net.Uri
import com.calvoza.telrevel.data.model.ModelValidationError
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.network.response.toPortrait
import com.calvoza.telrevel.virtualtryon.R
import editor.EditorUiState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ResolvePortraitCoroutine(
    @JvmField val instance: HomeViewModel,
    @JvmField val portraitId: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Any?>) -> Any? {

    /**
     * Carries the uploaded image uri across the suspension at label 2, since locals are lost when
     * the method returns the suspend marker.
     */
    @JvmField
    var uploadedUri: Uri? = null

    /**
     * Resume point: 0 starts, 1 resumes after the upload, 2 after validation and 3 after portrait
     * creation. Any other value fails with an error.
     */
    @JvmField
    var label: Int = 0

    /**
     * Each launch gets a fresh copy bound to the same view model and id, starting at label 0, so
     * the lookup always starts over.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        ResolvePortraitCoroutine(instance, portraitId, completion)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as ResolvePortraitCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val owner = this.instance
        val portraitId = this.portraitId
        // Each suspending call below returns this marker when it really suspends. The method then
        // returns it too and runs again later with the call's outcome in result.
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        var uploadedUri: Uri? = null
        var validationOutcome: Any? = null
        var createdOutcome: Any? = null
        when (this.label) {
            0, 1 -> {
                val uploadOutcome: Any?
                if (this.label == 0) {
                    // Rethrows if result carries a failure, so an exception from the previous step
                    // surfaces here instead of being read as a value.
                    ResultHelper.throwOnFailure(result)

                    // Case 1: already in list
                    var existing = (owner.uiState.value as EditorUiState).portraits.find { it.id == portraitId }
                    if (existing == null) {
                        existing = (owner.uiState.value as EditorUiState).portraits.find { it.id == portraitId }
                    }
                    if (existing != null) {
                        // A portrait already in the list is only selected; no upload or network
                        // call happens.
                        owner.setSelectedPortrait(existing)
                        return Unit
                    }

                    // Case 2: in sample config
                    val samplePortraits = owner.sampleConfigSource.getSampleImageConfig()?.portraits
                    val matchingSample = samplePortraits?.find { it.id == portraitId }
                    val samplePortrait = matchingSample?.let { it.toPortrait() }

                    // The retry loop rebuilds the copy from a fresh read on every pass. If another
                    // writer changes the state between the read and compareAndSet, the compare
                    // fails and the loop runs again instead of overwriting that change.
                    if (samplePortrait != null) {
                        while (true) {
                            val ui = owner.mutableUiState.value
                            val newPortraits = (owner.uiState.value as EditorUiState).portraits + listOf(samplePortrait)
                            val updated = (ui as EditorUiState).copy(
                                portraits = newPortraits,
                                selectedPortrait = samplePortrait
                            )
                            if (owner.mutableUiState.compareAndSet(ui, updated)) break
                        }
                        return Unit
                    }

                    // Case 3: the id itself as an image uri
                    val portraitUri = StateFactory.portraitUri(portraitId)
                    // A null uri ends the flow here with the generic error popup (no retry),
                    // without showing loading or uploading.
                    if (portraitUri == null) {
                        while (true) {
                            val old = owner.mutableClotheFilter.value
                            val popup = PopupState(
                                content = PopupContent(
                                    title = R.string.popup_model_check_error_title,
                                    message = R.string.common_error_message,
                                    negativeButtonTitle = R.string.popup_saved_image_btn_new,
                                    shouldShowTryAgainButton = false
                                ),
                                kind = ImageKind.PORTRAIT
                            )
                            if (owner.mutableClotheFilter.compareAndSet(old, popup)) break
                        }
                        return Unit
                    }

                    // Show loading
                    while (true) {
                        val old = owner.mutableClotheFilter.value
                        if (owner.mutableClotheFilter.compareAndSet(old, LoadingState)) break
                    }

                    // The label is set before the call, so a suspended upload resumes into the
                    // else branch with its outcome in result.
                    this.label = 1
                    uploadOutcome = suspend { owner.eventLogger.saveImage(portraitUri, ImageKind.PORTRAIT) }.startCoroutineUninterceptedOrReturn(this)
                    if (uploadOutcome === suspended) return suspended
                } else {
                    ResultHelper.throwOnFailure(result)
                    uploadOutcome = result
                }

                // A null uri from the upload ends with the same generic error popup.
                uploadedUri = uploadOutcome as Uri?
                if (uploadedUri == null) {
                    while (true) {
                        val old = owner.mutableClotheFilter.value
                        val popup = PopupState(
                            content = PopupContent(
                                title = R.string.popup_model_check_error_title,
                                message = R.string.common_error_message,
                                negativeButtonTitle = R.string.popup_saved_image_btn_new,
                                shouldShowTryAgainButton = false
                            ),
                            kind = ImageKind.PORTRAIT
                        )
                        if (owner.mutableClotheFilter.compareAndSet(old, popup)) break
                    }
                    return Unit
                }

                // Stored in the field so that resuming at label 2 can read it back.
                this.uploadedUri = uploadedUri
                this.label = 2
                validationOutcome = suspend { owner.clotheRepository.uploadImage(uploadedUri) }.startCoroutineUninterceptedOrReturn(this)
                if (validationOutcome === suspended) return suspended
            }

            2 -> {
                uploadedUri = this.uploadedUri
                ResultHelper.throwOnFailure(result)
                validationOutcome = result
            }

            3 -> {
                ResultHelper.throwOnFailure(result)
                createdOutcome = result
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }

        // This block runs with label 2, either straight after a validation call that did not
        // suspend or after resuming. With label 3 it is skipped, because createdOutcome already
        // holds the created portrait.
        if (this.label == 2) {
            // Outcomes are checked in order: ApiError shows the generic popup, anything other than
            // ApiSuccess throws, NSFW shows a popup with a retry and no button title, and a
            // mapped error code shows its own texts.
            if (validationOutcome is ApiError) {
                while (true) {
                    val old = owner.mutableClotheFilter.value
                    val popup = PopupState(
                        content = PopupContent(
                            title = R.string.popup_model_check_error_title,
                            message = R.string.common_error_message,
                            negativeButtonTitle = R.string.popup_saved_image_btn_new,
                            shouldShowTryAgainButton = false
                        ),
                        kind = ImageKind.PORTRAIT
                    )
                    if (owner.mutableClotheFilter.compareAndSet(old, popup)) break
                }
                return Unit
            }
            if (validationOutcome !is ApiSuccess<*>) {
                throw NoWhenBranchMatchedException()
            }

            val validationResult = validationOutcome.data as ModelValidationResult
            // Compared with true, so a null isNSFW counts as not flagged.
            if (validationResult.isNSFW == true) {
                while (true) {
                    val old = owner.mutableClotheFilter.value
                    val popup = PopupState(
                        content = PopupContent(
                            title = R.string.popup_error_portrait_input_check_nsfw_title,
                            message = R.string.popup_error_portrait_input_check_nsfw_body,
                            negativeButtonTitle = null,
                            shouldShowTryAgainButton = true
                        ),
                        kind = ImageKind.PORTRAIT
                    )
                    if (owner.mutableClotheFilter.compareAndSet(old, popup)) break
                }
                return Unit
            }

            // A null here means no error content for the code, and only that case goes on to
            // create the portrait.
            val errorContent = ModelValidationError.from(validationResult.errorCode)
            if (errorContent != null) {
                while (true) {
                    val old = owner.mutableClotheFilter.value
                    val popup = PopupState(
                        content = PopupContent(
                            title = errorContent.errorTitle,
                            message = errorContent.message,
                            negativeButtonTitle = errorContent.negativeButtonTitle,
                            shouldShowTryAgainButton = false
                        ),
                        kind = ImageKind.PORTRAIT
                    )
                    if (owner.mutableClotheFilter.compareAndSet(old, popup)) break
                }
                return Unit
            }

            // Create the portrait
            val portraitUrl = uploadedUri.toString()
            val isGoodPose = validationResult.isGood
            val imageId = validationResult.imageId
            // Cleared before suspending, because the uri is already captured in portraitUrl and is
            // not read again after label 3.
            this.uploadedUri = null
            this.label = 3
            createdOutcome = suspend { owner.clotheRepository.createPortrait(this.portraitId, portraitUrl, isGoodPose, imageId) }
                .startCoroutineUninterceptedOrReturn(this)
            if (createdOutcome === suspended) return suspended
        }

        // One state update selects the created portrait and clears pendingPortrait; the popup
        // state then returns to idle, replacing the loading state set before the upload.
        val createdPortrait = createdOutcome as Portrait
        while (true) {
            val ui = owner.mutableUiState.value
            val updated = (ui as EditorUiState).copy(pendingPortrait = null, selectedPortrait = createdPortrait)
            if (owner.mutableUiState.compareAndSet(ui, updated)) break
        }
        while (true) {
            val old = owner.mutableClotheFilter.value
            if (owner.mutableClotheFilter.compareAndSet(old, IdleState)) break
        }
        return Unit
    }
}
