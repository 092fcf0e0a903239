package unnamed

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.screen.premium.PremiumActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {
    private fun open() = Robolectric.buildActivity(PremiumActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    @Test
    fun theConsolePlansShowAndContinueEndsUnpaid() {
        val premium = open()
        val screen = premium.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // The console's PREMIUM_PLANS names the plans and their order; the yearly card asks its cheapest offer's price (19.99 the first year).
        assertEquals(listOf("yearly", "weekly", "lifetime"), Regex("Text \"Premium (\\w+)\"").findAll(screen.dump()).map { it.groupValues[1] }.toList())
        assertTrue(screen.dump(), screen.dump().contains("Text \"$1.67 / month\""))
        assertTrue(screen.tap("Continue"))
        ShadowLooper.idleMainLooper()
        assertEquals(PurchaseState.PurchaseFailed, premium.viewModel.purchaseState.value)
        assertFalse(premium.viewModel.settings.hasProOrLifetimeAccess())
    }

    @Test
    fun eachPlanSelectsItsCheapestPaidTaggedOffer() {
        val plans = open().viewModel.planState.value.plans!!.associateBy { it.productId() }
        // The yearly plan's new-user offers: the free trial is skipped, the half-price one is cheaper than the base plan.
        assertEquals("premium_yearly:yearly:newuser-half", (plans["premium_yearly"]!!.selectedOffer.value as SubscriptionOffer).offerToken)
        assertEquals("premium_weekly:weekly", (plans["premium_weekly"]!!.selectedOffer.value as SubscriptionOffer).offerToken)
    }

    /** The billing stand-in never sells; this test plays the client reporting a paid purchase. */
    @Test
    fun aReportedPurchaseIsASuccessAndLogged() {
        val premium = open()
        FirebaseAnalytics.logged.clear()
        premium.viewModel.events.trySend(listOf(PurchaseRecord(listOf("premium_weekly"), "purchase-token-1")))
        ShadowLooper.idleMainLooper()
        assertEquals(PurchaseState.PurchaseSuccess, premium.viewModel.purchaseState.value)
        assertEquals(listOf("PREMIUM_PLAN_PURCHASED_SUCCESS"), FirebaseAnalytics.logged.map { it.first })
        assertEquals("2.99 USD", com.facebook.appevents.l.purchases.last().let { "${it.first} ${it.second}" })
    }
}
