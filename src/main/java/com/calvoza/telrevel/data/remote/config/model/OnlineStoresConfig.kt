/*
 * Wraps a non-null list of StoreConfig entries, read under the key online_store.
 */
package com.calvoza.telrevel.data.remote.config.model

import unnamed.JsonName

data class OnlineStoresConfig(
    @JsonName("online_store")
    val onlineStores: List<StoreConfig>
)
