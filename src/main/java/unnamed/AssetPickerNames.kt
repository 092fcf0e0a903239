/*
 * The asset picker view model's pieces: its kinds under the names the results and actions use, its
 * pick results, the config it opens with, and the blocks its flows and launches run (albums into
 * the picker state, the portrait upload, a picked clothe saved, the result to hand back); an album
 * into its assets is SuspendStateMachine's case 0.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetType
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

typealias AssetObjectType = AssetType

typealias PickerTarget = AssetType

typealias PickerUiState = AssetPickerState

/** A view model that reaches the app's scope (the DI container's component). */
interface InjectableComponent

/** No pick yet, or the pick was cleared. */
object FilterIdle

/** A sample clothe picked from the remote config. */
data class SampleClotheResult(val clothe: Clothe)

/** The key under which the picker activity leaves its config for the view model it builds. */
const val ASSET_PICKER_CONFIG = "asset_picker_config"

/** The view model's lazies: 4 the picker config (a portrait photo picker when none was left), else the state handle. */
class ViewModelLambda(val viewModel: ImagePickerViewModel, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val handle = TelreVelApp.instance.scope.get<SavedStateHandle>()
        if (kind != 4) return handle
        return handle.get<AssetPickerConfig>(ASSET_PICKER_CONFIG)
            ?: AssetPickerConfig(AssetType.PORTRAIT, MediaType.PHOTO, SelectionType.Single, true, true)
    }
}

/** The albums and the selected album into the picker state, with the sample assets of the picked kind. */
class UiStateCombiner(val viewModel: ImagePickerViewModel, completion: Continuation<*>?, val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(albums: Any?, selected: Any?): Any? {
        val config = viewModel.getPickerConfig()
        val samples = viewModel.userPreferenceHandler.remoteConfig.getSampleImageConfig()
        val demoAssets = when {
            !config.isSampleEnabled || samples == null -> emptyList()
            config.objectType == AssetType.CLOTHE -> samples.clothes.orEmpty().map { AssetSelectedEvent(it.id, it.thumbnailUrl ?: it.url) }
            else -> samples.portraits.orEmpty().map { AssetSelectedEvent(it.id, it.thumbnailUrl ?: it.url) }
        }
        return AssetPickerState(config, albums as List<*>, selected, demoAssets)
    }
}

/** The portrait path of a picked image: upload and validate it (PortraitUploadCoroutine). */
class UploadBlock(val viewModel: ImagePickerViewModel, val uri: Uri, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.uploadPortrait(uri)
}

/** The clothe path of a picked image: keep a copy, upload and classify it, cut the garment out (importClothe), save the clothe and pick it. */
class LaunchBlock(val viewModel: ImagePickerViewModel, val uri: Uri, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        viewModel.setLoading(true)
        try {
            val clothe = viewModel.imageStore.importClothe(viewModel.assetViewModel, uri)?.clothe
            if (clothe == null) {
                viewModel.errorState.value = ErrorType.UnknownError
                return Unit
            }
            viewModel.assetViewModel.saveClothe(clothe)
            viewModel.selectionResult.value = SuccessState(clothe.id, AssetType.CLOTHE)
        } finally {
            viewModel.setLoading(false)
        }
        return Unit
    }
}

/** Refreshes the remote config that holds the sample assets. */
class LoadBlock(val viewModel: ImagePickerViewModel, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.userPreferenceHandler.remoteConfig.fetchRemoteConfig()
}

/** busyState: true while a picked image is being saved or uploaded. */
class FlagBlock(val viewModel: ImagePickerViewModel, completion: Continuation<*>?, val kind: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        combine(viewModel.isLoading, viewModel._state) { loading, state -> loading == true || state is PortraitLoading }.collect { collector.emit(it) }
}

/** resultState: the id of the picked asset to hand back (a sample or saved asset, a selected portrait), else null. */
class ResultBlock(val viewModel: ImagePickerViewModel, completion: Continuation<*>?, val kind: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        combine(viewModel.selectionResult, viewModel._state) { result, state ->
            when {
                result is SuccessState -> result.assetId
                result is SampleClotheResult -> result.clothe.id
                state is PortraitSelected -> state.uri
                else -> null
            }
        }.collect { collector.emit(it) }
}
