/*
 * The app's Room database (schema version 4, see unnamed.TelreVelOpenDelegate): clothes,
 * portraits, outfits and the input clothes they wear. Versions 1 to 3 are upgraded by the app's
 * DatabaseMigration steps.
 */
package com.calvoza.telrevel.data.local.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.ClotheDao
import unnamed.ClotheOutfitDao
import unnamed.DatabaseMigration
import unnamed.OutfitDao
import unnamed.PortraitDao

abstract class TelreVelDatabase : RoomDatabase() {
    abstract val clotheDao: ClotheDao
    abstract val portraitDao: PortraitDao
    abstract val outfitDao: OutfitDao
    abstract val inputClotheDao: ClotheOutfitDao

    companion object {
        const val NAME = "telrevel.db"

        /** 1 to 2 adds outfit (variant 2), 2 to 3 rebuilds clothe and widens outfit (0), 3 to 4 splits outfit clothes out (1). */
        @JvmStatic
        fun create(context: Context): TelreVelDatabase =
            Room.databaseBuilder(context, TelreVelDatabase::class.java, NAME)
                .addMigrations(DatabaseMigration(1, 2, 2), DatabaseMigration(2, 3, 0), DatabaseMigration(3, 4, 1))
                .build()
    }
}
