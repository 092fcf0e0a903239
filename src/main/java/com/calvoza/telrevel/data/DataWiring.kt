/*
 * Builds the app's AppRepository over a database: the DAOs, the image files, the account flags
 * from the session preferences, the remote config, and the app's authenticated API.
 */
package com.calvoza.telrevel.data

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import kotlinx.coroutines.flow.map
import unnamed.AppRepository
import unnamed.FeatureFlags
import unnamed.ImageFileManager
import unnamed.RemoteConfigManager
import unnamed.SessionPreferences

fun TelreVelApp.newRepository(db: TelreVelDatabase): AppRepository {
    val prefs = settings.value
    // The watermark is on until the user turns it off; generation leaves no flag to reset.
    val flags = FeatureFlags(
        { prefs.hasProOrLifetimeAccess() },
        prefs.getDataFlow().map { it[SessionPreferences.isSettingWatermarkOnKey] as? Boolean ?: true },
        {}
    )
    return AppRepository(
        this, apiService.value, db.portraitDao, db.clotheDao, db.outfitDao, db.inputClotheDao, ImageFileManager(this), flags,
        scope.get<RemoteConfigManager>()
    )
}
