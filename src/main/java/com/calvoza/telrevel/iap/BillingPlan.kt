/*
 * A premium plan: a product the billing client serves, with the offer the user picked. The plan
 * cards read it under two sets of names (title/displayName, hasBadge/isTagged, price/basePhase ...).
 */
package com.calvoza.telrevel.iap

import androidx.compose.runtime.mutableStateOf
import unnamed.PricingPhase
import unnamed.ProductInfo
import unnamed.SubscriptionOffer

class BillingPlan(@JvmField val productDetails: ProductInfo?, val tag: String? = null) {
    @JvmField val selectedOffer = mutableStateOf(unnamed.MultiTask(this, 5).invoke() as SubscriptionOffer?)

    fun getProductId(): String = productDetails?.productId ?: ""
    fun productId(): String = getProductId()
    fun isSubscription(): Boolean = productDetails?.productType == "subs"
    fun isOneTime(): Boolean = !isSubscription()
    fun isLifetime(): Boolean = isOneTime()

    fun title(): String = productDetails?.title ?: ""
    fun hasBadge(): Boolean = tag != null
    fun badgeText(): String = tag ?: ""
    /** The price the selected (cheapest) offer asks: its cheapest paid phase, or the one-time price. */
    fun price(): PricingPhase? =
        if (isSubscription()) (selectedOffer.value as SubscriptionOffer?)?.phases?.filter { it.priceMicros > 0 }?.minByOrNull { it.priceMicros } else periodPrice()
    /** The recurring price: the selected offer's last phase, or the one-time price. */
    fun periodPrice(): PricingPhase? =
        if (isSubscription()) (selectedOffer.value as SubscriptionOffer?)?.phases?.lastOrNull() else productDetails?.getOneTimeOffer()?.phase
    fun isPeriodHidden(): Boolean = isOneTime()
    fun periodLabel(): String = price()?.billingPeriod ?: ""

    fun displayName() = title()
    fun isTagged() = hasBadge()
    fun tagText() = badgeText()
    fun basePhase() = price()
    fun displayPhase() = periodPrice()
    fun periodText() = periodLabel()
}
