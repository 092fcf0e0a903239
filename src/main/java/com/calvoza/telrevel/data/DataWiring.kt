/*
 * Builds the app's AppRepository over a database: the DAOs, the image files, the account flags
 * from the session preferences, the remote config, and the API on R.string.base_endpoint.
 */
package com.calvoza.telrevel.data

import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.flow.map
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiService
import unnamed.AppRepository
import unnamed.FeatureFlags
import unnamed.ImageFileManager
import unnamed.RemoteConfigManager
import unnamed.SessionPreferences

fun TelreVelApp.newRepository(db: TelreVelDatabase): AppRepository {
    val prefs = settings.value
    val api = Retrofit.Builder().baseUrl(getString(R.string.base_endpoint))
        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
    // The watermark is on until the user turns it off; generation leaves no flag to reset.
    val flags = FeatureFlags(
        { prefs.hasProOrLifetimeAccess() },
        prefs.getDataFlow().map { it[SessionPreferences.isSettingWatermarkOnKey] as? Boolean ?: true },
        {}
    )
    return AppRepository(
        this, api, db.portraitDao, db.clotheDao, db.outfitDao, db.inputClotheDao, ImageFileManager(this), flags,
        RemoteConfigManager(prefs)
    )
}
