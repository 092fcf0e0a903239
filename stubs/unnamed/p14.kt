// Stand-in: Room's Migration and its connection type under the obfuscated names that DatabaseMigration uses.
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Migration: Room runs migrate, which takes the connection path b; b falls back to a. */
abstract class p14(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    open fun a(connection: SupportSQLiteDatabase): Unit =
        throw NotImplementedError("Migration $startVersion to $endVersion needs a(SupportSQLiteDatabase) or b(qj5)")

    open fun b(db: qj5) = a(db.db)

    final override fun migrate(db: SupportSQLiteDatabase) = b(qj5(db))
}

/** The SQLite connection of a migration. */
class qj5(db: SupportSQLiteDatabase) : SupportDatabase(db)
