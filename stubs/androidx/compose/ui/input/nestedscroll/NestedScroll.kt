// Stand-in for Compose UI's nested scrolling: a connection that sees a list's scroll deltas (the stand-in's lists do not scroll).
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier

interface NestedScrollConnection

fun Modifier.nestedScroll(connection: NestedScrollConnection, dispatcher: Any? = null): Modifier = this
