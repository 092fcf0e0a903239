package unnamed

import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.job

/**
 * Waits until the jobs the app launched at start (the country lookup) have finished, and the first start's sample
 * seeding that MainActivity's home view model runs when the config names samples (its requests refresh the token).
 */
fun awaitStartJobs(app: TelreVelApp) = runMainLooperUntil {
    app.appScope.value.coroutineContext.job.children.none() &&
        (!app.scope.get<RemoteConfigManager>().hasSampleData() || app.scope.get<ImageStore>().isSampleLoaded())
}
