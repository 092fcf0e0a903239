package unnamed

import android.app.Activity
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.iap.BillingPlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeContentLambda3Test {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun show(scope: Any?, content: ComposeContentLambda3) = ComposeView(activity).apply {
        setContent { content.invoke(scope, currentComposer, 0) }
    }

    private fun action(block: (Any?) -> Unit) = object : ClickAction2 { override fun invoke(p1: Any?): Any? = block(p1) }

    @Test
    fun anOccasionChipShowsIfItIsSelectedAndATapTogglesIt() {
        val party = Occasion("o1", "Party", "*", false, false, false)
        val work = Occasion("o2", "Work", "#", false, false, false)
        var toggled: Any? = null
        val filter = FilterSelection(emptySet(), setOf("o2"), emptySet(), emptySet())
        val chips = show(RowScopeInstance, ComposeContentLambda3(listOf(party, work), filter, action { toggled = it }, 0))
        assertTrue(chips.dump().contains("Chip \"* Party\""))
        assertTrue(chips.tap("* Party"))
        assertEquals(party, toggled)
    }

    @Test
    fun theNsfwWarningIsDismissedByGotItAndByClose() {
        var dismissed = 0
        val onDismiss = object : ClickAction { override fun invoke(): Any? = dismissed++ }
        val warning = show(BoxScopeInstance, ComposeContentLambda3(onDismiss, "Not allowed", "This image can't be used", 2))
        assertTrue(warning.dump().contains("Text \"Not allowed\""))
        assertTrue(warning.tap("Got it"))
        assertTrue(warning.tap("Close"))
        assertEquals(2, dismissed)
    }

    @Test
    fun aPortraitsCornerButtonPassesThePortraitOn() {
        val portrait = Portrait("p1", "file:///p1.jpg", "file:///p1.jpg", true, null, false, null, 0L, 0L)
        var opened: Any? = null
        assertTrue(show(BoxScopeInstance, ComposeContentLambda3(portrait, Modifier, action { opened = it }, 3)).tap("Edit"))
        assertEquals(portrait, opened)
    }

    @Test
    fun pickingAPlanSelectsItAndClosesTheChooser() {
        val monthly = BillingPlan(ProductInfo("pro_monthly", "subs", "Pro monthly", arrayListOf(SubscriptionOffer("t", listOf(PricingPhase(4990000, "P1M", "USD")))), null))
        var picked: Any? = null
        var closed = false
        val onClose = object : ClickAction { override fun invoke(): Any? { closed = true; return Unit } }
        val chooser = show(BoxScopeInstance, ComposeContentLambda3(PremiumPlanState(listOf(monthly), monthly), onClose, action { picked = it }, 4))
        assertTrue(chooser.dump().contains("Text \"Cancel anytime\""))
        assertTrue(chooser.tap("Pro monthly"))
        runMainLooperUntil { closed }
        assertEquals(monthly, picked)
        assertTrue(closed)
    }

    @Test
    fun anOccasionGroupOpensItsOccasion() {
        val party = Occasion("o1", "Party", "*", false, false, false)
        var opened: Any? = null
        val onOpen = object : ComposableFunction2 { override fun invoke(p1: Any?, p2: Any?): Any? { opened = p1; return Unit } }
        val group = show(object : androidx.compose.foundation.lazy.LazyItemScope {}, ComposeContentLambda3(OccasionClotheGroup(3, party, emptyList()), action { }, onOpen))
        assertTrue(group.tap("3"))
        assertEquals(party, opened)
        assertFalse(group.dump().contains("Tile"))
    }

    @Test
    fun aTappedGridItemIsWrittenIntoTheStateAndTheAddTileRunsTheAction() {
        val picked = DimensionsState()
        var added = false
        val onAdd = object : ClickAction { override fun invoke(): Any? { added = true; return Unit } }
        val grid = show(object : androidx.compose.foundation.lazy.LazyItemScope {}, ComposeContentLambda3(listOf("a", "b"), onAdd, picked, 5))
        assertTrue(grid.tap("b"))
        assertEquals("b", picked.value)
        assertTrue(grid.tap("Add"))
        assertTrue(added)
    }

    @Test
    fun pickingAnAlbumInThePickerSheetSelectsItAndHidesTheSheet() {
        Robolectric.buildActivity(com.calvoza.telrevel.screen.MainActivity::class.java).setup()
        val viewModel = com.calvoza.telrevel.TelreVelApp.instance.scope.get<ImagePickerViewModel>()
        val downloads = PortraitItem("b2", "Downloads", null, 3)
        viewModel.albums.value = listOf(PortraitItem("b1", "Camera", null, 5), downloads)
        val sheet = DismissibleSheet()
        assertTrue(show(androidx.compose.foundation.layout.ColumnScopeInstance, ComposeContentLambda3(viewModel, DimensionsState(), sheet, 1)).tap("Downloads"))
        assertEquals(downloads, viewModel.selectedAlbum.value)
        assertFalse(sheet.isVisible)
    }
}
