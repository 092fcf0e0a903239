/*
 * The server's verdict on an uploaded portrait, and the popups its error codes map to.
 */
package com.calvoza.telrevel.data.model

import com.calvoza.telrevel.virtualtryon.R

data class ModelValidationResult(
    val imageId: String?,
    val isGood: Boolean = false,
    val isNSFW: Boolean? = null,
    val errorCode: Int? = null
)

/** A code whose isError is false is a warning: the portrait is kept. */
enum class ModelValidationError(
    val code: Int,
    val errorTitle: Int,
    val message: Int,
    val negativeButtonTitle: Int,
    val isError: Boolean
) {
    NO_PERSON(1001, R.string.popup_error_portrait_input_check_no_person_title, R.string.popup_error_portrait_input_check_no_person_body, R.string.common_ok, true),
    MULTIPLE_PERSONS(1002, R.string.popup_error_portrait_input_check_multiple_persons_title, R.string.popup_error_portrait_input_check_multiple_persons_body, R.string.common_ok, true),
    BAD_POSE(1003, R.string.popup_error_portrait_input_check_bad_pose_title, R.string.popup_error_portrait_input_check_bad_pose_body, R.string.common_ok, false);

    companion object {
        /** Null when the code is null or names no known error. */
        @JvmStatic
        fun from(code: Int?): ModelValidationError? = entries.firstOrNull { it.code == code }
    }
}
