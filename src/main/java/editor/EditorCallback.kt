/*
 * Runs one of five editor actions chosen by kind, each reading its inputs from the five untyped
 * slots and casting them to the types that kind expects. Kind 0 either starts outfit generation or
 * raises the bottom sheet flag. Kind 1 reopens the asset picker after a failed import. Kinds 2 and
 * 3 launch sheet tasks in a coroutine scope with completion handlers. Any other kind imports a
 * found web image or shares a screenshot of the web view. The secondary constructors only reorder
 * arguments into the same slots, so callers must follow the slot layout their kind reads, or
 * invoke fails with a ClassCastException.
 */
package editor

import analytics.logEvent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import catalog.CatalogItem
import catalogactions.CatalogSheetTask
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.AssetType
import media.MediaType
import sheets.SheetTask
import webimport.ImportImageTask
import webimport.WebImportState
import webimport.WebImportViewModel
import java.io.File
import java.io.FileOutputStream

/**
 * Editor action whose behaviour is picked by [kind]; what each captured value holds depends on the kind.
 */
class EditorCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : () -> Unit {

    /**
     * Chosen over the primary constructor whenever the fifth argument is statically a
     * MutableState, because it is the more specific match. That argument lands in second, and the
     * second to fourth arguments shift into third to fifth. EditorContent's retry callback relies
     * on this.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, fifth: Any?, second: MutableState<*>, kind: Int) :
        this(first, second, third, fourth, fifth, kind)

    /**
     * Web-import layout: the slots receive the view model, image state, web view state, context
     * and image callback in that order. Kind is fixed at 4, so invoke takes the else branch.
     */
    constructor(
        viewModel: WebImportViewModel,
        context: Context,
        imageState: MutableState<*>,
        webViewState: MutableState<*>,
        onImage: (Uri) -> Unit,
    ) : this(viewModel, imageState, webViewState, context, onImage, 4)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (kind) {
            0 -> {
                // Example: with 0 in second and false in third, fourth is set to true and
                // generateOutfit is skipped. With 2 in second, generation starts whatever third
                // holds.
                val count = ((second as MutableState<*>).value as Number).toInt()
                val viewModel = first as PortraitViewModel
                if (count <= 0 && !((third as MutableState<*>).value as Boolean)) {
                    (fourth as MutableState<Any?>).value = true
                } else {
                    viewModel.generateOutfit()
                }
                // Runs after either branch, so the option in fifth is applied and the click logged
                // even when only the sheet flag was set.
                viewModel.applyOption((fifth as MutableState<*>).value as GenerateOption?)
                logEvent("EDITOR_CLICK_GENERATE")
            }
            1 -> {
                (first as PortraitViewModel).dismissImportError()
                // The error's assetType picks the launcher: PORTRAIT uses third, and every other
                // type uses fifth with a CLOTHE config.
                val error = (second as MutableState<*>).value as ImportImageUiState.Error
                val context = fourth as Context
                // Reopen the picker for the kind of asset whose import failed.
                if (error.assetType == AssetType.PORTRAIT) {
                    val intent = com.facebook.appevents.i_2.v(
                        context,
                        AssetPickerConfig(AssetType.PORTRAIT, MediaType.PHOTO, SelectionType.Single, true, true),
                    )
                    (third as ManagedActivityResultLauncher<Intent, *>).launch(intent)
                } else {
                    val intent = com.facebook.appevents.i_2.v(
                        context,
                        AssetPickerConfig(AssetType.CLOTHE, MediaType.PHOTO, SelectionType.Single, true, true),
                    )
                    (fifth as ManagedActivityResultLauncher<Intent, *>).launch(intent)
                }
            }
            2 -> {
                val task = CatalogSheetTask(second as L.V1_2, third as CatalogItem, null)
                // The task runs in the scope held in first. When the job finishes, whether
                // normally or by cancellation, CompletionAction receives fourth and fifth.
                val job = (first as CoroutineScope).launch(block = task)
                job.invokeOnCompletion(CompletionAction(fourth as () -> Unit, fifth as () -> Unit, 5))
            }
            3 -> {
                val task = SheetTask(third as L.V1_2, null)
                // Same pattern with a SheetTask built from third. Its completion handler also
                // receives the state held in second.
                val job = (first as CoroutineScope).launch(block = task)
                job.invokeOnCompletion(
                    CompletionStateAction(
                        fourth as () -> Unit,
                        fifth as (Any?) -> Unit,
                        second as MutableState<*>,
                        3,
                    ),
                )
            }
            else -> {
                // A found image URI takes priority. The web view is only captured when the state
                // is not ImageFound or its uri is null.
                val imageState = (second as MutableState<*>).value as WebImportState?
                val found = imageState as? WebImportState.ImageFound
                val imageUri = found?.uri
                if (imageUri != null) {
                    val viewModel = first as WebImportViewModel
                    // The import runs in the view model's own scope rather than in this callback.
                    viewModel.viewModelScope.launch(block = ImportImageTask(viewModel, imageUri, null))
                } else {
                    val webView: View? = (third as MutableState<*>).value as WebView?
                    if (webView != null) {
                        val context = fourth as Context
                        // Capture the visible part of the web view into a PNG in the cache and share it by content URI.
                        var screenshotUri: Uri? = null
                        try {
                            // The millisecond timestamp gives each capture its own cache file
                            // name. Two captures in the same millisecond would write the same
                            // file.
                            val fileName = "temp_webview_screenshot_" + System.currentTimeMillis() + ".png"
                            context.resources.displayMetrics
                            val bitmap: Bitmap =
                                Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(bitmap)
                            val scrollX = webView.scrollX
                            val scrollY = webView.scrollY
                            canvas.save()
                            // draw renders in content coordinates, so shifting by the negative
                            // scroll offsets moves the scrolled-to area onto the bitmap origin.
                            canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
                            webView.draw(canvas)
                            canvas.restore()
                            val file = File(context.cacheDir, fileName)
                            FileOutputStream(file).use { stream ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            }
                            // The authority must match a FileProvider declared as packageName +
                            // ".fileprovider". Otherwise getUriForFile throws, and that is caught
                            // like any other failure.
                            screenshotUri =
                                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (screenshotUri != null) {
                            (fifth as (Uri) -> Unit).invoke(screenshotUri)
                        }
                    }
                }
            }
        }
    }
}
