// Stand-in names: the UI toolkit stand-in under the names ComposeContentLambda calls (image, button, progress, node setters, colours), kotlinx-coroutines' launch, mutex and channel under its names.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.MeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

val BaseColor = Color(0xFF101828)
val BackgroundShape = RectangleShape
val ImageContentScale = ContentScale.Crop
val LocalAppTypography = TypographyLocal.local
val ColumnArrangement: Arrangement.Vertical = Arrangement.Top
val ColumnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
val BoxAlignment: Alignment = Alignment.Center
val NodeConstructor = NodeSetters.nodeFactory
val SetMeasurePolicy = NodeSetters.setMeasurePolicy
val SetCompositionLocals = NodeSetters.setCompositionLocals
val SetCompositeKeyHash = NodeSetters.setCompositeKeyHash
val SetModifier = NodeSetters.setModifier

fun columnMeasurePolicy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = ColumnLayout.measurePolicy(arrangement, alignment, composer, changed)
fun boxMeasurePolicy(alignment: Any?, propagateMinConstraints: Boolean): MeasurePolicy = BoxPolicies.measurePolicy(alignment, propagateMinConstraints)
fun materializeModifier(composer: st0, modifier: Modifier?): Modifier = ModifierMaterializer.materialize(composer, modifier)
fun updateNode(composer: st0, setter: Any?, value: Any?) = NodeUpdater.update(composer, setter, value)
fun updateCompositeKeyHash(hash: Int, composer: st0, value: Int, setter: Any?) = CompositeKeyHashes.update(hash, composer, value, setter)
fun colorWithAlpha(color: Color, alpha: Float): Color = ColorHolder.withAlpha(color, alpha)
fun StringResources.getFormatted(id: Int, args: Array<Any?>, composer: st0): String =
    composer.consume(androidx.compose.ui.platform.LocalContext).getString(id, *args)

/** An image node. */
fun AppImage(painter: Painter?, description: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?, alpha: Float,
             composer: st0, changed: Int, default: Int) = UiElements.image(painter, description, modifier, alignment, contentScale, alpha, composer, changed, default)

/** An icon button (IconButton under the facade's name). */
fun Logger.show(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any?, composer: st0, changed: Int, default: Int) =
    @Suppress("UNCHECKED_CAST") cr2.c(onClick, modifier, true, colors, content as Function2<Any?, Any?, Any?>, composer, changed, default)

/** A determinate progress bar at [progress]. */
object SpacerComposables {
    @JvmStatic fun spacer(progress: Float, modifier: Modifier?, composer: st0, changed: Int) {
        composer.emit("Progress", { this.modifier = modifier ?: Modifier; text = "${(progress * 100).toInt()}%" })
    }
}

/** kotlinx-coroutines' launch with its defaults mask. */
fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any?, mask: Int) =
    @Suppress("UNCHECKED_CAST") scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT,
        block as suspend CoroutineScope.() -> Unit)

/** The view model's coroutine scope. */
fun Analytics.scopeOf(viewModel: androidx.lifecycle.ViewModel): CoroutineScope = ViewModelScopes.scopeOf(viewModel)

/** kotlinx-coroutines' mutex with its owner field (MutexImpl). */
class ClothesHost(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    // The delegated Mutex never writes this field, so it stays null through lock and unlock
    // whatever owner is passed. kotlinx-coroutines' MutexImpl records the owner in its own field
    // on each successful lock.
    @Volatile @JvmField var owner: Any? = null

    companion object {
        @JvmField val ownerUpdater: AtomicReferenceFieldUpdater<ClothesHost, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ClothesHost::class.java, Any::class.java, "owner")
    }
}
/** The mutex's lock owner. */
class LockOwner

/** kotlinx-coroutines' send channel (closed by kind 10). */
typealias DrawerHost = SendChannel<Any?>
