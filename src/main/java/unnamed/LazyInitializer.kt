/*
 * The premium plans task that RemoteConfigManager.initializer runs once: kind 29 parses the
 * PREMIUM_PLANS value with the manager's parser, as the else branch of MultiTask does (an empty
 * list when it cannot be read).
 */
package unnamed

class LazyInitializer(val payload: Any?, val kind: Int) : ClickAction {
    override fun invoke(): Any? = try {
        (payload as RemoteConfigManager).cache.fromJson(List::class.java, Preferences.getInstance().getString("PREMIUM_PLANS"))
    } catch (_: Exception) { emptyList<Any?>() }
}
