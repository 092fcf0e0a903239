/*
 * The coroutine body that loads a list's next items (ActionLambda kind 14).
 */
package loading

import feed.ItemSource
import kotlinx.coroutines.CoroutineScope

fun loadItems(source: ItemSource): suspend CoroutineScope.() -> Unit = { source.loadMore() }

/** The loading overlay (unnamed.LoadingOverlay) as the editor calls it. */
fun LoadingOverlay(modifier: androidx.compose.ui.Modifier?, composer: unnamed.st0, changed: Int) = unnamed.LoadingOverlay(modifier)
