// Stand-in for Firebase Analytics: logged events are kept in order and written to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        synchronized(logged) { logged.add(name to params) }
        Log.d("FirebaseAnalytics", "$name $params")
    }

    companion object {
        /** Every event logged so far, with its parameters. */
        @JvmField
        val logged = ArrayList<Pair<String, Bundle?>>()

        private val shared = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
