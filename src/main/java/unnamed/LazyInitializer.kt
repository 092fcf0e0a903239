/*
 * The premium plans task that RemoteConfigManager.initializer runs once: kind 29 is MultiTask's else
 * branch, which parses the PREMIUM_PLANS value with the manager's parser (an empty list when it
 * cannot be read).
 */
package unnamed

class LazyInitializer(val payload: Any?, val kind: Int) : ClickAction by MultiTask(payload, kind)
