package unnamed

import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.job

/** Waits until the jobs the app launched at start (the country lookup) have finished. */
fun awaitStartJobs(app: TelreVelApp) = runMainLooperUntil { app.appScope.value.coroutineContext.job.children.none() }
