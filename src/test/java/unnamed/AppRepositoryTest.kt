/*
 * Tests the repository against the real database of the bare Application. It covers data surviving
 * a reopened database, how outfits store their clothes, which image files deleting them removes,
 * updating a clothe worn again, flow re-emission, and skipping the re-upload of a recent portrait.
 * image writes a three-byte file under filesDir. clothe builds a TOP clothe pointing at that file,
 * with occasion "party" and colors {"red"}, so tests can check both stored fields and files on
 * disk.
 */
package unnamed

import android.net.Uri
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import com.calvoza.telrevel.data.newRepository
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest {
    // The app alone: MainActivity's start would seed the empty tables with the samples amid the tests' own rows.
    private val app = RuntimeEnvironment.getApplication() as TelreVelApp

    /**
     * The bytes only need to exist, so that deletions can be observed through File.exists.
     */
    private fun image(name: String) = File(app.filesDir, "$name.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

    private fun clothe(id: String, file: File) = Clothe(
        id, Uri.fromFile(file).toString(), Uri.fromFile(file).toString(), "img-$id", ClothType.TOP, SourceType.TOP,
        false, 1L, 1L, occasion = "party", colors = setOf("red")
    )

    @Test
    fun portraitAndClotheComeBackAfterRestart() = runBlocking {
        val repo = app.repository.value
        repo.createPortrait("p1", "file:///p1.jpg", true, "img-p1")
        repo.saveClothe(clothe("c1", image("c1")))
        // Closing the database and opening the same file through create and newRepository mimics a
        // restart, so only what was written to disk can come back.
        app.database.value.close()

        // A new process: a new database and repository over the same file.
        val again = app.newRepository(TelreVelDatabase.create(app))
        assertEquals(listOf("p1"), again.observePortraits().first().map { it.id })
        val stored = again.observeClothes().first().single()
        assertEquals(setOf("red"), stored.colors)
        assertEquals("party", stored.occasion)
    }

    @Test
    fun outfitIsStoredWithItsClothesAndDeletedWithTheImagesNothingElseUses() = runBlocking {
        val repo = app.repository.value
        val portraitFile = image("p1")
        val saved = image("saved")
        val picked = image("picked")
        val portrait = repo.createPortrait("p1", Uri.fromFile(portraitFile).toString(), true, "img-p1")
        val wardrobe = clothe("saved", saved)
        repo.saveClothe(wardrobe)
        // The outfit mixes a wardrobe clothe that was saved beforehand and one picked only for
        // this outfit.
        val outfitId = repo.createOutfit("https://r/1.jpg", portrait, arrayListOf(wardrobe, clothe("picked", picked)))

        val outfit = repo.getOutfit(outfitId)!!
        assertEquals(listOf("picked", "saved"), outfit.clothes.map { it.id }.sorted())
        // The outfit still embeds the portrait, so deleting the portrait keeps its image.
        repo.deletePortrait(portrait)
        assertTrue(portraitFile.exists())

        // Deleting the outfit is expected to remove the portrait image, which is now unused since
        // the portrait row is gone. It should also remove the picked clothe's image and row, while
        // the saved wardrobe clothe keeps its file.
        repo.deleteOutfit(outfit)
        assertNull(repo.getOutfit(outfitId))
        assertFalse(portraitFile.exists())
        assertFalse(picked.exists())
        assertTrue(saved.exists())
        assertNull(repo.telrevelDao.getById("picked"))
    }

    @Test
    fun aClotheWornAgainUpdatesItsInputRowInsteadOfFailing() = runBlocking {
        val repo = app.repository.value
        val portrait = repo.createPortrait("p4", "file:///p4.jpg", true, "img-p4")
        val first = repo.createOutfit("https://r/1.jpg", portrait, arrayListOf(clothe("shared", image("shared"))))
        // Both outfits use clothe id "shared". Creating the second must update the existing input
        // row rather than fail, so the second outfit reads occasion "work".
        val second = repo.createOutfit("https://r/2.jpg", portrait, arrayListOf(clothe("shared", image("shared")).copy(occasion = "work")))
        assertEquals(listOf("shared"), repo.getOutfit(first)!!.clothes.map { it.id })
        assertEquals("work", repo.getOutfit(second)!!.clothes.single().occasion)
    }

    @Test
    fun portraitFlowEmitsAgainWhenAPortraitIsStored() = runBlocking {
        val repo = app.repository.value
        // Collecting on Dispatchers.IO lets the flow wait while runBlocking's thread stores the
        // portrait. The predicate skips empty emissions, and the timeout caps the wait at ten
        // seconds.
        val seen = async(Dispatchers.IO) { withTimeout(10_000) { repo.observePortraits().first { it.isNotEmpty() } } }
        repo.createPortrait("p2", "file:///p2.jpg", false, "img-p2")
        assertEquals("p2", seen.await().single().id)
    }

    @Test
    fun portraitWithinItsValidHoursIsNotUploadedAgain() = runBlocking {
        val repo = app.repository.value
        val portrait = repo.createPortrait("p3", "file:///p3.jpg", true, "img-p3")
        // 3_600_000 ms is one hour. A portrait updated an hour ago is expected back unchanged,
        // which means no new upload happened.
        val hourAgo = portrait.copy(updatedAt = System.currentTimeMillis() - 3_600_000)
        assertEquals(hourAgo, repo.reuploadPortrait(hourAgo))
        // A server portrait with updatedAt 0 is also expected back unchanged, even though its
        // timestamp is at the epoch.
        val serverDayAgo = portrait.copy(isServerData = true, updatedAt = 0)
        assertEquals(serverDayAgo, repo.reuploadPortrait(serverDayAgo))
    }
}
