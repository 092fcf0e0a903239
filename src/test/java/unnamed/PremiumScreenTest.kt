/*
 * Opens the premium screen the way the settings banner does, buys a plan and leaves. openPremium
 * fills the billing catalog, publishes the product ids as the PREMIUM_PLANS JSON array and fetches
 * the remote config before building main, so the plans shown are exactly the products passed.
 * clearCatalog empties the shared catalog after each test so products do not carry over.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.premium.PremiumActivity
import com.calvoza.telrevel.TelreVelApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {
    private fun host(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

    /**
     * Each press asserts that the label was found, naming it on failure, and idles so the next
     * check sees the effect.
     */
    private fun ComposeView.press(text: String) { assertTrue(text, tap(text)); ShadowLooper.idleMainLooper() }

    /**
     * Prices are in millionths of the currency unit: 4990000 shows as $4.99 for the P1M period,
     * and 29990000 would be 29.99.
     */
    private fun monthly(token: String?) = ProductInfo("pro_monthly", "subs", "Pro monthly",
        arrayListOf(SubscriptionOffer(token, listOf(PricingPhase(4990000, "P1M", "USD")))), null)

    /** The premium screen as the settings banner opens it, with the plans the Play Console serves. */
    private fun openPremium(vararg products: ProductInfo): PremiumActivity {
        BillingConnection.catalog.addAll(products)
        // joinToString yields a JSON array of quoted ids, here ["pro_monthly","pro_lifetime"].
        FirebaseRemoteConfig.published["PREMIUM_PLANS"] = products.joinToString(",", "[", "]") { "\"${it.productId}\"" }
        runBlocking { TelreVelApp.instance.scope.get<RemoteConfigManager>().fetchRemoteConfig() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host(main).press("Settings")
        host(main).press("Unlimited try-ons, no watermark")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, started.component?.className)
        // The source extra names where the screen was opened from.
        assertEquals("setting_banner_premium", started.getStringExtra("source"))
        return Robolectric.buildActivity(PremiumActivity::class.java, started).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    @After
    fun clearCatalog() = BillingConnection.catalog.clear()

    @Test
    fun aPickedPlanIsNotSoldAndThePurchaseFailedDialogCloses() {
        val premium = openPremium(monthly("token-1"), ProductInfo("pro_lifetime", "inapp", "Pro lifetime", null,
            OneTimeOffer(null, PricingPhase(29990000, "", "USD"))))
        val screen = host(premium)
        // Lines are trimmed because the dump indents nested nodes.
        assertTrue(screen.dump().lines().map { it.trim() }.containsAll(listOf("Text \"Pro monthly\"", "Text \" / month\"", "Text \"$4.99 / month\"")))
        screen.press("Pro lifetime")
        assertEquals("pro_lifetime", premium.viewModel.planState.value.selectedPlan?.getProductId())
        FirebaseAnalytics.logged.clear()
        screen.press("Continue")
        // The failure event is logged before the subscribe click event.
        assertEquals(listOf("PREMIUM_PLAN_PURCHASED_FAILED", "PREMIUM_PLAN_CLICK_SUBSCRIBE"), FirebaseAnalytics.logged.map { it.first })
        assertTrue(screen.dump().contains("Dialog\n    Text \"Purchase failed\""))
        screen.press("OK")
        // OK resets the purchase state to idle, and the dialog leaves the tree.
        assertEquals(PurchaseState.Idle, premium.viewModel.purchaseState.value)
        assertFalse(screen.dump().contains("Dialog"))
        screen.press("Terms of service and privacy policy")
        assertEquals("https://app.example/term-of-service", shadowOf(premium).nextStartedActivity.dataString)
        screen.press("Close")
        // Close finishes the screen itself.
        assertTrue(premium.isFinishing)
    }
}
