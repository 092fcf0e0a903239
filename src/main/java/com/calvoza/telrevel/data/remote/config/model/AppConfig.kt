/*
 * Holds two nullable hour counts: the config fetch interval and how long try-on input stays valid.
 */
package com.calvoza.telrevel.data.remote.config.model

import unnamed.JsonName

data class AppConfig(
    @JsonName("fetch_interval_in_hour")
    val fetchIntervalInHour: Long?,

    @JsonName("tryon_input_valid_duration")
    val tryOnInputValidDurationInHour: Long?
)
