// Stand-in for Compose UI resources: painters and strings read from the host's context.
package androidx.compose.ui.res

import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.platform.LocalContext

fun painterResource(id: Int): Painter = Painter(id)
fun stringResource(id: Int): String = LocalContext.current.getString(id)
fun stringResource(id: Int, vararg formatArgs: Any): String = LocalContext.current.getString(id, *formatArgs)
