/*
 * What ComposeContentLambda's pieces show and run: a picked asset's painter, the camera button, the
 * style picker's clear action, the close icon, the store disclaimer, a source tab's title and the
 * save of an edited clothe.
 */
package unnamed

import androidx.compose.material3.recordText
import androidx.compose.ui.graphics.Painter
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.CoroutineScope

enum class ImageSize { SMALL, LARGE }

object CameraComposables {
    /** The picked asset's image (its uri names it). */
    @JvmStatic fun rememberAssetPainter(asset: DeselectedAssetEvent, size: ImageSize, composer: st0): Painter = UriPainter(asset.uri.toString())
}

/** A painter over an image uri. */
class UriPainter(val uri: String) : Painter()

/** The picker's camera button: a tap runs [onClick]. */
fun ActionButton(onClick: () -> Unit, modifier: Modifier?, composer: st0, changed: Int) {
    composer.emit("Button", { this.onClick = onClick; this.modifier = modifier ?: Modifier; description = "Camera" })
}

/** The camera button's action (kind 0): asks the host for its image. */
class HostActionLambda(@JvmField val host: ImageDecoderHost, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() { host.get() }
}

/** Clears the style picker's pick (kinds 0 and 1). */
class SelectionClickLambda(@JvmField val callback: SelectionCallback, @JvmField val kind: Int) : ActionCallback {
    override fun invoke(): Any? {
        callback.state.value = SelectClothesUiState(callback.state.value.clothes)
        return Unit
    }
}
typealias CallbackAction = SelectionClickLambda

/** An icon button's content: the close icon. */
val DefaultActionContent: (Any?, Any?) -> Any? = { composer, _ -> ww2.a(Painter(R.drawable.ic_close), "Close", null, null, composer as st0, 0, 0) }

/** The online-store disclaimer: its notice and a Got it button that runs [onDismiss]. */
fun CvvInput(changed: Int, default: Int, composer: st0, onDismiss: () -> Unit, modifier: Modifier?) {
    composer.emit("Column", { this.modifier = modifier ?: Modifier }) {
        recordText(StringResources.stringResource(R.string.image_picker_store_disclaimer, composer), Modifier)
        composer.emit("Button", { onClick = onDismiss }) { recordText(StringResources.stringResource(R.string.common_got_it, composer), Modifier) }
    }
}

/** A source tab's title. */
class SourceMarker(val titleResId: Int)

/** Saves the edited clothe through the wardrobe view model (kind 1). */
class WardrobeUpdateLambda(val viewModel: WardrobeViewModel, val clothe: Clothe, val continuation: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.updateClothe(clothe) }
}
