/*
 * The DAO implementations over Room's runtime, written the way Room generates them: insertion,
 * upsertion and deletion adapters, queries read by column name, and flows over the tables a query
 * reads.
 */
package unnamed

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.calvoza.telrevel.data.local.room.entity.EmbeddedPortrait
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity
import com.calvoza.telrevel.data.local.room.entity.OutfitWithClothes
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements the DAOs on Room's runtime. Reads go through rows, which binds the arguments, walks
 * the cursor and maps each row with the class's read function. Writes go through io(true) or
 * connected(true), so each one runs in a transaction. Flows come from watch, which re-runs its
 * block when a listed table changes. The clothe and input_clothe tables share this 16-column list
 * and the bindClothe binder, so every placeholder count (16 slots, and a 17th for the update's id)
 * must follow CLOTHE_COLUMNS. OutfitDaoImpl builds each outfit's clothes through
 * InputClotheDaoImpl.byOutfit, and several lookups and inserts go through CaseDispatcher with a
 * case number.
 */
private const val CLOTHE_COLUMNS =
    "`id`,`uri`,`thumbnail_uri`,`image_id`,`cloth_type`,`source_type`,`is_server_data`,`created_at`,`updated_at`,`gender`,`occasion`,`category`,`national`,`colors`,`seasons`,`is_feature`"

/** Runs [block] over the rows of [sql] bound to [args]. */
internal fun <T> RoomDatabase.rows(sql: String, vararg args: Any, block: (Cursor) -> T): List<T> {
    // The query gets one slot per argument, and slots are 1-based, hence i + 1. For example,
    // rows(sql, 5L, "a") binds 5 as a long to slot 1 and "a" as text to slot 2. Any argument that
    // is not a Long, an Int included, is bound as its toString text.
    val query = RoomSQLiteQuery.acquire(sql, args.size)
    args.forEachIndexed { i, arg -> if (arg is Long) query.bindLong(i + 1, arg) else query.bindString(i + 1, arg.toString()) }
    val cursor = query(this, query, false, null)
    try {
        val out = ArrayList<T>()
        // Every row is mapped in cursor order; a query with no rows gives an empty list, never
        // null.
        while (cursor.moveToNext()) out.add(block(cursor))
        return out
    } finally {
        // Closing and releasing in finally also runs when block throws, for example on a column
        // that getColumnIndexOrThrow cannot find; after release the query must not be used again.
        cursor.close()
        query.release()
    }
}

/** Runs [block] off the main thread; a write runs in a transaction, whose end tells the flows. */
internal suspend fun <T> RoomDatabase.io(write: Boolean = false, block: () -> T): T =
    CoroutinesRoom.execute(this, write, Callable { if (write) runInTransaction(Callable { block() }) else block() })

/**
 * The flow runs block once when collected and again after each invalidation of any table in
 * tables. The false means block is not wrapped in a transaction, so callers that need one, like
 * the outfit flow, open it themselves.
 */
internal fun <T> RoomDatabase.watch(tables: Array<String>, block: () -> T): Flow<T> =
    CoroutinesRoom.createFlow(this, false, tables, Callable { block() })

/**
 * A SQL NULL reads as null; the !! at call sites turns a NULL in a required column into an
 * exception.
 */
private fun Cursor.text(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
private fun Cursor.long(name: String): Long = getLong(getColumnIndexOrThrow(name))
/**
 * A nonzero int reads as true and NULL as null; callers write == true where a NULL must count as
 * false.
 */
private fun Cursor.flag(name: String): Boolean? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getInt(it) != 0 }

/** The columns that clothe and input_clothe share, bound in the order of CLOTHE_COLUMNS. */
private fun SqlStatement.bindClothe(
    c: Converters, id: String, uri: String, thumbnailUri: String, imageId: String, clothType: String, sourceType: String,
    isServerData: Boolean, createdAt: Long, updatedAt: Long, gender: String?, occasion: String?, category: String?,
    national: String?, colors: Set<String>?, seasons: Set<String>?, isFeature: Boolean?
) {
    // The order matches CLOTHE_COLUMNS. Booleans become 1L or 0L, and a null isFeature stays null;
    // the sets go through Converters.fromStringSet. For example, isServerData true binds 1 at slot
    // 7, and isFeature false binds 0 at slot 16.
    listOf<Any?>(
        id, uri, thumbnailUri, imageId, clothType, sourceType, if (isServerData) 1L else 0L, createdAt, updatedAt, gender,
        occasion, category, national, c.fromStringSet(colors), c.fromStringSet(seasons), isFeature?.let { if (it) 1L else 0L }
    ).forEachIndexed { i, v ->
        when (v) {
            // A null value binds NULL, a Long binds as an integer, and anything else binds as its
            // text.
            null -> bindNull(i + 1)
            is Long -> bindLong(i + 1, v)
            else -> bindText(i + 1, v.toString())
        }
    }
}

/** Runs [block] on a connection over this database, as [io] does. */
internal suspend fun <T> RoomDatabase.connected(write: Boolean = false, block: (SqlConnection) -> T): T = io(write) { block(SqlConnection(this)) }

/**
 * The wardrobe DAO; converters is shared by insert binding and row reading.
 */
class ClotheDaoImpl(override val database: RoomDatabase) : ClotheDao {
    @JvmField val converters = Converters()

    /**
     * OR REPLACE means inserting an existing id replaces that whole row rather than failing.
     */
    @JvmField val insertAdapter = object : EntityInsertAdapter<ClotheEntity>() {
        override fun createQuery() = "INSERT OR REPLACE INTO `clothe` ($CLOTHE_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SqlStatement, entity: ClotheEntity) = with(entity) {
            statement.bindClothe(converters, id, uri, thumbnailUri, imageId, clothType, sourceType, isServerData, createdAt,
                updatedAt, gender, occasion, category, national, colors, seasons, isFeature)
        }
    }

    /**
     * Deletion matches on id alone; the entity's other fields are ignored, and an unknown id
     * deletes nothing.
     */
    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<ClotheEntity>(database) {
        override fun createQuery() = "DELETE FROM `clothe` WHERE `id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: ClotheEntity) = statement.bindString(1, entity.id)
    }

    /**
     * The arguments follow ClotheEntity's constructor order, createdAt first, not the column
     * order; a NULL is_server_data reads as false.
     */
    internal fun read(c: Cursor) = ClotheEntity(
        c.long("created_at"), c.long("updated_at"), c.flag("is_feature"), c.text("id")!!, c.text("uri")!!,
        c.text("thumbnail_uri")!!, c.text("image_id")!!, c.text("cloth_type")!!, c.text("source_type")!!, c.text("gender"),
        c.text("occasion"), c.text("category"), c.text("national"), converters.toStringSet(c.text("colors")),
        converters.toStringSet(c.text("seasons")), c.flag("is_server_data") == true
    )

    /**
     * Emits the whole wardrobe, newest first, again after each change to clothe.
     */
    override fun observeAll() = database.watch(arrayOf("clothe")) { database.rows("SELECT * FROM clothe ORDER BY created_at DESC", block = ::read) }
    /**
     * The case's result is cast to ClotheEntity?, so case 1 must yield a clothe or null.
     */
    override suspend fun getById(id: String) = database.connected { CaseDispatcher(1, id, this).invoke(it) as ClotheEntity? }
    /**
     * A single insert wraps the adapter in ClotheInsertHelper and the entity in a one-item list
     * for case 18, while insertAll hands this DAO and a copy of the list to case 2.
     */
    override suspend fun insert(entity: ClotheEntity) = database.connected(true) { CaseDispatcher(18, ClotheInsertHelper(insertAdapter), arrayListOf(entity)).invoke(it); Unit }
    override suspend fun insertAll(entities: List<ClotheEntity>) = database.connected(true) { CaseDispatcher(2, this, ArrayList(entities)).invoke(it); Unit }
    override suspend fun delete(entity: ClotheEntity) = database.io(true) { deleteAdapter.handle(entity); Unit }
}

/** The clothe insert adapter as CaseDispatcher's case 18 reaches it. */
class ClotheInsertHelper(@JvmField val adapter: EntityInsertAdapter<ClotheEntity>)

/**
 * Unlike clothe's insert adapter, these adapters are bound to database and take
 * SupportSQLiteStatement.
 */
class PortraitDaoImpl(override val database: RoomDatabase) : PortraitDao {
    /**
     * OR REPLACE means a portrait with an existing id replaces the stored row.
     */
    private val insertAdapter = object : EntityInsertionAdapter<PortraitEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `portrait` (`id`,`uri`,`thumbnail_uri`,`is_good`,`image_id`,`is_server_data`,`gender`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: PortraitEntity) = with(entity) {
            statement.bindString(1, id)
            statement.bindString(2, uri)
            statement.bindString(3, thumbnailUri)
            statement.bindLong(4, if (isGood) 1 else 0)
            // image_id and gender are nullable, so a null binds NULL instead of text.
            if (imageId == null) statement.bindNull(5) else statement.bindString(5, imageId)
            statement.bindLong(6, if (isServerData) 1 else 0)
            if (gender == null) statement.bindNull(7) else statement.bindString(7, gender)
            statement.bindLong(8, createdAt)
            statement.bindLong(9, updatedAt)
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<PortraitEntity>(database) {
        override fun createQuery() = "DELETE FROM `portrait` WHERE `id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: PortraitEntity) = statement.bindString(1, entity.id)
    }

    /**
     * A NULL is_good or is_server_data reads as false.
     */
    private fun read(c: Cursor) = PortraitEntity(
        c.text("id")!!, c.text("uri")!!, c.text("thumbnail_uri")!!, c.flag("is_good") == true, c.text("image_id"),
        c.flag("is_server_data") == true, c.text("gender"), c.long("created_at"), c.long("updated_at")
    )

    override fun observeAll() = database.watch(arrayOf("portrait")) { database.rows("SELECT * FROM portrait ORDER BY created_at DESC", block = ::read) }
    /**
     * A missing id gives null through firstOrNull.
     */
    override suspend fun getById(id: String) = database.io { database.rows("SELECT * FROM portrait WHERE id = ?", id, block = ::read).firstOrNull() }
    override suspend fun insert(entity: PortraitEntity) = database.io(true) { insertAdapter.insert(entity) }
    override suspend fun delete(entity: PortraitEntity) = database.io(true) { deleteAdapter.handle(entity); Unit }
}

class InputClotheDaoImpl(override val database: RoomDatabase) : ClotheOutfitDao {
    @JvmField val converters = Converters()

    private fun bindInput(statement: SqlStatement, e: InputClotheEntity) = with(e) {
        statement.bindClothe(converters, id, uri, thumbnailUri, imageId, clothType, sourceType, isServerData, createdAt,
            updatedAt, gender, occasion, category, national, colors, seasons, isFeature)
    }

    /** Insert, and on a conflicting id update the row instead (the id list then holds -1). */
    @JvmField val upsertAdapter = UpsertAdapter(
        object : EntityInsertAdapter<InputClotheEntity>() {
            // A plain INSERT: a conflicting id fails here, and the UpsertAdapter turns that
            // failure into the update below.
            override fun createQuery() = "INSERT INTO `input_clothe` ($CLOTHE_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            override fun bind(statement: SqlStatement, entity: InputClotheEntity) = bindInput(statement, entity)
        },
        object : EntityUpdateAdapter<InputClotheEntity>() {
            // Each of the 16 columns becomes a "`col` = ?" pair, for example "`id` = ?,`uri` =
            // ?,…". The id is set to itself, and the WHERE id is slot 17.
            override fun createQuery() =
                "UPDATE `input_clothe` SET " + CLOTHE_COLUMNS.split(",").joinToString(",") { "$it = ?" } + " WHERE `id` = ?"
            override fun bind(statement: SqlStatement, entity: InputClotheEntity) {
                bindInput(statement, entity)
                // Slots 1–16 are filled by bindInput, so the WHERE id must go at 17.
                statement.bindText(17, entity.id)
            }
        }
    )

    private fun read(c: Cursor) = InputClotheEntity(
        c.long("created_at"), c.long("updated_at"), c.flag("is_feature"), c.text("id")!!, c.text("uri")!!,
        c.text("thumbnail_uri")!!, c.text("image_id")!!, c.text("cloth_type")!!, c.text("source_type")!!, c.text("gender"),
        c.text("occasion"), c.text("category"), c.text("national"), converters.toStringSet(c.text("colors")),
        converters.toStringSet(c.text("seasons")), c.flag("is_server_data") == true
    )

    /**
     * Not suspending: it runs on the caller's thread, inside OutfitDaoImpl's io and watch blocks.
     * The join yields one row per cross ref, so an outfit without refs gets an empty list.
     */
    internal fun byOutfit(outfitId: Long) = database.rows(
        "SELECT input_clothe.* FROM input_clothe INNER JOIN outfit_clothe_cross_ref ON input_clothe.id = outfit_clothe_cross_ref.clothe_id WHERE outfit_clothe_cross_ref.outfit_id = ?",
        outfitId, block = ::read
    )

    /**
     * The result is cast to InputClotheEntity?, so case 11 must yield one or null.
     */
    override suspend fun getById(id: String) = database.connected { CaseDispatcher(11, id, this).invoke(it) as InputClotheEntity? }
    /**
     * The unchecked cast trusts case 12 to return a List<Long>, one id per entity.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun insertAll(entities: List<InputClotheEntity>) = database.connected(true) { CaseDispatcher(12, this, ArrayList(entities)).invoke(it) as List<Long> }
    /**
     * Bypasses the adapters with raw SQL, but still runs inside io's write transaction.
     */
    override suspend fun deleteById(id: String) = database.io(true) { database.openHelper.writableDatabase.execSQL("DELETE FROM input_clothe WHERE id = ?", arrayOf(id)) }
}

class OutfitDaoImpl(override val database: RoomDatabase, private val inputClothes: InputClotheDaoImpl) : OutfitDao {
    @JvmField val outfitAdapter = object : EntityInsertAdapter<OutfitEntity>() {
        // nullif(?, 0) stores an id of 0 as NULL, while a nonzero id is stored as given. OR ABORT
        // means a clash on an existing id fails the insert instead of replacing the row.
        override fun createQuery() =
            "INSERT OR ABORT INTO `outfit` (`id`,`result_url`,`created_at`,`updated_at`,`portrait_id`,`portrait_uri`,`portrait_thumbnail_uri`,`portrait_image_id`,`portrait_is_server_data`,`portrait_is_good`,`portrait_gender`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SqlStatement, entity: OutfitEntity) = with(entity) {
            statement.bindLong(1, id)
            statement.bindText(2, resultUrl)
            statement.bindLong(3, createdAt)
            statement.bindLong(4, updatedAt)
            statement.bindText(5, portrait.id)
            statement.bindText(6, portrait.uri)
            statement.bindText(7, portrait.thumbnailUri)
            statement.bindText(8, portrait.imageId)
            statement.bindLong(9, if (portrait.isServerData) 1 else 0)
            statement.bindLong(10, if (portrait.isGood) 1 else 0)
            // Only the portrait's gender is nullable; the other columns are bound as given.
            if (portrait.gender == null) statement.bindNull(11) else statement.bindText(11, portrait.gender)
        }
    }

    /** A duplicate (outfit_id, clothe_id) pair replaces the existing row. */
    @JvmField val crossRefAdapter = object : CrossRefAdapter<ClotheOutfitRef>() {
        // Slot 1 is the outfit_id and slot 2 the clothe_id.
        override fun bind(statement: SqlStatement, entity: ClotheOutfitRef) {
            statement.bindLong(1, entity.outfitId)
            statement.bindText(2, entity.clotheId)
        }
    }

    /**
     * The portrait comes from the outfit's own portrait_* columns, not from the portrait table; a
     * NULL portrait_image_id throws.
     */
    private fun read(c: Cursor) = OutfitEntity(
        c.long("id"), c.text("result_url")!!,
        EmbeddedPortrait(
            c.text("portrait_id")!!, c.text("portrait_uri")!!, c.text("portrait_thumbnail_uri")!!, c.text("portrait_image_id")!!,
            c.flag("portrait_is_good") == true, c.flag("portrait_is_server_data") == true, c.text("portrait_gender")
        ),
        c.long("created_at"), c.long("updated_at")
    )

    /**
     * Runs one byOutfit query per outfit, so n outfits cost n + 1 queries.
     */
    private fun withClothes(outfits: List<OutfitEntity>) = outfits.map { OutfitWithClothes(it, inputClothes.byOutfit(it.id)) }

    /**
     * A change to refs or input clothes also re-emits the list. The transaction reads the outfits
     * and their clothes as one consistent snapshot.
     */
    override fun observeAll() = database.watch(arrayOf("outfit_clothe_cross_ref", "input_clothe", "outfit")) {
        database.runInTransaction(Callable { withClothes(database.rows("SELECT * FROM outfit ORDER BY created_at DESC", block = ::read)) })
    }

    /**
     * Runs in a transaction so the outfit and its clothes are read together; an unknown id gives
     * null.
     */
    override suspend fun getById(id: Long) = database.io(true) { withClothes(database.rows("SELECT * FROM outfit WHERE id = ?", id, block = ::read)).firstOrNull() }
    /**
     * Case 17's result is cast to Long, the new outfit's id.
     */
    override suspend fun insertOutfit(entity: OutfitEntity) = database.connected(true) { CaseDispatcher(17, this, entity).invoke(it) as Long }
    /**
     * Case 16 gets this DAO and a copy of the refs.
     */
    override suspend fun insertRefs(refs: List<ClotheOutfitRef>) = database.connected(true) { CaseDispatcher(16, this, ArrayList(refs)).invoke(it); Unit }
    override suspend fun deleteOutfit(id: Long) = database.io(true) { database.openHelper.writableDatabase.execSQL("DELETE FROM outfit WHERE id = ?", arrayOf(id)) }

    /**
     * Reads only outfit columns, so input_clothe changes do not re-run it.
     */
    override fun observeOutfitsByClothe(clotheId: String) = database.watch(arrayOf("outfit", "outfit_clothe_cross_ref")) {
        database.rows(
            "SELECT outfit.* FROM outfit INNER JOIN outfit_clothe_cross_ref ON outfit.id = outfit_clothe_cross_ref.outfit_id WHERE outfit_clothe_cross_ref.clothe_id = ?",
            clotheId, block = ::read
        )
    }

    /**
     * The portrait's id lives in the outfit's own portrait_id column, so only the outfit table is
     * watched.
     */
    override fun observeOutfitsByPortrait(portraitId: String) =
        database.watch(arrayOf("outfit")) { database.rows("SELECT * FROM outfit WHERE portrait_id = ?", portraitId, block = ::read) }
}
