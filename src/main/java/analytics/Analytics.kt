/*
 * Analytics events as top-level calls: the same as unnamed.Analytics.
 */
package analytics

fun logEvent(name: String) = unnamed.Analytics.logEvent(name)

fun AppTrack(name: String) = unnamed.Analytics.track(name)
