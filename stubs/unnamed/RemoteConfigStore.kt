// Stand-in names: the config store the code reaches as Preferences and RemoteConfigStore is Firebase Remote Config.
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

typealias RemoteConfigStore = FirebaseRemoteConfig

typealias Preferences = FirebaseRemoteConfig

fun FirebaseRemoteConfig.Companion.instance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

/** The same store under its short name: j62.e() is getInstance(), f(key) is getString(key). */
typealias j62 = FirebaseRemoteConfig

fun FirebaseRemoteConfig.Companion.e(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

fun FirebaseRemoteConfig.f(key: String): String = getString(key)
