/*
 * Checks the wardrobe's data side through the app scope and one screen flow. The first test saves
 * three clothes and expects only the two not marked as server data, grouped by occasion. The
 * second reads the filter config under a Vietnamese default locale. The third edits a clothe
 * through its sheet and reads back what was stored.
 */
package unnamed

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.MainActivity
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WardrobeViewModelTest {
    // The occasions are the console's CLOTHES_FILTER_CONFIG file, as the backend serves it.

    @Test
    fun theWardrobeShowsTheUsersOwnClothesByOccasion() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        runBlocking {
            val repository = app.scope.get<AppRepository>()
            // shop is server data, so the expected groups leave it out; mine and mine2 fall into
            // separate occasions.
            repository.saveClothe(clothe("mine", isServerData = false, occasion = "party"))
            repository.saveClothe(clothe("shop", isServerData = true, occasion = "party"))
            repository.saveClothe(clothe("mine2", isServerData = false, occasion = "work"))
        }
        val viewModel = app.scope.get<WardrobeViewModel>()
        // Waits until the groups hold at least two clothes, the count the two user clothes should
        // give.
        runMainLooperUntil { viewModel.yourClotheUiState.value.occasionGroups.sumOf { it.count } >= 2 }
        val state = viewModel.yourClotheUiState.value
        assertEquals(listOf("party" to listOf("mine"), "work" to listOf("mine2")),
            state.occasionGroups.map { group -> group.occasion.id to group.clothes.map { it.id } })
        assertEquals(2, state.totalCount)
    }

    @Test
    fun occasionNamesFollowTheDeviceLanguageWithEnglishAsFallback() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        val locale = Locale.getDefault()
        // The default locale is process-wide, so it is restored in finally to keep it from leaking
        // into later tests.
        Locale.setDefault(Locale("vi"))
        try {
            val filter = runBlocking { app.scope.get<ClothesFilterRepository>().loadFilter() }!!
            // Occasions come back in Vietnamese while colours stay English under the same locale,
            // the fallback the test name describes.
            assertEquals(listOf("Thường ngày", "Dự tiệc", "Công sở", "Truyền thống"), filter.occasions.map { it.name })
            assertEquals(listOf("Green", "Blue", "Pink"), filter.colors.map { it.name })
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun theTagsAndTypePickedInAClothesSheetAreWhatDoneSaves() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = TelreVelApp.instance
        val repository = app.scope.get<AppRepository>()
        runBlocking { repository.saveClothe(clothe("mine", isServerData = false, occasion = "party")) }
        val host = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        assertTrue(host.tap("Wardrobe"))
        runMainLooperUntil { "Text \"🎉 Party\"" in host.dump() }
        // Idles the main looper after each tap so the next label is composed before it is tapped.
        fun press(label: String) { assertTrue(host.tap(label)); shadowOf(Looper.getMainLooper()).idle() }
        // The tile's slot button opens the sheet; Party is turned off, Work on, the type is Bottom.
        for (label in listOf("Add", "Party", "Work", "Bottom", "Done")) press(label)
        runMainLooperUntil { "Text \"💼 Work\"" in host.dump() }
        val saved = runBlocking { repository.getClothe("mine")!! }
        // Party off, Work on and Bottom chosen give occasion "work" and source type BOTTOM.
        assertEquals(listOf("work", "BOTTOM"), listOf(saved.occasion, saved.sourceType.name))
        assertTrue(host.dump(), "Text \"🎉 Party\"" !in host.dump() && "Text \"Done\"" !in host.dump())
    }

    /**
     * Every fixture is a TOP with the same uri pattern and timestamps; only the id, server flag
     * and occasion vary.
     */
    private fun clothe(id: String, isServerData: Boolean, occasion: String) =
        Clothe(id, "file:///$id.jpg", "file:///$id.jpg", "img-$id", ClothType.TOP, SourceType.TOP, isServerData, 1L, 1L, occasion = occasion)
}
