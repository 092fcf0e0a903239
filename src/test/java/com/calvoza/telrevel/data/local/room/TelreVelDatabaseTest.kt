/*
 * Tests the database upgrade path by writing a file with raw SQLite, setting its user version to
 * an older number, then opening it through TelreVelDatabase.create and reading back through the
 * DAOs. The SQL strings follow each older schema. The portrait table has one shape for all
 * versions, and clothe has an old shape and a version-3 shape. The outfit table embeds its
 * portrait and a single clothe as prefixed columns, and gains six more clothe columns at version
 * 3. The tests expect portraits to survive, version-1 clothes to be dropped and old outfits to
 * come back with a list of linked clothes.
 */
package com.calvoza.telrevel.data.local.room

import android.database.sqlite.SQLiteDatabase
import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TelreVelDatabaseTest {
    // The app alone: the main screen opens the database as it starts.
    private val app = org.robolectric.RuntimeEnvironment.getApplication() as TelreVelApp

    private val portrait = "CREATE TABLE portrait (id TEXT NOT NULL, uri TEXT NOT NULL, thumbnail_uri TEXT NOT NULL, is_good INTEGER NOT NULL, image_id TEXT, is_server_data INTEGER NOT NULL, gender TEXT, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, PRIMARY KEY(id))"
    private val oldClothe = "CREATE TABLE clothe (id TEXT NOT NULL, uri TEXT NOT NULL, thumbnail_uri TEXT NOT NULL, image_id TEXT NOT NULL, cloth_type TEXT NOT NULL, source_type TEXT NOT NULL, is_server_data INTEGER NOT NULL, gender TEXT, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, PRIMARY KEY(id))"
    private val v2Outfit = "CREATE TABLE outfit (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, result_url TEXT NOT NULL, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, portrait_id TEXT NOT NULL, portrait_uri TEXT NOT NULL, portrait_thumbnail_uri TEXT NOT NULL, portrait_image_id TEXT NOT NULL, portrait_is_server_data INTEGER NOT NULL, portrait_is_good INTEGER NOT NULL, portrait_gender TEXT, clothe_id TEXT NOT NULL, clothe_uri TEXT NOT NULL, clothe_thumbnail_uri TEXT NOT NULL, clothe_image_id TEXT NOT NULL, clothe_cloth_type TEXT NOT NULL, clothe_source_type TEXT NOT NULL, clothe_is_server_data INTEGER NOT NULL, clothe_gender TEXT)"
    private val v3Clothe = "CREATE TABLE clothe (id TEXT NOT NULL, uri TEXT NOT NULL, thumbnail_uri TEXT NOT NULL, image_id TEXT NOT NULL, cloth_type TEXT NOT NULL, source_type TEXT NOT NULL, is_server_data INTEGER NOT NULL, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, gender TEXT, occasion TEXT, category TEXT, national TEXT, colors TEXT, seasons TEXT, is_feature INTEGER, PRIMARY KEY(id))"
    /**
     * v3Outfit is v2Outfit with its closing parenthesis stripped and six clothe_ columns appended.
     * Both shapes therefore share the same 19 leading columns that outfitRow fills, and the added
     * columns stay NULL unless a test updates them.
     */
    private val v3Outfit = v2Outfit.removeSuffix(")") + ", clothe_occasion TEXT, clothe_category TEXT, clothe_national TEXT, clothe_colors TEXT, clothe_seasons TEXT, clothe_is_feature INTEGER)"
    private val portraitRow = "INSERT INTO portrait VALUES ('p1', 'file:///p1.jpg', 'file:///p1.jpg', 1, 'img-p1', 0, NULL, 10, 10)"
    private fun outfitRow(id: Int, clotheUri: String) =
        "INSERT INTO outfit (id, result_url, created_at, updated_at, portrait_id, portrait_uri, portrait_thumbnail_uri, portrait_image_id, portrait_is_server_data, portrait_is_good, portrait_gender, clothe_id, clothe_uri, clothe_thumbnail_uri, clothe_image_id, clothe_cloth_type, clothe_source_type, clothe_is_server_data, clothe_gender) VALUES ($id, 'https://r/$id.jpg', 20, 21, 'p1', 'file:///p1.jpg', 'file:///p1.jpg', 'img-p1', 0, 1, NULL, 'c$id', '$clotheUri', '$clotheUri', 'img-c$id', 'upper_body', 'top', 0, 'female')"

    /** Writes a database file of an older version the way that version's app left it. */
    private fun oldDatabase(version: Int, vararg sql: String): TelreVelDatabase {
        // getDatabasePath only computes the path, so the parent directory is created before
        // openOrCreateDatabase writes the file.
        val file = app.getDatabasePath(TelreVelDatabase.NAME).apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            sql.forEach { db.execSQL(it) }
            // The user version marks which schema the file holds. use closes the file before
            // create reopens it, and Room upgrades from this number when the DAOs first touch it.
            db.version = version
        }
        return TelreVelDatabase.create(app)
    }

    @Test
    fun version1OpensAsVersion4KeepingPortraitsAndDroppingOldClothes() {
        // The version-1 clothe row has no occasion or other version-3 columns. The test expects it
        // to be gone after the upgrade, while portrait p1 stays.
        val db = oldDatabase(1, portrait, oldClothe, portraitRow,
            "INSERT INTO clothe VALUES ('c0', 'file:///c0.jpg', 'file:///c0.jpg', 'i', 'upper_body', 'top', 0, NULL, 1, 1)")
        runBlocking {
            assertEquals(listOf("p1"), db.portraitDao.observeAll().first().map { it.id })
            assertEquals(0, db.clotheDao.observeAll().first().size)
            assertEquals(0, db.outfitDao.observeAll().first().size)
        }
        // Reading the version after the DAO queries confirms the file went straight from 1 to 4.
        assertEquals(4, db.openHelper.readableDatabase.version)
    }

    @Test
    fun version2OutfitGetsItsClotheAsInputRowAndLink() {
        // The version-2 outfit embeds clothe c7. The test expects it back with c7 as its only
        // clothe, keeping the gender "female" and with a null occasion, since version 2 had no
        // occasion column.
        val db = oldDatabase(2, portrait, oldClothe, v2Outfit, portraitRow, outfitRow(7, "file:///c7.jpg"))
        val outfit = runBlocking { db.outfitDao.getById(7) }!!
        assertEquals("https://r/7.jpg", outfit.outfit.resultUrl)
        assertEquals(listOf("c7"), outfit.clothes.map { it.id })
        assertNull(outfit.clothes[0].occasion)
        assertEquals("female", outfit.clothes[0].gender)
    }

    @Test
    fun version3SplitsOutfitsAndSkipsOnesWithEmptyClotheUri() {
        // The colors column of w1 holds a JSON array string, which is expected back as the set
        // {"red"}. Outfit 8 is inserted with an empty clothe uri, so only outfit 7 is expected
        // after the upgrade.
        val db = oldDatabase(3, portrait, v3Clothe, v3Outfit, portraitRow,
            "INSERT INTO clothe (id, uri, thumbnail_uri, image_id, cloth_type, source_type, is_server_data, created_at, updated_at, colors) VALUES ('w1', 'file:///w1.jpg', 'file:///w1.jpg', 'i', 'upper_body', 'top', 0, 1, 1, '[\"red\"]')",
            outfitRow(7, "file:///c7.jpg"), "UPDATE outfit SET clothe_occasion = 'party', clothe_is_feature = 1 WHERE id = 7",
            outfitRow(8, ""))
        runBlocking {
            assertEquals(setOf("red"), db.clotheDao.getById("w1")!!.colors)
            val outfits = db.outfitDao.observeAll().first()
            assertEquals(listOf(7L), outfits.map { it.outfit.id })
            assertEquals("party", outfits[0].clothes.single().occasion)
            // is_feature stored as the integer 1 is expected to read back as Boolean true.
            assertEquals(true, outfits[0].clothes.single().isFeature)
        }
    }

    @Test
    fun version3OutfitsSharingAClotheKeepBothWithTheOneClothe() {
        val db = oldDatabase(3, portrait, v3Clothe, v3Outfit, portraitRow, outfitRow(7, "file:///c7.jpg"), outfitRow(8, "file:///c8.jpg"),
            "UPDATE outfit SET clothe_id = 'c7' WHERE id = 8")
        runBlocking {
            val outfits = db.outfitDao.observeAll().first()
            assertEquals(listOf(7L, 8L), outfits.map { it.outfit.id }.sorted())
            assertEquals(listOf("c7", "c7"), outfits.map { it.clothes.single().id })
            assertEquals("file:///c7.jpg", db.inputClotheDao.getById("c7")!!.uri)
        }
    }
}
