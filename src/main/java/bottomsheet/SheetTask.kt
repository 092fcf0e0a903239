/*
 * Hides a sheet that was opened for a target (ActionRunner kind 2); the target's sheet closes once it is hidden.
 */
package bottomsheet

import kotlinx.coroutines.CoroutineScope

class SheetTask(val sheet: L.V1_2, val target: sheet.SheetTarget, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sheet.b()
}
