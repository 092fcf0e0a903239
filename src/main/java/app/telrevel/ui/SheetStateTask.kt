/*
 * A suspend function object for a coroutine; invoking it returns whatever sheet.b() returns.
 */
package app.telrevel.ui

import kotlinx.coroutines.CoroutineScope

/** Hides the sheet (LoadClothesAction's task). */
class SheetStateTask(@JvmField val sheet: L.V1_2, @JvmField val continuation: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = sheet.b()
}
