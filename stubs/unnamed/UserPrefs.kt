// Stand-in for the NTP clock (Kronos): the device clock plus the offset a sync would have measured (none here).
package unnamed

class UserPrefs(private val offsetMillis: Long = 0L) {
    /** As DependencyFactory case 6 joins it: the client config and its marker; no sync measures an offset. */
    constructor(config: KronosClientConfig, marker: MarkerObject) : this()

    /** The clock's client and the clock are this one object. */
    val client: UserPrefs get() = this
    val clock: UserPrefs get() = this

    fun sync() {}

    fun now(): Long? = System.currentTimeMillis() + offsetMillis

    fun serverTime(): Long? = now()
}
