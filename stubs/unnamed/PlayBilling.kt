// Stand-in for Play Billing (BillingClient, ProductDetails and the flow parameters) under the code's names: the client serves the products of its catalog and sells nothing.
package unnamed

import android.app.Activity
import org.json.JSONObject

/** ProductDetails: a product of the Play Console with its subscription offers or its one-time offer. */
class ProductInfo(@JvmField val productId: String, @JvmField val productType: String, @JvmField val title: String,
                  @JvmField val subscriptionOffers: ArrayList<SubscriptionOffer>?, private val oneTimeOffer: OneTimeOffer?) {
    @JvmField val json: JSONObject = JSONObject().put("productId", productId).put("type", productType)
        .put("packageName", "com.calvoza.telrevel.virtualtryon")
    fun getOneTimeOffer(): OneTimeOffer? = oneTimeOffer
}
class SubscriptionOffer(@JvmField val offerToken: String?, @JvmField val phases: List<PricingPhase>, @JvmField val tags: List<String> = emptyList())
class OneTimeOffer(@JvmField val offerToken: String?, @JvmField val phase: PricingPhase)
/** A pricing phase: price in micros, ISO 8601 billing period (P1W, P1M, P1Y), currency. */
class PricingPhase(@JvmField val priceMicros: Long, @JvmField val billingPeriod: String, @JvmField val currencyCode: String) {
    val amount: Long get() = priceMicros
}

/** ProductDetailsParams.Builder, ProductDetailsParams, BillingFlowParams, SubscriptionUpdateParams. */
class ParamsBuilder(kind: Int, marker: Char) { @JvmField var productDetails: Any? = null; @JvmField var offerToken: String? = null }
class ProductParams(builder: ParamsBuilder) {
    @JvmField val productDetails: ProductInfo = builder.productDetails as ProductInfo
    @JvmField val offerToken: String? = builder.offerToken
}
class FlowParams {
    @JvmField var hasPackageName = false
    @JvmField var updateParams: UpdateParams? = null
    @JvmField var extras: ArrayList<Any?>? = null
    @JvmField var productParamsList: List<Any?>? = null
}
class UpdateParams

/** BillingResult.Builder. */
class ResponseBuilder {
    @JvmField var responseCode = 0
    @JvmField var debugMessage = ""
    @JvmField var statusCode = 0
    fun build() = ResponseResult().also { it.responseCode = responseCode; it.debugMessage = debugMessage; it.statusCode = statusCode }
}

/** BillingClient: connects when asked; a purchase flow answers BILLING_UNAVAILABLE, so nothing is ever bought. */
class BillingConnection {
    private var ready = false
    fun isReady() = ready
    fun startConnection() { ready = true }
    fun queryProductDetails(): List<ProductInfo> = if (ready) StoreConsole.products() + catalog else emptyList()
    fun launchBillingFlow(activity: Activity, params: FlowParams): ResponseResult =
        ResponseResult.createDefault().also { it.responseCode = 3; it.debugMessage = "Billing is unavailable" }.build()

    companion object {
        /** Products a test publishes beside the console's (StoreConsole). */
        @JvmField val catalog = ArrayList<ProductInfo>()
    }
}
