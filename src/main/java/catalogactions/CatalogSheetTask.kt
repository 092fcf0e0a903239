/*
 * Hides the catalog sheet once an item is picked (EditorCallback kind 2).
 */
package catalogactions

import kotlinx.coroutines.CoroutineScope

class CatalogSheetTask(val sheet: L.V1_2, val item: catalog.CatalogItem, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sheet.b()
}
