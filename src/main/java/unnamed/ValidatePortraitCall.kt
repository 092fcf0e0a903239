/*
 * Logs the call, then returns the service's portrait validation result for the image.
 */
package unnamed

import okhttp3.MultipartBody

internal suspend fun validatePortrait(
    repository: ApiRepository,
    imagePart: MultipartBody.Part,
) = Logger.log("ApiCall: validatePortrait").let {
    repository.apiService.validatePortrait(imagePart, null)
}

/** The validation call as a suspend block, for ScopeRunner; the continuation slot stays unused. */
class ValidatePortraitCall(
    private val repository: ApiRepository,
    private val imagePart: MultipartBody.Part,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> ApiResponse<*> {
    override suspend fun invoke(): ApiResponse<*> = validatePortrait(repository, imagePart)
}
