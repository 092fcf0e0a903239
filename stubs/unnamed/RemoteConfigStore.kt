// Stand-in names: the config store the code reaches as Preferences and RemoteConfigStore is Firebase Remote Config.
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

typealias RemoteConfigStore = FirebaseRemoteConfig

typealias Preferences = FirebaseRemoteConfig

fun FirebaseRemoteConfig.Companion.instance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
