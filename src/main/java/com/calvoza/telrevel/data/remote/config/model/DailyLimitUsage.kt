/*
 * Pairs a required, non-null editor limit count with a nullable list of service name strings.
 */
package com.calvoza.telrevel.data.remote.config.model

import unnamed.JsonName

data class DailyLimitUsage(
    @JsonName("editor_limit")
    val limit: Int,

    @JsonName("limit_usage_services")
    val limitUsageServices: List<String>?
)
