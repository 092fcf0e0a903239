/*
 * The try-on screen's pieces that ComposeContentLambda2 calls: the actions and click wrappers it
 * keeps, the tab label and costume image contents, the occasion state, the range comparator, the
 * navigator with its routes, and the main screen's content (MainActivity's, inside the locals
 * that kind 7 provides).
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.virtualtryon.R

/** A zero-argument action the screen's buttons run. */
typealias Action = () -> Any?

/** A click handler that runs [target] (an action), whatever the merged kind. */
class TargetClick(@JvmField val kind: Int, @JvmField val target: Any?) : ClickAction {
    override fun invoke(): Any? = (target as () -> Any?)()
}
fun ClickAction(target: Any?, kind: Int): ClickAction = TargetClick(kind, target)
fun ActionCallback(target: Any?, kind: Int): ActionCallback = TargetClick(kind, target)

/** A tab's click: selects tab [index] of the int state. */
class ComposableFunction0(@JvmField val state: ParcelableSnapshotMutableIntState, @JvmField val index: Int) : ClickAction {
    override fun invoke(): Any? { state.intValue = index; return Unit }
}

/** A tab's label: the portrait (0) or outfit (1) title. */
class TabLabelContent(@JvmField val state: ParcelableSnapshotMutableIntState, @JvmField val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val id = if (index == 0) R.string.feature_tryon_model_title else R.string.feature_tryon_outfit_title
        xf6.b(m81.A(id, composer as st0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        return Unit
    }
}

/** The costume card's image: the costume's thumbnail. */
class CostumeImageContent(@JvmField val costume: TraditionalCostume, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        ev3.b(costume.thumbnailUrl, costume.countryName, null, null, composer as st0, 0, 0)
        return Unit
    }
}

/** An occasion chip's selection callback: the occasion's id and whether it is selected. */
interface ShapeConfig { fun invoke(id: String, selected: Boolean): Any? }

/** The occasion shown by the occasion label. */
data class OccasionState(val occasion: Occasion? = null)

/** Orders the description's style ranges by their start. */
class ComparatorLambda(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = ((a as qs6).a as Int).compareTo((b as qs6).a as Int)
}

val ColorPrimary.titleText: Long get() = ColorPrimary.primaryText
val ColorPrimary.bodyText: Long get() = ColorPrimary.tertiaryText

/** The picker's selection: its config, whose kind is the asset type picked. */
val AssetPickerState.selection: AssetPickerConfig get() = config
val AssetPickerConfig.kind: ImageKind get() = objectType

// The navigator's routes (ActionReference kinds 3-7).
object SettingsRoute
object PremiumRoute
object HistoryRoute
object ProfileRoute
object PrivacyRoute

/**
 * The main screen's navigator: the settings and history routes turn the pager to their page, the
 * premium route opens the premium screen, the profile route the account screen, the privacy route
 * the terms page; dialogs are shown by the screen that holds [dialog].
 */
class AppNavigator(@JvmField val context: Context) : navigation.AppNavigator {
    /** Turns the main screen's pager to a page; set by the pager's pages. */
    @JvmField var toPage: (Int) -> Unit = {}
    @JvmField val dialog = androidx.compose.runtime.mutableStateOf<Any?>(null)

    override fun show(content: Any?, dismissOnBack: Boolean) { dialog.value = content }

    fun navigate(route: Any) {
        when (route) {
            SettingsRoute -> toPage(4)
            HistoryRoute -> toPage(3)
            PremiumRoute -> SettingsClickAction(context, 2).invoke()
            ProfileRoute -> SettingsClickAction(context, 3).invoke()
            else -> SettingsClickAction(context, 1).invoke()
        }
    }

    companion object {
        @JvmStatic fun navigate(navigator: AppNavigator, route: Any, options: Any?, mask: Int) = navigator.navigate(route)
    }
}

/** The navigator's composition local. */
object ox3 { @JvmField val a = navigation.LocalNavigator }

/** MainActivity's content inside kind 7's locals: the try-on screen. */
object g03 {
    @JvmField val d_2: Function2<Any?, Any?, Any?> = { composer, _ ->
        ((composer as st0).consume(androidx.compose.ui.platform.LocalContext) as MainActivity).ScreenContent()
    }
}
