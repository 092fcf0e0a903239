// Stand-in for the ad SDK's (not rebuilt) settings and request names the suggested-events code calls: l (FacebookSdk: a() context, b() application id, c() executor), t (HttpMethod); it is never initialised here.
package com.facebook

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object l {
    @JvmField var context: Context? = null
    @JvmField var applicationId: String? = null
    private val executor = Executors.newSingleThreadExecutor()
    @JvmStatic fun a(): Context = context ?: throw IllegalStateException("The SDK has not been initialized")
    @JvmStatic fun b(): String? = applicationId
    @JvmStatic fun c(): Executor = executor
}
object t { @JvmField val j_2: Any = "POST" }
