/*
 * Runs one of three outfit jobs for the view model, chosen by tag: deleting through the
 * repository, saving the result image, or fetching a Uri for the outfit. Deleting and saving
 * report success by launching ViewModelEventCoroutine in viewModelScope, so the event runs on its
 * own coroutine rather than the caller's. File work runs on Dispatchers.IO, and its untyped result
 * is cast to the expected type. A fetched Uri goes straight into the view model state.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutfitResultCoroutine(
    private val viewModel: OutfitViewModel,
    private val outfit: Outfit,
    private val tag: Int
) {
    operator suspend fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> {
                try {
                    // A throw here is reported and returns early, so OutfitValidated is posted
                    // only after the delete succeeds.
                    viewModel.repository.deleteOutfit(outfit)
                } catch (e: java.lang.Exception) {
                    ErrorReporter.e(e)
                    return
                }
                try {
                    viewModel.viewModelScope.launch {
                        ViewModelEventCoroutine(viewModel, OutfitValidated, 4).invoke()
                    }
                } catch (e4: java.lang.Exception) {
                    ErrorReporter.e(e4)
                }
            }
            1 -> {
                val repository = viewModel.repository
                val resultUrl = outfit.resultUrl
                // The IO result is cast to SaveResult, so any other returned type throws here.
                val saveResult = withContext(Dispatchers.IO) {
                    OutfitImageIoCoroutine(repository, resultUrl, 0).invoke()
                } as SaveResult
                // An ErrorResult ends quietly, and only SaveSuccess posts ResultSaved.
                when (saveResult) {
                    is ErrorResult -> return
                    is SaveSuccess -> {
                        viewModel.viewModelScope.launch {
                            ViewModelEventCoroutine(viewModel, ResultSaved, 4).invoke()
                        }
                    }
                }
            }
            else -> {
                val repository = viewModel.repository
                // A null Uri leaves the state unchanged; otherwise the state becomes
                // OutfitUriReady.
                val fetchResult = withContext(Dispatchers.IO) {
                    OutfitImageIoCoroutine(repository, outfit, 1).invoke()
                } as Uri?
                if (fetchResult != null) viewModel.state.value = OutfitUriReady(fetchResult)
            }
        }
    }
}
