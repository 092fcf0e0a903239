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
