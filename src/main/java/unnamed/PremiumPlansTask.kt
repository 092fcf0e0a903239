/*
 * RemoteConfigManager under the name the dependency wiring looks it up by (DependencyFactory
 * passes a PremiumPlansTask where the view models declare a RemoteConfigManager).
 */
package unnamed

class PremiumPlansTask(provider: SessionPreferences) : RemoteConfigManager(provider)
