// Stand-in for Firebase Remote Config: fetch copies the published values, activate makes them active; the console serves firebase/remote_config.json from the app's start.
package com.google.firebase.remoteconfig

import org.json.JSONObject

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

interface FirebaseRemoteConfigValue {
    fun asString(): String
    fun asBoolean(): Boolean
}

class FirebaseRemoteConfig private constructor() {
    private var fetched: Map<String, String> = emptyMap()
    private var active: Map<String, String> = emptyMap()
    var configSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun fetch(): Task<Void?> {
        fetched = synchronized(published) { HashMap(published) }
        return Tasks.forResult(null)
    }

    /** True when the fetched values differ from the active ones and were activated. */
    fun activate(): Task<Boolean> {
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> {
        fetch()
        return activate()
    }

    fun getString(key: String): String = active[key] ?: ""

    fun getBoolean(key: String): Boolean = value(getString(key)).asBoolean()

    val all: Map<String, FirebaseRemoteConfigValue> get() = active.mapValues { value(it.value) }

    private fun value(text: String) = object : FirebaseRemoteConfigValue {
        override fun asString() = text
        override fun asBoolean() = text.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
    }

    companion object {
        /** What the Remote Config console serves to the next fetch. */
        @JvmField
        val published = HashMap<String, String>()

        private var shared = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        /**
         * The app's start (FirebaseApp.initializeApp): a new client with nothing active, and the console serves
         * its data file, each key's value as published (a JSON object or array as its text).
         */
        internal fun start() {
            val console = JSONObject(FirebaseRemoteConfig::class.java.getResourceAsStream("/firebase/remote_config.json")!!.bufferedReader().use { it.readText() })
            synchronized(published) {
                published.clear()
                for (key in console.keys()) published[key] = console.get(key).toString()
            }
            shared = FirebaseRemoteConfig()
        }
    }
}
