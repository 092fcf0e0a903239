/*
 * Persists session, subscription and onboarding state as typed key/value pairs in a preferences
 * DataStore reached through the context. Most writers are suspend functions that each run one edit
 * transaction setting or removing a single key. The access-token pair instead blocks the caller
 * with runBlocking. Readers either block the calling thread for the current value (access token,
 * its expiry, pro or lifetime) or return a Flow that emits again whenever the store changes. Every
 * method shares the one store and the key objects in the companion, and clearSession wipes all of
 * it at once.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Reads and writes the app's session and user settings in the preferences DataStore.
 */
class SessionPreferences(val context: Context) {
  /**
   * Key objects are typed, so a value must be written and read through a key of the same kind. The
   * string given to each key is the name under which it is stored, so renaming one leaves earlier
   * saved values unreachable under the new name.
   */
  companion object {
    @JvmField val sessionCounterKey = intPreferencesKey("session_counter")
    @JvmField val accessTokenKey = stringPreferencesKey("access_token")
    @JvmField val accessTokenExpireAtKey = longPreferencesKey("access_token_expire_at")
    @JvmField val integrityTokenKey = stringPreferencesKey("integrity_token")
    @JvmField val integrityTokenExpireAtKey = longPreferencesKey("integrity_token_expire_at")
    @JvmField val purchaseTokenKey = stringPreferencesKey("purchase_token")
    @JvmField val remainingUsageCountKey = intPreferencesKey("remaining_usage_count")
    @JvmField val lastLimitUsageCheckTimeKey = longPreferencesKey("last_limit_usage_check_time")
    @JvmField val appliedDailyLimitKey = intPreferencesKey("applied_daily_limit")
    @JvmField val isAddPortraitTooltipShownKey = booleanPreferencesKey("is_add_portrait_tooltip_shown")
    @JvmField val isClotheSelectionTooltipShownKey = booleanPreferencesKey("is_clothe_selection_tooltip_shown")
    @JvmField val isGenerateOutfitTooltipShownKey = booleanPreferencesKey("is_generate_outfit_tooltip_shown")
    @JvmField val isSettingWatermarkOnKey = booleanPreferencesKey("is_setting_watermark_on")
    @JvmField val countryCodeKey = stringPreferencesKey("country_code")
    @JvmField val isProUserKey = booleanPreferencesKey("is_pro_user")
    @JvmField val isLifetimeKey = booleanPreferencesKey("is_lifetime")
    @JvmField val subTypeKey = stringPreferencesKey("sub_type")
    @JvmField val productIdKey = stringPreferencesKey("product_id")
    @JvmField val orderIdKey = stringPreferencesKey("order_id")
    @JvmField val saveCountKey = intPreferencesKey("save_count")
    @JvmField val isRatedKey = booleanPreferencesKey("is_rated")
    @JvmField val isPickClotheGuideShownKey = booleanPreferencesKey("is_pick_clothe_guide_shown")
    @JvmField val isPickPortraitGuideShownKey = booleanPreferencesKey("is_pick_portrait_guide_shown")
    @JvmField val isTraditionalCostumePopupShownKey = booleanPreferencesKey("is_traditional_costume_popup_shown")
    @JvmField val isImportClotheDisclaimerShownKey = booleanPreferencesKey("is_import_clothe_disclaimer_shown")
    @JvmField val firebaseJwtTokenKey = stringPreferencesKey("firebase_jwt_token")
    @JvmField val hasActiveSubscriptionKey = booleanPreferencesKey("has_active_subscription")
    @JvmField val isAppsumoActiveSubscriptionKey = booleanPreferencesKey("is_appsumo_active_subscription")
    @JvmField val userIdKey = stringPreferencesKey("user_id")
    @JvmField val isPricingPlanV2Key = booleanPreferencesKey("is_pricing_plan_v2")
    @JvmField val updatePaymentUrlKey = stringPreferencesKey("update_payment_url")
    @JvmField val webSubscriptionIdKey = stringPreferencesKey("web_subscription_id")
    @JvmField val subscriberExpireDateKey = stringPreferencesKey("subscriber_expire_date")
    /**
     * Several keys here have no setter or getter in this class, for example session_counter or
     * sign_in_email. They are set or read only through this key object or the full map from
     * getDataFlow.
     */
    @JvmField val signInEmailKey = stringPreferencesKey("sign_in_email")
  }

  /**
   * This function updates the is_add_portrait_tooltip_shown setting.
   * @param newValue to save
   */
  suspend fun setIsAddPortraitTooltipShown(newValue: Boolean) {
    // edit applies the lambda as one atomic transaction and suspends until the new preferences are
    // persisted, so when this returns the value is saved.
    context.dataStore.edit { preferences ->
      preferences[isAddPortraitTooltipShownKey] = newValue
    }
  }

  /**
   * This function updates the integrity_token setting.
   * @param newValue to save
   */
  suspend fun setIntegrityToken(newValue: String) {
    // Stores the string as given. An empty string is kept as a present value, unlike
    // clearIntegrityToken, which removes the key.
    context.dataStore.edit { preferences ->
      preferences[integrityTokenKey] = newValue
    }
  }

  /**
   * This function updates the purchase_token setting.
   * @param newValue to save
   */
  suspend fun setPurchaseToken(newValue: String) {
    // Overwrites any earlier purchase token. clearPurchaseToken is the only method here that
    // removes it again.
    context.dataStore.edit { preferences ->
      preferences[purchaseTokenKey] = newValue
    }
  }

  /**
   * This function updates the integrity_token_expire_at setting.
   * @param newValue to save
   */
  suspend fun setIntegrityTokenExpireAt(newValue: Long) {
    // Stored as a raw Long with no check against the current time; callers decide what the number
    // means.
    context.dataStore.edit { preferences ->
      preferences[integrityTokenExpireAtKey] = newValue
    }
  }

  /**
   * This function updates the is_clothe_selection_tooltip_shown setting.
   * @param newValue to save
   */
  suspend fun setIsClotheSelectionTooltipShown(newValue: Boolean) {
    context.dataStore.edit { preferences ->
      preferences[isClotheSelectionTooltipShownKey] = newValue
    }
  }

  /**
   * This function updates the country_code setting.
   * @param newValue to save
   */
  suspend fun setCountryCode(newValue: String) {
    // The code stores any string as given and does no format check.
    context.dataStore.edit { preferences ->
      preferences[countryCodeKey] = newValue
    }
  }

  /**
   * This function updates the sub_type setting.
   * @param newValue to save
   */
  suspend fun setSubType(newValue: String) {
    context.dataStore.edit { preferences ->
      preferences[subTypeKey] = newValue
    }
  }

  /**
   * This function updates the order_id setting.
   * @param newValue to save
   */
  suspend fun setOrderId(newValue: String) {
    context.dataStore.edit { preferences ->
      preferences[orderIdKey] = newValue
    }
  }

  /**
   * This function removes all stored settings.
   */
  suspend fun clearSession() {
    // Removes every key in this store, including tooltip, guide and rating flags, not only session
    // values. Getters afterwards fall back to their defaults, such as "" for the access token and
    // false for pro.
    context.dataStore.edit { preferences -> preferences.clear() }
  }

  /**
   * This function stores the given value in the product_id setting.
   * @param extractingIntegrity value to save
   */
  suspend fun setCallback(extractingIntegrity: Any?) {
    // The value stored under product_id is the argument's toString(). A null argument is saved as
    // the text "null" because Kotlin's nullable toString() returns that string.
    context.dataStore.edit { preferences ->
      preferences[productIdKey] = extractingIntegrity.toString()
    }
  }

  /**
   * This function reads the access_token setting.
   */
  fun getAccessToken(): String = runBlocking(Dispatchers.IO) {
    // Blocks the calling thread until the store yields its first snapshot. A missing token comes
    // back as "", so callers cannot tell a missing token from one saved as empty.
    context.dataStore.data.map { preferences -> preferences[accessTokenKey] ?: "" }.first()
  }

  /**
   * This function reads the access_token_expire_at setting.
   */
  fun getAccessTokenExpireAt(): Long = runBlocking(Dispatchers.IO) {
    // Missing expiry reads as 0L. Any comparison against the current time then treats the token as
    // already past.
    context.dataStore.data.map { preferences ->
      preferences[accessTokenExpireAtKey] ?: 0L
    }.first()
  }

  suspend fun getIntegrityToken(): String =
    context.dataStore.data.map { preferences -> preferences[integrityTokenKey] ?: "" }.first()

  suspend fun getIntegrityTokenExpireAt(): Long =
    context.dataStore.data.map { preferences -> preferences[integrityTokenExpireAtKey] ?: 0L }.first()

  suspend fun getFirebaseToken(): String =
    context.dataStore.data.map { preferences -> preferences[firebaseJwtTokenKey] ?: "" }.first()

  /**
   * This function returns a flow of all stored settings.
   */
  fun getDataFlow(): Flow<Map<Preferences.Key<*>, Any>> {
    // Each emission is a read-only snapshot of every stored key and value. The flow starts a read
    // only when collected and emits again after any edit to any key.
    return context.dataStore.data.map { preferences -> preferences.asMap() }
  }

  /**
   * This function removes the integrity_token setting.
   */
  suspend fun clearIntegrityToken() {
    // remove deletes the key entirely, so later reads see it as absent rather than empty.
    context.dataStore.edit { preferences ->
      preferences.remove(integrityTokenKey)
    }
  }

  /**
   * This function removes the purchase_token setting.
   */
  suspend fun clearPurchaseToken() {
    // Removing a key that was never set leaves the store unchanged and throws nothing.
    context.dataStore.edit { preferences -> preferences.remove(purchaseTokenKey) }
  }

  /**
   * This function tells whether the user is a pro user or has a lifetime purchase.
   */
  fun hasProOrLifetimeAccess(): Boolean =
    runBlocking(Dispatchers.IO) {
      // First of two separate blocking reads. Absent counts as false.
      context.dataStore.data.map { preferences -> preferences[isProUserKey] ?: false }.first()
    } ||
      runBlocking(Dispatchers.IO) {
        // Because of ||, this second read runs only when the pro flag is false or absent. Example:
        // pro=true returns true after one read, while pro=false with lifetime=true needs both
        // reads.
        context.dataStore.data.map { preferences -> preferences[isLifetimeKey] ?: false }.first()
      }

  /**
   * This function returns a flow of the remaining_usage_count setting.
   */
  fun getUsageLimitFlow(): Flow<Int> {
    // Absent count reads as 0. The store's flow emits on any change, so collectors may receive the
    // same count again when an unrelated key is edited.
    return context.dataStore.data.map { preferences -> preferences[remainingUsageCountKey] ?: 0 }
  }

  /**
   * This function updates the access_token setting, blocking until it is saved.
   * @param newValue to save
   */
  fun setAccessToken(newValue: String) {
    // runBlocking keeps the caller waiting until the write is persisted, so a following
    // getAccessToken on the same thread sees the new value.
    runBlocking {
      context.dataStore.edit { preferences ->
        preferences[accessTokenKey] = newValue
      }
    }
  }

  /**
   * This function updates the access_token_expire_at setting, blocking until it is saved.
   * @param newValue to save
   */
  fun setAccessTokenExpireAt(newValue: Long) {
    // Same blocking pattern as setAccessToken. Callers that set both token and expiry get two
    // separate transactions, not one atomic update.
    runBlocking {
      context.dataStore.edit { preferences ->
        preferences[accessTokenExpireAtKey] = newValue
      }
    }
  }

  /**
   * This function updates the is_pro_user setting.
   * @param newValue to save
   */
  suspend fun setIsProUser(newValue: Boolean) {
    // Feeds hasProOrLifetimeAccess. Setting this to false alone still lets that check return true
    // while is_lifetime is true.
    context.dataStore.edit { preferences ->
      preferences[isProUserKey] = newValue
    }
  }

  /**
   * This function updates the has_active_subscription setting.
   * @param newValue to save
   */
  suspend fun setHasActiveSubscription(newValue: Boolean) {
    // Stored independently of is_pro_user. No method here keeps the two flags consistent with each
    // other.
    context.dataStore.edit { preferences ->
      preferences[hasActiveSubscriptionKey] = newValue
    }
  }

  /**
   * This function updates the is_lifetime setting.
   * @param newValue to save
   */
  suspend fun setIsLifetime(newValue: Boolean) {
    // Read by hasProOrLifetimeAccess only when is_pro_user is false or absent.
    context.dataStore.edit { preferences ->
      preferences[isLifetimeKey] = newValue
    }
  }

  /**
   * This function updates the firebase_jwt_token setting.
   * @param newValue to save
   */
  suspend fun setFirebaseJwtToken(newValue: String) {
    // Overwrites any previous value. No clearing method exists apart from clearSession.
    context.dataStore.edit { preferences ->
      preferences[firebaseJwtTokenKey] = newValue
    }
  }

  /**
   * This function updates the user_id setting.
   * @param newValue to save
   */
  suspend fun setUserId(newValue: String) {
    // No getter is defined here; reads go through userIdKey or getDataFlow.
    context.dataStore.edit { preferences ->
      preferences[userIdKey] = newValue
    }
  }

  /**
   * This function updates the is_appsumo_active_subscription setting.
   * @param newValue to save
   */
  suspend fun setIsAppsumoActiveSubscription(newValue: Boolean) {
    // An independent boolean, not combined with other subscription flags by any method in this
    // class.
    context.dataStore.edit { preferences ->
      preferences[isAppsumoActiveSubscriptionKey] = newValue
    }
  }

  /**
   * This function updates the is_pricing_plan_v2 setting.
   * @param newValue to save
   */
  suspend fun setIsPricingPlanV2(newValue: Boolean) {
    // Only stored here; no method in this class reads it.
    context.dataStore.edit { preferences ->
      preferences[isPricingPlanV2Key] = newValue
    }
  }

  /**
   * This function updates the is_generate_outfit_tooltip_shown setting.
   * @param newValue to save
   */
  suspend fun setIsGenerateOutfitTooltipShown(newValue: Boolean) {
    context.dataStore.edit { preferences ->
      preferences[isGenerateOutfitTooltipShownKey] = newValue
    }
  }

  /**
   * This function updates the is_setting_watermark_on setting.
   * @param newValue to save
   */
  suspend fun setIsSettingWatermarkOn(newValue: Boolean) {
    // Only stored here; readers use the key or getDataFlow, which report absent until the first
    // call.
    context.dataStore.edit { preferences ->
      preferences[isSettingWatermarkOnKey] = newValue
    }
  }

  /**
   * This function updates the update_payment_url setting.
   * @param newValue to save
   */
  suspend fun setUpdatePaymentUrl(newValue: String) {
    // The string is stored unchanged, with no parsing or validation.
    context.dataStore.edit { preferences ->
      preferences[updatePaymentUrlKey] = newValue
    }
  }

  /**
   * This function updates the is_traditional_costume_popup_shown setting.
   * @param newValue to save
   */
  suspend fun setIsTraditionalCostumePopupShown(newValue: Boolean) {
    context.dataStore.edit { preferences ->
      preferences[isTraditionalCostumePopupShownKey] = newValue
    }
  }

  /**
   * This function updates the is_pick_clothe_guide_shown setting.
   * @param newValue to save
   */
  suspend fun setIsPickClotheGuideShown(newValue: Boolean) {
    // One-shot display flag. Once true it stays set until changed again or until clearSession
    // removes it.
    context.dataStore.edit { preferences ->
      preferences[isPickClotheGuideShownKey] = newValue
    }
  }

  /**
   * This function updates the is_pick_portrait_guide_shown setting.
   * @param newValue to save
   */
  suspend fun setIsPickPortraitGuideShown(newValue: Boolean) {
    context.dataStore.edit { preferences ->
      preferences[isPickPortraitGuideShownKey] = newValue
    }
  }

  /**
   * This function updates the is_rated setting.
   * @param newValue to save
   */
  suspend fun setIsRated(newValue: Boolean) {
    // Set once the user has rated; clearSession resets it along with everything else.
    context.dataStore.edit { preferences ->
      preferences[isRatedKey] = newValue
    }
  }

  /**
   * This function updates the web_subscription_id setting.
   * @param newValue to save
   */
  suspend fun setWebSubscriptionId(newValue: String) {
    context.dataStore.edit { preferences ->
      preferences[webSubscriptionIdKey] = newValue
    }
  }

  /**
   * This function updates the subscriber_expire_date setting.
   * @param newValue to save
   */
  suspend fun setSubscriberExpireDate(newValue: String) {
    // Stored as text rather than a Long, unlike the token expiry values, so no numeric comparison
    // is possible without parsing.
    context.dataStore.edit { preferences ->
      preferences[subscriberExpireDateKey] = newValue
    }
  }

  /**
   * This function updates the is_import_clothe_disclaimer_shown setting.
   * @param newValue to save
   */
  suspend fun setIsImportClotheDisclaimerShown(newValue: Boolean) {
    // Last of the single-key writers; like the others it suspends until the edit is persisted.
    context.dataStore.edit { preferences ->
      preferences[isImportClotheDisclaimerShownKey] = newValue
    }
  }
}
