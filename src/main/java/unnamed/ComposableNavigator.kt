/*
 * Implements the composable navigator. navigate pushes entries onto the shared navigator state
 * while marking the old top and the new entry as transitioning, and popBackStack delegates to a
 * transition-aware pop. isPopping is Compose state set by those two calls, so composable readers
 * can tell a backward move from a forward one. prepareForTransition adds an entry to the
 * transitions and holds it at STARTED.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle

@Navigator.Name("composable")
class ComposableNavigator : Navigator<Destination>() {
    var isPopping by mutableStateOf(false)

    override fun createDestination(): Destination {
        return Destination(this, ComposableSingletons.entry)
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?
    ) {
        for (entry in entries) {
            val navigatorState = state
            val backStack = navigatorState.backStack
            val transitionsInProgress = navigatorState.mutableTransitionsInProgress
            // An entry that is already transitioning and still on the back stack is not pushed again
            if (transitionsInProgress.value.any { it === entry } && backStack.value.any { it === entry }) {
                continue
            }
            // The current top is marked as transitioning too, so both sides of the animation are
            // tracked; with an empty back stack only the new entry is added.
            val previousEntry = backStack.value.lastOrNull()
            if (previousEntry != null) {
                transitionsInProgress.value = transitionsInProgress.value + previousEntry
            }
            transitionsInProgress.value = transitionsInProgress.value + entry
            navigatorState.push(entry)
        }
        isPopping = false
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        savedState: Boolean
    ) {
        state.popWithTransition(popUpTo, savedState)
        isPopping = true
    }

    fun prepareForTransition(entry: NavBackStackEntry) {
        val navigatorState = state
        val transitionsInProgress = navigatorState.mutableTransitionsInProgress
        transitionsInProgress.value = transitionsInProgress.value + entry
        // Only entries still in the controller's back queue are capped at STARTED; any other entry
        // makes the call throw, after it was already added to the transitions.
        if (navigatorState.navController.backQueue.contains(entry)) {
            entry.maxLifecycle = Lifecycle.State.STARTED
            entry.updateState()
            return
        }
        throw IllegalStateException("Cannot transition entry that is not in the back stack")
    }
}
