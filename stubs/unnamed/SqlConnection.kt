// Stand-in: Room 2.7's connection API (SQLiteConnection, SQLiteStatement, insert/update/upsert adapters) under the code's names, over Room 2.6.1's database.
package unnamed

import android.database.Cursor
import android.database.SQLException
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

/** A connection to [database]; run it inside the database's transaction for writes. */
class SqlConnection(@JvmField val database: RoomDatabase) {
    fun prepare(sql: String) = SqlStatement(this, sql)
}

/** A query reads its rows through a cursor opened at the first column lookup or step; any other statement executes at step. */
class SqlStatement(private val connection: SqlConnection, private val sql: String) : AutoCloseable {
    private val query = sql.trimStart().startsWith("SELECT", ignoreCase = true)
    private val args = ArrayList<Any?>()
    private var cursor: Cursor? = null
    private var write: SupportSQLiteStatement? = null
    internal var lastInsertId = -1L

    private fun bind(index: Int, value: Any?) { while (args.size < index) args.add(null); args[index - 1] = value }
    fun bindText(index: Int, value: String) = bind(index, value)
    fun bindLong(index: Int, value: Long) = bind(index, value)
    fun bindNull(index: Int) = bind(index, null)

    internal fun rows(): Cursor = cursor ?: connection.database.query(SimpleSQLiteQuery(sql, args.toTypedArray())).also { cursor = it }

    fun step(): Boolean {
        if (query) return rows().moveToNext()
        val s = write ?: connection.database.compileStatement(sql).also { write = it }
        args.forEachIndexed { i, v -> if (v == null) s.bindNull(i + 1) else if (v is Long) s.bindLong(i + 1, v) else s.bindString(i + 1, v.toString()) }
        if (sql.trimStart().startsWith("INSERT", ignoreCase = true)) lastInsertId = s.executeInsert() else s.executeUpdateDelete()
        return false
    }

    fun getText(index: Int): String = rows().getString(index)
    fun getLong(index: Int): Long = rows().getLong(index)
    fun isNull(index: Int): Boolean = rows().isNull(index)
    fun reset() { cursor?.close(); cursor = null; args.clear(); write?.clearBindings() }
    override fun close() { cursor?.close(); write?.close() }
}

object StatementUtil {
    @JvmStatic fun getColumnIndexOrThrow(statement: SqlStatement, name: String): Int = statement.rows().getColumnIndexOrThrow(name)
}

object Closeables {
    @JvmStatic fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) = when {
        closeable == null -> Unit
        cause == null -> closeable.close()
        else -> try { closeable.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}

/** Binds an entity to its INSERT statement; the statement is prepared per call. */
abstract class EntityInsertAdapter<T> {
    protected abstract fun createQuery(): String
    abstract fun bind(statement: SqlStatement, entity: T)

    fun insertAndReturnId(connection: SqlConnection, entity: T): Long =
        connection.prepare(createQuery()).use { bind(it, entity); it.step(); it.lastInsertId }

    fun insertAll(connection: SqlConnection, entities: Iterable<T?>) = connection.prepare(createQuery()).use { s ->
        for (e in entities) if (e != null) { bind(s, e); s.step(); s.reset() }
    }
}

/** The insert adapter of cross-ref rows, bound one by one on a statement its caller prepares. */
abstract class CrossRefAdapter<T> { abstract fun bind(statement: SqlStatement, entity: T) }

abstract class EntityUpdateAdapter<T> {
    protected abstract fun createQuery(): String
    abstract fun bind(statement: SqlStatement, entity: T)
    fun handle(connection: SqlConnection, entity: T) = connection.prepare(createQuery()).use { bind(it, entity); it.step(); Unit }
}

/** Insert, and on a unique-constraint conflict update instead. */
class UpsertAdapter<T>(@JvmField val insertAdapter: EntityInsertAdapter<T>, @JvmField val updateAdapter: EntityUpdateAdapter<T>) {
    companion object {
        /** Rethrows [e] unless it is a unique-constraint conflict. */
        @JvmStatic fun checkUniqueConstraint(e: SQLException) {
            val message = e.message ?: throw e
            if (!message.contains("unique", ignoreCase = true) && !message.contains("2067") && !message.contains("1555")) throw e
        }
    }
}

class ListBuilder : ArrayList<Any?>()
object ListBuilders {
    @JvmStatic fun create() = ListBuilder()
    @JvmStatic fun build(builder: ListBuilder): List<Any?> = builder.toList()
}
