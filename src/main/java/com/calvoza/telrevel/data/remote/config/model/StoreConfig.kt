/*
 * One online store that clothes can be imported from; its script is run in the store's WebView.
 */
package com.calvoza.telrevel.data.remote.config.model

import unnamed.JsonName

data class StoreConfig(
    @JsonName("inspect_js")
    val inspectJs: String?
) {
    /** The UI toolkit compiler's stability flags of this class (stable). */
    companion object { @JvmField val `$stable` = 0 }
}
