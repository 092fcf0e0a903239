/*
 * The generated side of TelreVelDatabase: its open helper runs TelreVelOpenDelegate, and the DAOs
 * are made on first use.
 */
package com.calvoza.telrevel.data.local.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.ClotheDaoImpl
import unnamed.InputClotheDaoImpl
import unnamed.OutfitDaoImpl
import unnamed.PortraitDaoImpl
import unnamed.SupportDatabase
import unnamed.TelreVelOpenDelegate

class TelreVelDatabase_Impl : TelreVelDatabase() {
    override val clotheDao by lazy { ClotheDaoImpl(this) }
    override val portraitDao by lazy { PortraitDaoImpl(this) }
    override val inputClotheDao by lazy { InputClotheDaoImpl(this) }
    /**
     * Passes the shared inputClotheDao, so reading outfitDao first also creates inputClotheDao.
     */
    override val outfitDao by lazy { OutfitDaoImpl(this, inputClotheDao) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = TelreVelOpenDelegate(this)
        // RoomOpenHelper runs the delegate's create, migrate and open steps and checks its
        // identity hashes against the ones stored in the file.
        val callback = RoomOpenHelper(config, delegate, delegate.identityHash, delegate.legacyIdentityHash)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Observers are notified for these five tables, the cross-ref table included, so queries that
     * read any of them can be invalidated.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), "clothe", "portrait", "outfit", "input_clothe", "outfit_clothe_cross_ref")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // Defers foreign key checks to commit, so the deletes below may run in any order while
            // rows reference each other.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            listOf("clothe", "portrait", "outfit", "outfit_clothe_cross_ref", "input_clothe").forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint folds the write-ahead log back into the file; VACUUM cannot run
            // inside a transaction, so it is skipped while an outer one is open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /** Called by TelreVelOpenDelegate.onOpen once foreign keys are on. */
    fun initialize(support: SupportDatabase) {
        mDatabase = support.db
        internalInitInvalidationTracker(support.db)
    }
}
