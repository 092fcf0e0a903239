// Stand-in: Room's Migration and its connection/database/query types under the obfuscated names that DatabaseMigration uses.
package unnamed

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/** Migration: Room runs migrate, which takes the connection path b; b falls back to a. */
abstract class p14(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    open fun a(connection: ek2): Unit = throw NotImplementedError("Migration $startVersion to $endVersion needs a(ek2) or b(qj5)")

    open fun b(db: qj5) = a(ek2(db.db))

    final override fun migrate(db: SupportSQLiteDatabase) = b(qj5(db))
}

/** The SQLite connection of a migration. */
class qj5(db: SupportSQLiteDatabase) : SupportDatabase(db)

/** SupportSQLiteDatabase: l = execSQL, o = execSQL with arguments, p = query. */
class ek2(db: SupportSQLiteDatabase) : SupportDatabase(db) {
    fun l(sql: String) = db.execSQL(sql)

    fun o(sql: String, args: Array<out Any?>) = db.execSQL(sql, args)

    fun p(query: SupportSQLiteQuery): Cursor = db.query(query)
}

/** A query without arguments. */
class n4(override val sql: String, kind: Int) : SupportSQLiteQuery {
    override fun bindTo(statement: SupportSQLiteProgram) = Unit
    override val argCount: Int get() = 0
}
