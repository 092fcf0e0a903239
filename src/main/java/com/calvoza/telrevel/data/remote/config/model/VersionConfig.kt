/*
 * The app version the remote config announces, and whether it is newer than the installed one.
 */
package com.calvoza.telrevel.data.remote.config.model

data class VersionConfig(val version: String, val isNewUpdate: Boolean)
