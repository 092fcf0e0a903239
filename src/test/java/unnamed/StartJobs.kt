package unnamed

import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.job

/**
 * Waits until the jobs the app launched at start (the country lookup, the config fetch) have finished, and the
 * first start's sample seed (its calls refresh and save the tokens) that MainActivity hands to the home view model.
 */
fun awaitStartJobs(app: TelreVelApp) = runMainLooperUntil {
    app.appScope.value.coroutineContext.job.children.none() &&
        (!app.scope.get<RemoteConfigManager>().hasSampleData() || app.scope.get<HomeViewModel>().settingsStore.isSampleLoaded())
}
