/*
 * What the costume detail sheet (CostumeDetailContent) is built from: its header sizes, its list
 * and list state, the list's content (kind 27: the costume's description), the sheet actions its
 * buttons remember (hide the sheet, then run the caller's handlers) and its small composables.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.getDescription
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The costume sheet's header sizes: the thumbnail, the room under it, and where the title sits. */
data class CostumeHeaderSizes(val thumbnailWidth: Dp, val thumbnailHeight: Dp, val headerExtraHeight: Dp, val titleStartPadding: Dp,
                              val titleTopPadding: Dp)

/** The costume sheet's list state. */
typealias CostumeListStateHolder = LazyListState

/** The costume sheet's scrolling list. */
@Composable
fun CostumeDetailList(modifier: Modifier, state: CostumeListStateHolder, content: LazyListScope.() -> Unit) =
    LazyColumn(modifier = modifier, state = state, content = content)

/** A list content over a captured value: kind 27 the costume's description. */
class CapturedValueLambda(@JvmField val value: Any?, @JvmField val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { Text(text = (value as TraditionalCostume).getDescription()) }
    }
}

/** Hides the sheet, then runs both handlers in order (kind 5: the secondary action's details, then share). */
class ScopedSheetLambda(@JvmField val scope: CoroutineScope, @JvmField val sheet: SheetState, @JvmField val first: () -> Unit,
                        @JvmField val second: () -> Unit, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() { scope.launch { sheet.b() }.invokeOnCompletion { first(); second() } }
}

/** Hides the sheet, then, once it is hidden, runs [callback] (kind 10: try on). */
class ScopedSheetCallbackLambda(@JvmField val scope: CoroutineScope, @JvmField val sheet: SheetState, @JvmField val callback: () -> Unit,
                                @JvmField val kind: Int) : () -> Unit {
    override fun invoke() { scope.launch { sheet.b() }.invokeOnCompletion { if (!sheet.isVisible) callback() } }
}

/** The secondary action's icon. */
@Composable
fun SecondaryActionIcon() = Icon(painterResource(R.drawable.share), "Share")

@Composable
fun HorizontalSpace(width: Int) = Spacer(Modifier.width(width.dp))

/** The primary button: its text; a tap runs [onClick]. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, height: Dp? = null) =
    Button(onClick = onClick, modifier = modifier) { Text(text = text) }

/** An image loaded from [model]. */
@Composable
fun RemoteImage(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: Any? = null) =
    ev3.b(model, contentDescription, modifier, contentScale, currentComposer, 0, 0)
