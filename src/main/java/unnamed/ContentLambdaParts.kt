/*
 * What ContentLambda's bodies hand on: the save-tier choice and the popup trigger (a target whose
 * popup a host shows, closed or confirmed), the embedded view's factory, updater and status overlay,
 * the outfit card's thumbnails, menu and no-op clicks, and the occasion section.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Outfit

typealias ObservedState = State<Any?>
typealias MutableValue = MutableState<Any?>
/** The popup's target: what it is shown for. */
typealias ZTarget = Any
/** Shows one popup at a time. */
class PopupHost { val shown = androidx.compose.runtime.mutableStateOf<Any?>(null) }
/** The popup's extra message. */
typealias MessageHost = Any

/** A save tier picked (0 pro, 1 free): the popup closes, then the tier's action runs. */
class TierChoiceAction(val target: ZTarget, val host: PopupHost, val close: NoArgAction, val choice: NoArgAction, val kind: Int) : NoArgAction {
    override fun invoke(): Any? { close(); return choice() }
}
/** Shows [target]'s popup on [host]. */
class PopupAction(val target: ZTarget, val host: PopupHost, val extra: MessageHost, val close: NoArgAction, val confirm: NoArgAction, val kind: Int) : NoArgAction {
    override fun invoke(): Any? { host.shown.value = target; return Unit }
}
object Popups {
    /** The popup trigger: a tap runs [action]. */
    @JvmStatic fun show(action: NoArgAction, modifier: Modifier?, composer: st0, changed: Int) =
        composer.emit("PopupTrigger", { onClick = { action() }; this.modifier = modifier ?: Modifier })
}

/** A status that shows the overlay while it lasts. */
open class ActiveStatus(val message: String?)
/** Makes the embedded view (4): a frame attached to the box; [attached] says it is. */
class ViewFactory(val kind: Int, val box: Any?, val attached: MutableValue) : (Any?) -> Any? {
    override fun invoke(context: Any?): Any? = FrameLayout(context as Context).also { attached.value = true }
}
/** Keeps the embedded view at the bounds state's size (2). */
class ViewUpdater(val box: Any?, val viewState: ObservedState, val boundsState: ObservedState, val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? { (viewState.value as? View)?.let { (view as FrameLayout).apply { if (it.parent == null) addView(it) } }; return Unit }
}
/** The overlay's content: the active status's message. */
class OverlayContent(val kind: Int, val statusState: ObservedState, val scope: TaskScope) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? { Text((statusState.value as? ActiveStatus)?.message.orEmpty()); return Unit }
}

/** The card's result thumbnail (2). */
class OutfitContent(val outfit: Outfit, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = ev3.b(outfit.resultUrl, "Outfit", Modifier, ScaleModes.COVER, composer as st0, 0, 0)
}
/** A clothe's thumbnail on the card (4, 5). */
class ClotheContent(val clothe: Clothe?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = ev3.b(clothe?.thumbnailUri, clothe?.id, Modifier, ScaleModes.COVER, composer as st0, 0, 0)
}
/** A click that does nothing, with no argument or one (25-27: an empty or full-set slot's click and remove). */
class NoOpAction(val kind: Int) : NoArgAction, Action1 { override fun invoke(): Any? = Unit; override fun invoke(value: Any?): Any? = Unit }
/** Turns the boolean state over (16: the card's menu opens and closes). */
class StateToggle(val state: MutableValue, val kind: Int) : NoArgAction {
    override fun invoke(): Any? { state.value = state.value != true; return Unit }
}
/** The outfit card's menu (try on, save, share, delete), shown while its state is on. */
class OutfitMenu(first: OneArgAction, second: OneArgAction, third: OneArgAction, fourth: OneArgAction, val state: MutableValue, outfit: Outfit) :
    (Any?, Any?) -> Any? {
    private val items = ComposePopupContent(first, second, third, fourth, state, outfit)
    override fun invoke(composer: Any?, changed: Any?): Any? {
        androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(com.calvoza.telrevel.virtualtryon.R.drawable.settings_02), "More")
        if (state.value == true) Column { items.invoke(null, composer, 0) }
        return Unit
    }
}

/** An occasion and its clothes, at its position in the list. */
class OccasionGroup(val occasion: Occasion, val position: Int, val items: List<Any?>)
typealias OccasionHandler = (Any?) -> Any?
/** Selects the occasion. */
class OccasionSelect(val onSelect: OccasionHandler, val occasion: Occasion, val kind: Int) : NoArgAction {
    override fun invoke(): Any? = onSelect(occasion)
}
/** The occasion section: its label (a tap selects it) and its items, each handed to [onItem] on a tap. */
@Composable
fun UiParts.occasionSection(label: String, position: Int, items: List<Any?>, onItem: OneArgAction, onSelect: NoArgAction, modifier: Modifier?,
                            showAll: Boolean, onMore: OneArgAction, onLong: OneArgAction, composer: st0, changed: Int, defaults: Int) =
    Column(modifier ?: Modifier) {
        Row(Modifier.selectable(false) { onSelect() }) { Text(label) }
        for (item in items) Row(Modifier.selectable(false) { onItem(item) }) { Text(item.toString()) }
    }
