package unnamed

import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.job
import org.robolectric.shadows.ShadowLooper

/** Waits until the jobs the app launched at start (the country lookup) have finished. */
fun awaitStartJobs(app: TelreVelApp) {
    for (i in 0 until 400) {
        ShadowLooper.idleMainLooper()
        if (app.appScope.value.coroutineContext.job.children.none()) return
        Thread.sleep(25)
    }
}
