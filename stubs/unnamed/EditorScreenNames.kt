// Stand-in names: the UI toolkit stand-in, lifecycle, activity-result, Koin and Haze under the names the editor screen (EditorScreenKt) calls.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.recordText
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.StateFlow

typealias i34 = Modifier
typealias g46 = State<Any?>
typealias ei3 = LifecycleOwner

// Composer members under their compiled names.
fun st0.g(value: Boolean) = changed(value)
fun st0.S(key: Int) = startRestartGroup(key)
fun st0.R(key: Int) = startReplaceableGroup(key)
fun st0.M() = startDefaults()
fun st0.q() = endDefaults()
fun st0.w() = defaultsInvalid
/** The restart lambda a restart scope keeps (the stand-in recomposes the whole screen, so it is dropped). */
var ScopeUpdateScope.d: Any?
    get() = null
    set(value) {}

/** Modifier.then. */
fun Modifier.j(other: Modifier): Modifier = then(other)
val ad4.i: androidx.compose.ui.graphics.Shape get() = androidx.compose.ui.graphics.RectangleShape
val qn0.w: Alignment get() = Alignment.BottomCenter
/** The palette's editor background. */
val wo0.f: Long get() = 0xFF0C111D
/** The colour scheme's surface. */
val ap0.p: Long get() = 0xFF0C111D
/** collectAsState, a colour's luminance, Koin's resolveViewModel and a string resource in its own group. */
@Suppress("UNCHECKED_CAST")
fun <T> dh3.v(flow: StateFlow<T>, composer: st0): wm6 = flow.collectAsState() as wm6
fun dh3.N(color: Long): Float = (0.2126f * ((color shr 16) and 0xFF) + 0.7152f * ((color shr 8) and 0xFF) + 0.0722f * (color and 0xFF)) / 255f
fun dh3.X(type: kotlin.reflect.KClass<*>, store: androidx.lifecycle.ViewModelStore, extras: Any?, scope: Scope, key: String?): Any =
    scope.a(type, null, null)
fun sx0.g(composer: st0, key: Int, id: Int, composer2: st0, isNode: Boolean) = ComposeSlotReuse.stringResourceInGroup(composer, key, id, composer2, isNode)

/** A pair (the clothe menu's visibility and source type). */
data class gp4(@JvmField val a: Any?, @JvmField val b: Any?)
/** A nullable boolean that is true. */
object cx0 { @JvmStatic fun G(value: Boolean?) = value == true }
/** Offset(x, y), packed. */
object xn { @JvmStatic fun g(x: Float, y: Float) = OffsetFactory.of(x, y) }
/** listOf(one). */
object eo0 { @JvmStatic fun <T> c(item: T): List<T> = listOf(item) }
/** A linear gradient brush (colours, stops, start, end). */
class ui3(colors: List<*>, stops: Any?, start: Long, end: Long) :
    androidx.compose.ui.graphics.Brush by androidx.compose.ui.graphics.Gradient(colors.flatMap { (it as? Array<*>)?.toList() ?: listOf(it) }.map { it as ro0 })

// Lifecycle and view-model locals, Koin's current scope, the activity local.
/** LocalViewModelStoreOwner.current: the host activity when it keeps view models. */
object an3 { @JvmStatic fun a(composer: st0): ViewModelStoreOwner? = composer.consume(LocalContext) as? ViewModelStoreOwner }
/** The owner's default creation extras (none). */
object dx2 { @JvmStatic fun o(owner: ViewModelStoreOwner): Any? = null }
/** Koin's current scope: the application's. */
object ua3 { @JvmStatic fun a(composer: st0): Scope = (composer.consume(LocalContext).applicationContext as com.calvoza.telrevel.TelreVelApp).scope }
object wm3 { @JvmField val a = LocalLifecycleOwner }
/** LocalActivity: the host's context, which is its activity. */
object rm3 { @JvmField val a = LocalContext }
/** DisposableEffect(key) { effect(scope) }: the effect runs when it enters the composition. */
object ca3 {
    @JvmStatic fun a(key: Any?, effect: ok2, composer: st0) {
        val ran = composer.rememberedValue()
        if (ran != key) { composer.updateRememberedValue(key); effect(null) }
    }
}
/** BackHandler (enabled by default, bit 0 of defaults): the host activity's system back runs onBack (HostBack). */
object xc {
    @JvmStatic fun a(enabled: Boolean, onBack: nk2, composer: st0, changed: Int, defaults: Int) {
        val activity = composer.consume(androidx.compose.ui.platform.LocalContext) as? android.app.Activity ?: return
        if (enabled || (defaults and 1) != 0) HostBack.handlers[activity] = onBack else HostBack.handlers.remove(activity)
    }
}
/** The back handler each plain host activity's onBackPressed hands the system back to. */
object HostBack { val handlers = java.util.WeakHashMap<android.app.Activity, nk2>() }
/** The permission handler local the camera action reads. */
class i8
object j8 { @JvmField val a = staticCompositionLocalOf { i8() } }

// Activity results: contracts and the remembered launcher.
/** An activity-result contract: 3 starts an intent for an ActivityResult, 5 takes a picture into a uri (true when taken). */
open class ResultContract(@JvmField val kind: Int) {
    open fun createIntent(input: Any?): Intent = if (kind == 5) Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input as Uri) else input as Intent
    open fun parse(resultCode: Int, data: Intent?): Any? = if (kind == 5) resultCode == Activity.RESULT_OK else ActivityResult(resultCode, data)
}
class g6(kind: Int) : ResultContract(kind)
class rc6(kind: Int) : ResultContract(kind)
/** rememberLauncherForActivityResult. */
object h75 {
    @JvmStatic fun x(contract: ResultContract, callback: ok2, composer: st0, changed: Int): androidx.activity.compose.ManagedActivityResultLauncher<Intent, Any?> {
        val activity = composer.consume(LocalContext) as Activity
        var launcher = composer.rememberedValue()
        if (launcher === nt0.a) { launcher = androidx.activity.compose.ManagedActivityResultLauncher<Intent, Any?>(activity, contract); composer.updateRememberedValue(launcher) }
        return (launcher as androidx.activity.compose.ManagedActivityResultLauncher<Intent, Any?>).also { it.callback = callback }
    }
}

// Haze (the blur library): the state, tint, style and effect under their compiled names.
class kr2
class nr2(@JvmField val color: Long, @JvmField val blendMode: Int, @JvmField val brush: Any?) { companion object { @JvmField val d = nr2(0L, 3, null) } }
class lr2(@JvmField val background: Long, @JvmField val tints: List<nr2>, @JvmField val blurRadius: Float, @JvmField val fallbackTint: nr2)
/** Haze's effect settings (28: the editor's overlay); the stand-in blurs nothing. */
class HazeEffectConfig(@JvmField val kind: Int) : ok2 { override fun invoke(scope: Any?): Any? = Unit }

/** The tooltip state (rememberTooltipState). */
class TooltipState
object p41 {
    @JvmStatic fun I(composer: st0): TooltipState {
        var state = composer.rememberedValue()
        if (state === nt0.a) { state = TooltipState(); composer.updateRememberedValue(state) }
        return state as TooltipState
    }
}
