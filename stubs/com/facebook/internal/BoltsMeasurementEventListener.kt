// Stand-in for the ad SDK's measurement-event listener (ads are not rebuilt): one instance per process, hearing nothing.
package com.facebook.internal

import android.content.Context

class BoltsMeasurementEventListener private constructor(val context: Context) {
    companion object {
        private var instance: BoltsMeasurementEventListener? = null
        @JvmStatic fun getInstance(context: Context) = instance ?: BoltsMeasurementEventListener(context.applicationContext).also { instance = it }
    }
}
