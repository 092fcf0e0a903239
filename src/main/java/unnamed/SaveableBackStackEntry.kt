/*
 * Back-stack entry keyed by a UUID kept in its StateHandle; on dispose it removes its saved state.
 */
package unnamed

import java.lang.ref.WeakReference
import java.util.UUID

class SaveableBackStackEntry(handle: StateHandle) : BackStackEntryBase() {
    /**
     * A key already stored in the handle is reused, so the entry keeps one UUID. A new UUID is
     * generated and stored only when the key is missing.
     */
    val entryKey: UUID = handle.get("SaveableStateHolder_BackStackEntryKey") as UUID? ?: run {
        UUID.randomUUID().also { handle.put(it, "SaveableStateHolder_BackStackEntryKey") }
    }

    lateinit var saveableStateHolderRef: WeakReference<StateHolder>

    override fun dispose() {
        // Clear any usages of the entry key in the state holder.
        saveableStateHolderRef.get()?.removeState(entryKey)
        saveableStateHolderRef.clear()
    }
}
