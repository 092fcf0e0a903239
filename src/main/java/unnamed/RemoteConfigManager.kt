/*
 * Reads settings stored as JSON in Firebase Remote Config and parses each into a typed model,
 * using a built-in default when a key is missing or cannot be parsed. fetchRemoteConfig applies
 * the fetch interval, fetches and activates the values, then sets loadingState so that awaitLoaded
 * callers resume. The getters read whichever values are active when they are called, so before
 * activation they return older or default values.
 */
package unnamed

import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.calvoza.telrevel.ads.AdsConfig
import com.calvoza.telrevel.data.remote.config.model.AppConfig
import com.calvoza.telrevel.data.remote.config.model.ClotheFilterUrlConfig
import com.calvoza.telrevel.data.remote.config.model.DailyLimitUsage
import com.calvoza.telrevel.data.remote.config.model.EditorConfig
import com.calvoza.telrevel.data.remote.config.model.HomePageConfig
import com.calvoza.telrevel.data.remote.config.model.HomeSection
import com.calvoza.telrevel.data.remote.config.model.OnboardingPlanConfig
import com.calvoza.telrevel.data.remote.config.model.SampleImageConfig
import com.calvoza.telrevel.data.remote.config.model.WardrobeConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit

open class RemoteConfigManager(val provider: SessionPreferences) {
    /**
     * Single shared parser that readConfig uses for every getter's JSON.
     */
    val cache = GsonHolder()
    /**
     * Set to true after the first successful fetch-and-activate and never reset in this class;
     * awaitLoaded suspends on it.
     */
    val loadingState = MutableStateFlow(false)

    suspend fun fetchRemoteConfig() {
        try {
            // The interval comes from the CONFIG value that is already active, meaning the
            // previous activation or AppConfig's default, so a new interval only applies to a
            // later fetch; a null interval means 1 hour, and 24 becomes 86400 seconds.
            Preferences.getInstance().apply {
                (getAppConfig().fetchIntervalInHour ?: 1L).let { intervalHours ->
                    this.setConfigSettingsAsync(
                        remoteConfigSettings {
                            minimumFetchIntervalInSeconds = TimeUnit.HOURS.toSeconds(intervalHours)
                        }).await()
                }
            }.fetchAndActivate().await()
            // Reached only when both awaits succeed; on any exception the catch logs it and the
            // flag stays false, so awaitLoaded keeps suspending.
            loadingState.value = true

            // Logs every active key with its value as a string.
            Preferences.getInstance().all.forEach { (key, value) -> Logger2.debug("RemoteConfig: $key = ${value.asString()}") }
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

    fun getAdsConfig(): AdsConfig {
        // A missing or malformed ADS_CONFIG falls back to the hard-coded AdsConfig below.
        return readConfig(
            AdsConfig::class.java,
            Preferences.getInstance().getString("ADS_CONFIG")
        ) ?: AdsConfig(50, "inter", true, true, true, true)
    }

    fun getAppConfig(): AppConfig {
        return readConfig(
            AppConfig::class.java,
            Preferences.getInstance().getString("CONFIG")
        ) ?: AppConfig(1L, 24L)
    }

    fun getClotheFilterUrlConfig(): ClotheFilterUrlConfig {
        return readConfig(
            ClotheFilterUrlConfig::class.java,
            Preferences.getInstance().getString("CLOTHES_FILTER_CONFIG")
        ) ?: ClotheFilterUrlConfig(
            "https://assets.app.example/tryon/filter/clothes_multi_picker_v9.json",
            "https://assets.app.example/tryon/filter/national_filter_config_v4.json",
            1000
        )
    }

    /**
     * Unlike most getters this one has no default and returns null; any exception raised while
     * reading is logged and also turned into null.
     */
    fun getDailyLimitUsage(): DailyLimitUsage? {
        return try {
            readConfig(
                DailyLimitUsage::class.java,
                Preferences.getInstance().getString("DAILY_LIMIT_USAGE")
            )
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }
    }

    fun getEditorConfig(): EditorConfig {
        return readConfig(
            EditorConfig::class.java,
            Preferences.getInstance().getString("TRYON_EDITOR_CONFIG")
        ) ?: EditorConfig(1024, 1024, "full_set", "popular")
    }

    fun getHomePageConfig(): HomePageConfig {
        return readConfig(
            HomePageConfig::class.java,
            Preferences.getInstance().getString("HOME_PAGE_CONFIG")
        ) ?: HomePageConfig(
            "67e3885bc3999adb53394dd6",
            mapOf("en" to "New arrival"),
            HomeSection.entries.map { it.sectionName }
        )
    }

    /**
     * Has no default, so callers get null when ONBOARDING_PLAN_CONFIG is missing or unparsable.
     */
    fun getOnboardingPlanConfig(): OnboardingPlanConfig? {
        return readConfig(
            OnboardingPlanConfig::class.java,
            Preferences.getInstance().getString("ONBOARDING_PLAN_CONFIG")
        )
    }

    /**
     * Has no default either and returns null when DEMO_IMAGES_CONFIG_V3 is missing or unparsable.
     */
    fun getSampleImageConfig(): SampleImageConfig? {
        return readConfig(
            SampleImageConfig::class.java,
            Preferences.getInstance().getString("DEMO_IMAGES_CONFIG_V3")
        )
    }

    fun getWardrobeConfig(): WardrobeConfig {
        return readConfig(
            WardrobeConfig::class.java,
            Preferences.getInstance().getString("WARDROBE_CONFIG")
        ) ?: WardrobeConfig(
            images_size = 512,
            filterThreshold = 0.4f,
            pageSize = 5,
            striderSize = 5,
            doubleTapStride = 10,
            minScrollStride = 5
        )
    }

    /**
     * AdMob is enabled when version 1.3.3 does not exceed the remotely configured
     * VERSION_ENABLE_ADMOB and the user has no pro or lifetime access.
     */
    fun isAdmobEnabled(): Boolean {
        // With VERSION_ENABLE_ADMOB at 1.4.0, 1303 <= 1400 holds, so the result depends only on
        // the access check; at 1.3.2, 1303 <= 1302 fails and ads stay off.
        return parseVersion("1.3.3") <= parseVersion(Preferences.getInstance().getString("VERSION_ENABLE_ADMOB")) && !provider.hasProOrLifetimeAccess()
    }

    /**
     * Any parse exception is swallowed and returned as null, which lets each getter apply its ?:
     * default.
     */
    fun <T> readConfig(clazz: Class<T>, json: String): T? {
        return try {
            cache.fromJson(clazz, json)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Turns "major.minor.patch" into major * 1000 + minor * 100 + patch.
         */
        @JvmStatic
        fun parseVersion(version: String): Int {
            // Each dot-separated part is weighted by its position, non-numeric parts count as 0,
            // and parts after the third are added unweighted; for example 2.0.1 gives 2000 + 0 + 1
            // = 2001.
            return version.split(".").mapIndexed { index, part ->
                val num = part.toIntOrNull() ?: 0
                when (index) {
                    0 -> num * 1000
                    1 -> num * 100
                    else -> num
                }
            }.sum()
        }
    }

    /** True until the first fetch-and-activate has finished. */
    fun isLoading(): Boolean = !loadingState.value

    suspend fun awaitLoaded() {
        // Returns at once if loading has already finished; otherwise it suspends until
        // fetchRemoteConfig sets the flag.
        loadingState.filter { it }.first()
    }

    val initializer = LazyValue(LazyInitializer(this, 29))
}
