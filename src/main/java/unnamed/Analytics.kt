/*
 * The app's analytics events: each is logged to Firebase Analytics under its name, with its
 * parameters as text. AnalyticsLogger, common.Analytics and the analytics package's functions
 * are the same calls under other names.
 */
package unnamed

import android.os.Bundle
import com.calvoza.telrevel.TelreVelApp
import com.google.firebase.analytics.FirebaseAnalytics

data class AnalyticsEvent(val name: String, val params: Map<String, Any?> = emptyMap())

object Analytics {
    @JvmStatic
    fun logEvent(event: AnalyticsEvent) {
        val bundle = Bundle()
        event.params.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        FirebaseAnalytics.getInstance(TelreVelApp.instance).logEvent(event.name, bundle)
    }

    /** The coroutine scope of a view model (its viewModelScope). */
    @JvmStatic
    fun scopeOf(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = ViewModelScopes.scopeOf(viewModel)

    @JvmStatic
    fun logEvent(name: String) = logEvent(AnalyticsEvent(name))

    @JvmStatic
    fun logEventWithParams(name: String, params: Map<String, Any?>) = logEvent(AnalyticsEvent(name, params))

    @JvmStatic
    fun track(name: String) = logEvent(name)

    @JvmStatic
    fun log(name: String) = logEvent(name)
}
