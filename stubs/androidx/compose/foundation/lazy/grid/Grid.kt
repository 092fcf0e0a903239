// Stand-in for Compose foundation's lazy grid: every item is composed in order (no viewport, no cells laid out).
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.lazyList
import androidx.compose.ui.Modifier

sealed class GridCells { class Fixed(val count: Int) : GridCells(); class Adaptive(val minSize: Any?) : GridCells() }
typealias LazyGridScope = LazyListScope

fun LazyVerticalGrid(columns: GridCells, modifier: Modifier = Modifier, state: Any? = null, contentPadding: Any? = null, reverseLayout: Boolean = false,
                     verticalArrangement: Any? = null, horizontalArrangement: Any? = null, flingBehavior: Any? = null, userScrollEnabled: Boolean = true,
                     content: LazyGridScope.() -> Unit) = lazyList("LazyVerticalGrid", modifier, content)
