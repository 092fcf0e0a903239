// Stand-in for androidx's ProcessLifecycleOwner and DefaultLifecycleObserver.onStart under the code's names: the app comes to the foreground when its first activity starts while none is started.
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface LifecycleHolder
interface LifecycleListener { fun onStart(owner: LifecycleHolder) }

class ProcessLifecycle(app: Application) : LifecycleHolder, Application.ActivityLifecycleCallbacks {
    private val listeners = ArrayList<LifecycleListener>()
    private var started = 0

    init { app.registerActivityLifecycleCallbacks(this) }

    fun addObserver(listener: LifecycleListener) { listeners.add(listener) }

    override fun onActivityStarted(activity: Activity) { if (started++ == 0) listeners.toList().forEach { it.onStart(this) } }
    override fun onActivityStopped(activity: Activity) { started-- }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
