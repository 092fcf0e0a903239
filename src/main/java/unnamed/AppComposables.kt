/*
 * The app's own small composables that the hand-lowered screens call under the toolkit's names:
 * the primary buttons, the picker panel's Clear / Done, and the icon contents drawn from the app's
 * images (close, back, edit, add; the picker sheet's close and tab divider).
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.calvoza.telrevel.virtualtryon.R

/** The app's primary button: its text; a tap runs [onClick]. */
fun Buttons.primaryButton(text: String, onClick: Function0<*>, modifier: Modifier?, icon: Any?, colors: Any?, textStyle: Any?, loading: Boolean,
                          height: Float, composer: st0, changed: Int, default: Int) =
    Button(onClick = { onClick() }, modifier = modifier ?: Modifier) { Text(text) }

/** The editor's generate button: its text with [content] below it; a tap runs [onClick]. */
fun p41.e(text: String, onClick: nk2, modifier: Modifier?, icon: Any?, content: (Any?, Any?) -> Any?, shape: Any?, loading: Boolean,
          height: Float, composer: st0, changed: Int, defaults: Int) =
    Button(onClick = { onClick() }, modifier = modifier ?: Modifier) { Text(text); content(composer, 0) }

/** A button with a text and a leading icon content. */
fun Buttons.iconTextButton(text: String, onClick: Function0<*>, modifier: Modifier?, height: Float, color: Long, icon: Function2<Any?, Any?, Any?>,
                           enabled: Boolean, composer: st0, changed: Int) =
    Button(onClick = { onClick() }, modifier = modifier ?: Modifier) { icon(composer, 0); Text(text) }

/** A picker panel's two buttons: Clear runs [onClear], Done runs [onDone]. */
fun UiHelpers.actionPanel(onDone: ActionCallback, onClear: ActionCallback, modifier: Modifier?, composer: st0, changed: Int, default: Int) {
    Row(modifier = modifier ?: Modifier) {
        Button(onClick = { onClear() }) { Text(stringResource(R.string.common_button_clear)) }
        Button(onClick = { onDone() }) { Text(stringResource(R.string.common_done)) }
    }
}

/** An icon content (composer, changed) that draws the app's image [id]. */
internal fun drawableIcon(id: Int, description: String): Function2<Any?, Any?, Any?> = { _, _ -> Icon(painterResource(id), description) }

/** The sheets' icons: close, back and the secondary action (the added clothe's save), each an icon content (composer, changed). */
object SheetIcons {
    @JvmField val close = drawableIcon(R.drawable.ic_close, "Close")
    @JvmField val back = drawableIcon(R.drawable.back, "Back")
    @JvmField val action = drawableIcon(R.drawable.check, "Save")
}
object CloseIcons { @JvmField val close = SheetIcons.close }
/** The picker sheet's icon contents: close, and the tab row's (empty) divider. */
object PickerLambdas {
    @JvmField val closeIcon = SheetIcons.close
    @JvmField val tabDivider: Function2<Any?, Any?, Any?> = { _, _ -> Unit }
}
/** The slot button's content: the add icon. */
val SharedComposables.badgeContent: Function2<Any?, Any?, Any?> get() = drawableIcon(R.drawable.ic_plus, "Add")
val material.SurfaceComposables.closeIconContent: Function2<Any?, Any?, Any?> get() = CloseIcons.close
/** The portrait's corner button content: the edit icon. */
val Buttons.cornerIcon: Function2<Any?, Any?, Any?> get() = drawableIcon(R.drawable.settings_02, "Edit")
