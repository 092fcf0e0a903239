// Stand-in: Room's open-delegate and schema-check API under the invented names that TelreVelOpenDelegate calls, over the real Room 2.6.1.
package unnamed

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/** A connection to the app's SQLite database; qj5, ek2 and ResolverConnection are this too. */
open class SupportDatabase(@JvmField val db: SupportSQLiteDatabase)

/** The connection a ColumnResolver looks columns up on. */
class ResolverConnection(db: SupportSQLiteDatabase) : SupportDatabase(db)

object SqlExecutor {
    @JvmStatic
    fun execute(support: SupportDatabase, sql: String) = support.db.execSQL(sql)
}

/** RoomOpenHelper.Delegate with the identity hashes, taking SupportDatabase connections. */
abstract class RoomOpenDelegate(
    version: Int,
    @JvmField val identityHash: String,
    @JvmField val legacyIdentityHash: String
) : RoomOpenHelper.Delegate(version) {
    abstract fun createAllTables(support: SupportDatabase)
    abstract fun dropAllTables(support: SupportDatabase)
    abstract fun onCreate(support: SupportDatabase)
    abstract fun onOpen(support: SupportDatabase)
    abstract fun onPreMigrate(support: SupportDatabase)
    abstract fun onPostMigrate(support: SupportDatabase)
    abstract fun onValidateSchema(support: SupportDatabase): ValidationResult

    final override fun createAllTables(db: SupportSQLiteDatabase) = createAllTables(SupportDatabase(db))
    final override fun dropAllTables(db: SupportSQLiteDatabase) = dropAllTables(SupportDatabase(db))
    final override fun onCreate(db: SupportSQLiteDatabase) = onCreate(SupportDatabase(db))
    final override fun onOpen(db: SupportSQLiteDatabase) = onOpen(SupportDatabase(db))
    final override fun onPreMigrate(db: SupportSQLiteDatabase) = onPreMigrate(SupportDatabase(db))
    final override fun onPostMigrate(db: SupportSQLiteDatabase) = onPostMigrate(SupportDatabase(db))
    final override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        onValidateSchema(SupportDatabase(db)).let { RoomOpenHelper.ValidationResult(it.isValid, it.message) }
}

/** The outcome of a schema check: valid, or the expected and found layouts in message. */
class ValidationResult(@JvmField val message: String?, flags: Int, @JvmField val isValid: Boolean)

class TableInfoColumn(
    primaryKeyPosition: Int, name: String, type: String, defaultValue: String?, notNull: Boolean, createdFrom: Int
) {
    @JvmField val column = androidx.room.util.TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
}

class ForeignKey(table: String, onDelete: String, onUpdate: String, columns: List<String>, referenceColumns: List<String>) {
    @JvmField val key = androidx.room.util.TableInfo.ForeignKey(table, onDelete, onUpdate, columns, referenceColumns)
}

class Index(name: String, unique: Boolean, columns: List<String>, orders: List<String>) {
    @JvmField val index = androidx.room.util.TableInfo.Index(name, unique, columns, orders)
}

/** A table's layout; equal when Room's TableInfo of both is equal. */
class TableInfo(@JvmField val info: androidx.room.util.TableInfo) {
    constructor(name: String, columns: Map<*, *>, foreignKeys: Set<*>, indices: Set<*>) : this(
        androidx.room.util.TableInfo(
            name,
            columns.entries.associate { (k, v) -> k as String to (v as TableInfoColumn).column },
            foreignKeys.map { (it as ForeignKey).key }.toSet(),
            indices.map { (it as Index).index }.toSet()
        )
    )

    override fun equals(other: Any?) = other is TableInfo && info == other.info
    override fun hashCode() = info.hashCode()
    override fun toString() = info.toString()
}

object TableInfoReader {
    @JvmStatic
    fun read(support: SupportDatabase, table: String) = TableInfo(androidx.room.util.TableInfo.read(support.db, table))
}

object ListExt {
    @JvmStatic
    fun <T> of(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()
}
