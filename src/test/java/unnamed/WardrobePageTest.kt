/*
 * Exercises the wardrobe page of MainActivity through its Compose tree; each test first opens the
 * page by tapping Wardrobe. pickFromAddButton installs a fake MediaStore and opens the picker that
 * Add clothes starts for a result. It taps the given photos, confirms, and hands the picker's
 * result intent back to MainActivity through the shadow. The tests cover a single wide photo saved
 * as a tagged bottom, two photos reviewed one by one, and occasion and filter narrowing.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WardrobePageTest {
    private lateinit var main: MainActivity
    private lateinit var host: ComposeView

    @Before
    fun openWardrobe() {
        // The occasions are the console's CLOTHES_FILTER_CONFIG file, as the backend serves it.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        assertTrue(host.tap("Wardrobe"))
    }

    /** One photo wider than tall. */
    class WidePhoto : MediaRows() {
        override fun rows() = listOf(Triple(21L, "Camera", 200L))
        /**
         * Serves a 400x300 image for any id, the wider-than-tall shape the first test relies on to
         * get a bottom.
         */
        override fun photoOf(id: Long) = photo("wide-$id.jpg", 400, 300)
    }

    /** Picks [photos] of [media] in the picker the add button opens, confirms, and hands the picker's result back. */
    private fun pickFromAddButton(media: Class<out MediaRows>, vararg photos: Int) {
        Robolectric.buildContentProvider(media).create("media")
        shadowOf(TelreVelApp.instance).grantPermissions(AssetPickerActivity.MEDIA_PERMISSION)
        runMainLooperUntil { "Chip \"🎉 Party\"" in host.dump() }
        assertTrue(host.dump(), host.tap("Add clothes"))
        // The add button must have started the picker for a result; its intent is reused both to
        // build the picker and to route the result back.
        val started = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, started.intent).setup().get()
        val pickerHost = picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        runMainLooperUntil { "content://" in pickerHost.dump() }
        for (photo in photos) assertTrue(pickerHost.dump(), pickerHost.tap("content://media/external/images/media/$photo"))
        // The confirm label carries the number of picks, e.g. "Add 2 images" for photos 21 and 22.
        runMainLooperUntil { "Add ${photos.size} images" in pickerHost.dump() }
        assertTrue(pickerHost.dump(), pickerHost.tap("Add ${photos.size} images"))
        runMainLooperUntil { picker.isFinishing }
        // Delivers the picker's result intent to MainActivity under the intent it was started
        // with, as the system would once the picker finishes.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    }

    @Test
    fun aPhotoAddedAloneIsCutOutClassifiedByItsShapeAndSavedWithTheTagsPickedInTheAddedSheet() {
        pickFromAddButton(WidePhoto::class.java, 21)
        runMainLooperUntil { "Text \"Added to your wardrobe\"" in host.dump() }
        // single fails unless exactly one stored clothe is user-uploaded.
        val clothe = runBlocking { TelreVelApp.instance.scope.get<AppRepository>().observeClothes().first() }.single { it.isUserUploaded }
        assertTrue(clothe.uri, "/images/refined_clothe_" in clothe.uri)
        // The garment (the whole 400x300 orange photo, by the backend's mask) with its margin, centred on a canvas of ratio 0.8.
        val cutOut = android.graphics.BitmapFactory.decodeFile(android.net.Uri.parse(clothe.uri).path)
        // 476/595 is exactly 0.8, the canvas ratio named above.
        org.junit.Assert.assertEquals(476 to 595, cutOut.width to cutOut.height)
        // A photo wider than tall comes back a bottom.
        assertTrue(host.dump(), host.dump().contains("Chip \"Bottom\" (selected)"))
        assertTrue(host.tap("Party"))
        runMainLooperUntil { "Chip \"Party\" (selected)" in host.dump() }
        assertTrue(host.tap("Save"))
        runMainLooperUntil { "Text \"🎉 Party\"" in host.dump() }
        assertTrue(host.dump(), host.dump().contains("0 tops · 1 bottoms · 0 full sets"))
    }

    @Test
    fun aMultiplePickOfTwoIsWalkedOneByOneInTheReviewSheetAndBothAreStored() {
        pickFromAddButton(AssetPickerTest.Photos::class.java, 21, 22)
        // The review counter starts at 0/2 and steps once per Save and continue.
        runMainLooperUntil { "clothes 0/2" in host.dump() && "Progress" !in host.dump() }
        assertTrue(host.dump(), host.tap("Save and continue"))
        runMainLooperUntil { "clothes 1/2" in host.dump() }
        // Storing the last pick ends the review.
        assertTrue(host.dump(), host.tap("Save and continue"))
        runMainLooperUntil { "2 tops" in host.dump() }
        assertTrue(host.dump(), host.dump().contains("2 tops · 0 bottoms · 0 full sets"))
    }

    @Test
    fun anOccasionChipAndTheFilterSheetNarrowTheListAndClearShowsAllAgain() {
        runBlocking {
            val repository = TelreVelApp.instance.scope.get<AppRepository>()
            // The two clothes differ in occasion and season, so each filter step leaves a known
            // subset: Work alone shows mine2, Summer alone shows mine.
            for ((id, occasion, season) in listOf(Triple("mine", "party", "summer"), Triple("mine2", "work", "winter")))
                repository.saveClothe(Clothe(id, "file:///$id.jpg", "file:///$id.jpg", "img-$id", ClothType.TOP, SourceType.TOP, false, 1L, 1L,
                    occasion = occasion, seasons = setOf(season)))
        }
        // Returns the occasion headers present in the fixed order Party then Work, so the lists
        // below compare exactly.
        fun shown() = listOf("🎉 Party", "💼 Work").filter { "Text \"$it\"" in host.dump() }
        runMainLooperUntil { shown().size == 2 }
        assertTrue(host.tap("💼 Work"))
        runMainLooperUntil { shown() == listOf("💼 Work") }
        // The first pass clears the Work choice and picks Summer, leaving only Party; the second
        // pass only clears, showing both again.
        for (picks in listOf(listOf("Clear", "Summer"), listOf("Clear"))) {
            assertTrue(host.tap("Filters"))
            runMainLooperUntil { "Apply" in host.dump() }
            for (pick in picks) assertTrue(host.tap(pick))
            assertTrue(host.tap("Apply"))
            runMainLooperUntil { "Apply" !in host.dump() }
            runMainLooperUntil { shown() == if (picks.size == 2) listOf("🎉 Party") else listOf("🎉 Party", "💼 Work") }
        }
    }
}
