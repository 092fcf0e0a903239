/*
 * A generation task as the server reports it: started (task id) and polled (status, progress,
 * and the output image once completed).
 */
package com.calvoza.telrevel.data.remote.network.response

import ng.b_2

data class GenOutfitResponse(
    @b_2("task_id") val taskId: String?,
    val status: String?,
    val progress: Int,
    @b_2("download_signed_url") val downloadSignedUrl: String?,
    @b_2("is_nsfw") val isNSFW: Boolean?
)

enum class GenOutfitStatus {
    PENDING, PROCESSING, COMPLETED, FAILED;

    companion object {
        /** Unknown or missing text counts as still running. */
        @JvmStatic
        fun from(status: String?): GenOutfitStatus = entries.firstOrNull { it.name.equals(status, ignoreCase = true) } ?: PROCESSING
    }
}
