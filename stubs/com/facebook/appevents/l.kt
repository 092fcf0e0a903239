// Stand-in for the ad SDK's app-events logger (AppEventsLogger, reached as l): a purchase it is told of is kept in the process, and sent nowhere.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class l(context: Context?, applicationId: String?) {
    /** logPurchase(amount, currency, parameters, implicit). */
    fun f(amount: BigDecimal, currency: Currency, parameters: Bundle, isImplicit: Boolean) {
        purchases.add(Triple(amount, currency, parameters))
    }

    companion object { @JvmField val purchases = ArrayList<Triple<BigDecimal, Currency, Bundle>>() }
}
