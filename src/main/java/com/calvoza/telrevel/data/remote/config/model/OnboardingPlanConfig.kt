/*
 * Two nullable flags: whether a toggle is shown and whether it starts on.
 */
package com.calvoza.telrevel.data.remote.config.model

import unnamed.JsonName

data class OnboardingPlanConfig(
    @JsonName("show_toggle")
    val showToggle: Boolean?,

    @JsonName("default_on")
    val switchOn: Boolean?
)
