// Stand-in for the store console's catalog behind the billing stand-in: the products, base plans and offers of stubs/billing/catalog.json, as ProductDetails list them.
package unnamed

import org.json.JSONArray
import org.json.JSONObject

object StoreConsole {
    /** A base plan is an offer of its recurring phase; each of its offers puts its own phases before it. */
    @JvmStatic fun products(): List<ProductInfo> {
        val text = StoreConsole::class.java.getResourceAsStream("/billing/catalog.json")!!.bufferedReader().use { it.readText() }
        val items = JSONArray(text)
        return List(items.length()) { i -> product(items.getJSONObject(i)) }
    }

    private fun product(item: JSONObject): ProductInfo {
        val id = item.getString("productId")
        val plans = item.optJSONArray("basePlans")
            ?: return ProductInfo(id, item.getString("type"), item.getString("title"), null,
                OneTimeOffer(null, PricingPhase(item.getLong("priceMicros"), "", item.getString("currency"))))
        val offers = ArrayList<SubscriptionOffer>()
        for (p in 0 until plans.length()) {
            val plan = plans.getJSONObject(p)
            val recurring = PricingPhase(plan.getLong("priceMicros"), plan.getString("billingPeriod"), plan.getString("currency"))
            val planOffers = plan.getJSONArray("offers")
            for (o in 0 until planOffers.length()) {
                val offer = planOffers.getJSONObject(o)
                val phases = offer.getJSONArray("phases")
                offers.add(SubscriptionOffer("$id:${plan.getString("id")}:${offer.getString("id")}", List(phases.length()) {
                    phases.getJSONObject(it).let { ph -> PricingPhase(ph.getLong("priceMicros"), ph.getString("billingPeriod"), recurring.currencyCode) }
                } + recurring, offer.optJSONArray("tags")?.let { t -> List(t.length()) { t.getString(it) } } ?: emptyList()))
            }
            offers.add(SubscriptionOffer("$id:${plan.getString("id")}", listOf(recurring)))
        }
        return ProductInfo(id, item.getString("type"), item.getString("title"), offers, null)
    }
}
