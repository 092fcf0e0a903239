// Stand-in for the ad SDK's (not rebuilt) graph request (j: its parameters d, c() sends it nowhere).
package com.facebook.appevents

import android.os.Bundle

class j(@JvmField val path: String?) {
    @JvmField var d: Bundle? = null
    fun c() {}
    companion object { @JvmStatic fun l(token: Any?, path: String?, parameters: Any?, callback: Any?) = j(path) }
}
