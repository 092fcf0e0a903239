// Stand-in names: the NTP clock library's (Kronos) defaults, time sources, preference store, sync provider and client config that DependencyFactory case 6 joins into UserPrefs.
package unnamed

import android.content.SharedPreferences

object KronosDefaults {
    @JvmField val ntpServers: List<String> = listOf("0.pool.ntp.org", "1.pool.ntp.org", "2.pool.ntp.org", "3.pool.ntp.org")
    @JvmField val minWaitMs: Long = 60_000L
    @JvmField val maxWaitMs: Long = 60_000L
    @JvmField val retryWaitMs: Long = 6_000L
    @JvmField val samplesPerSync: Long = 5_000L
}

class MarkerObject(val kind: Int)

class SharedPreferencesStore(val preferences: SharedPreferences)

class DefaultTimeSource(val kind: Int) {
    fun now(): Long = System.currentTimeMillis()
}

class KronosClock(val marker: MarkerObject, val timeSource: DefaultTimeSource, val helper: AppHelper)

class NtpSyncProvider(val kind: Int, val store: SharedPreferencesStore, val marker: MarkerObject)

class KronosClientConfig(
    val clock: KronosClock, val marker: MarkerObject, val syncProvider: NtpSyncProvider, val ntpServers: List<*>,
    val minWaitMs: Long, val maxWaitMs: Long, val retryWaitMs: Long, val samplesPerSync: Long
)
