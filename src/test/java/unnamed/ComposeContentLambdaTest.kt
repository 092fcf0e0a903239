package unnamed

import android.app.Activity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeContentLambdaTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun show(content: ComposeContentLambda) = ComposeView(activity).apply {
        setContent { content.invoke(null, currentComposer, 0) }
    }

    @Test
    fun theCurrentPlanHeaderNamesALifetimePlanOrTheSubscription() {
        assertTrue(show(ComposeContentLambda(9, PlanViewModel(true, "Yearly"))).dump().contains("Text \"Lifetime\""))
        assertTrue(show(ComposeContentLambda(9, PlanViewModel(false, "Yearly"))).dump().contains("Text \"Current plan: Yearly\""))
    }

    @Test
    fun gotItDismissesTheStoreDisclaimer() {
        val stores = PickerCallback(emptyList())
        assertTrue(show(ComposeContentLambda(7, stores)).tap("Got it"))
        assertFalse(stores.disclaimerVisible.value)
    }
}
