/*
 * Runs one of fourteen small coroutine bodies chosen by id. They show and reset a toast message,
 * hand crop-image results to a crop view, copy and downscale picked images into app storage, and
 * cut a masked garment out of a photo onto a padded canvas. Others fill asset bitmaps from data
 * URLs or assets, and dispatch clicks, navigation and script calls. Each instance keeps its inputs
 * in three untyped slots, contextArg, primaryArg and dimensions, whose meaning depends on id. The
 * coroutine machinery calls invoke, which calls create to build a fresh copy bound to a new
 * continuation and then runs invokeSuspend on it. invokeSuspend casts the slots back to the types
 * its branch expects, so constructor argument order and the casts in create and invokeSuspend must
 * stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import android.util.DisplayMetrics
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A suspend lambda taking a CoroutineScope; every constructor passes 2 to super as its arity (the
 * scope plus the continuation).
 */
class ImageTaskCoroutine : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Selects the branch in create and invokeSuspend; ids 0 to 12 have their own branches, and any
     * other id falls into the click-dispatch branch.
     */
    val id: Int
    /**
     * Despite its name, this slot holds whatever the branch needs, such as a MutableState, a Uri,
     * a Bitmap or an asset path string.
     */
    val dimensions: Any?
    var contextArg: Any?
    val primaryArg: Any?

    constructor(dimensionsState: MutableState<*>, any: Any?, any2: Any?, continuation: Continuation<Any?>?, v: Int) : super(2, continuation) {
        // This constructor assigns the MutableState to dimensions, then contextArg, then
        // primaryArg; create uses this order for ids 3 and 6 so each value returns to its own
        // slot.
        id = v
        dimensions = dimensionsState
        contextArg = any
        primaryArg = any2
    }

    /**
     * Two-input form used by ids 1, 2 and 7; contextArg starts null and create fills it with the
     * receiving scope right after construction.
     */
    constructor(any: Any?, any2: Any?, continuation: Continuation<Any?>?, v: Int) : super(2, continuation) {
        id = v
        primaryArg = any
        dimensions = any2
        contextArg = null
    }

    /**
     * General three-input form filling contextArg, primaryArg and dimensions in that order, used
     * by ids 0, 4, 5, 8, 9, 10, 12 and the click branch.
     */
    constructor(any: Any?, any2: Any?, any3: Any?, continuation: Continuation<Any?>?, v: Int) : super(2, continuation) {
        id = v
        contextArg = any
        primaryArg = any2
        dimensions = any3
    }

    /**
     * Form for id 11 that fixes the id itself rather than taking it as a parameter.
     */
    constructor(typefaceCollection: TypefaceCollection, context: Context, assetPath: String?, continuation: Continuation<Any?>?) : super(2, continuation) {
        id = 11
        primaryArg = typefaceCollection
        contextArg = context
        dimensions = assetPath
    }

    /**
     * Builds a new instance with the same id and slots but bound to the given completion, so each
     * launch runs with its own state. Each branch passes the slots in the order its constructor
     * assigns them, so every value lands back in the field it came from. For ids 1, 2 and 7, value
     * (the scope the lambda is invoked on) goes into contextArg, which those branches read as a
     * CoroutineScope.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val continuation = completion as Continuation<Any?>
        return when (id) {
            0 -> ImageTaskCoroutine(contextArg as Context, primaryArg as TaskViewModel, dimensions as MutableState<*>, continuation, 0)
            // cases 1, 2 and 7 keep the receiving scope
            1 -> ImageTaskCoroutine(primaryArg as PipelineHolder, dimensions as DecodeResult, continuation, 1).also { it.contextArg = value }
            2 -> ImageTaskCoroutine(primaryArg as DecodeHolder, dimensions as DecodeOutcome, continuation, 2).also { it.contextArg = value }
            3 -> ImageTaskCoroutine(dimensions as MutableState<*>, contextArg as SelectorHolder, primaryArg as Collection<*>, continuation, 3)
            4 -> ImageTaskCoroutine(contextArg as ImageCategory, primaryArg as ImageFileUtil, dimensions as Uri, continuation, 4)
            5 -> ImageTaskCoroutine(contextArg as ImageFileUtil, primaryArg as Uri, dimensions as Bitmap, continuation, 5)
            6 -> ImageTaskCoroutine(dimensions as MutableState<*>, contextArg as MutableState<*>, primaryArg as ProcessViewModel, continuation, 6)
            7 -> ImageTaskCoroutine(primaryArg as PortraitCreatedEvent, dimensions as WorkerCallback, continuation, 7).also { it.contextArg = value }
            8 -> ImageTaskCoroutine(contextArg as Context, primaryArg as NavigateToEditor, dimensions as PortraitViewModel, continuation, 8)
            9 -> ImageTaskCoroutine(contextArg as List<*>, primaryArg as SegmentState, dimensions as MutableState<*>, continuation, 9)
            10 -> ImageTaskCoroutine(contextArg as Context, primaryArg as OutfitViewModel, dimensions as MutableState<*>, continuation, 10)
            11 -> ImageTaskCoroutine(primaryArg as TypefaceCollection, contextArg as Context, dimensions as String?, continuation)
            12 -> ImageTaskCoroutine(contextArg as OccasionViewModel, primaryArg as List<*>, dimensions as SourceType?, continuation, 12)
            else -> ImageTaskCoroutine(contextArg as ClickAction, primaryArg as Function0<*>, dimensions as MutableState<*>, continuation, 13)
        }
    }

    /**
     * Runs create and then invokeSuspend with a success result. Ids 4, 5 and 7 return what
     * invokeSuspend produced: a Uri or null for 4 and 5, the second launched Job for 7. Every
     * other id returns Unit.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return when (id) {
            4, 5, 7 -> (create(p1, p2 as Continuation<Any?>) as ImageTaskCoroutine).invokeSuspend(Unit)
            else -> {
                (create(p1, p2 as Continuation<Any?>) as ImageTaskCoroutine).invokeSuspend(Unit)
                Unit
            }
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        // Rethrows when resumed with a failure; invoke always passes success, so this only matters
        // if the machinery resumes with an exception.
        ResultUtils.throwOnFailure(result)
        return when (id) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val taskState = dimensions as MutableState<TaskState>
                // Only a non-empty message is acted on; a null or empty message leaves both the
                // screen and the state untouched.
                if (!taskState.value.message.isNullOrEmpty()) {
                    OptionsLookup.showToast(contextArg as Context, taskState.value.message ?: "")
                    (primaryArg as TaskViewModel).uiState.update {
                        // MutableStateFlow.update applies the copy atomically, retrying the lambda
                        // if another writer changed the value in between.
                        TaskState.copyWithMask(it, null, null, null, false, false, 0, 0, null, false, 1983)
                    }
                }
                Unit
            }
            1 -> {
                val drawableState = dimensions as DecodeResult
                // The result is delivered only while the running scope is still active and the
                // holder still yields a view. Otherwise control falls through to recycling the
                // bitmap, so a cancelled or detached decode frees its pixels.
                if ((contextArg as CoroutineScope).isActive) {
                    val cropImageView = (primaryArg as PipelineHolder).viewReference.get() as CropImageView?
                    if (cropImageView != null) {
                        cropImageView.b0 = null
                        cropImageView.i()
                        // The listener is used only when set and is cast to CropImageActivity, so
                        // a listener of any other type throws ClassCastException; only the uri,
                        // error and sample size from the result are passed on.
                        val onCropImageCompleteListener = cropImageView.O
                        if (onCropImageCompleteListener != null) {
                            val uri = drawableState.uri
                            val error = drawableState.error
                            val cropPoints = cropImageView.cropPoints
                            val boundsBeforeRotation = cropImageView.cropRect
                            val wholeImageRect = cropImageView.wholeImageRect
                            val rotateDegrees = cropImageView.rotatedDegrees
                            val sampleSize = drawableState.sampleSize

                            (onCropImageCompleteListener as CropImageActivity).j(uri, error, sampleSize)
                        }
                        // Returning here skips the recycle below whenever the view was found, with
                        // or without a listener.
                        return Unit
                    }
                }
                drawableState.bitmap?.recycle()
                Unit
            }
            2 -> {
                @Suppress("NAME_SHADOWING")
                val dimensions = dimensions as DecodeOutcome
                // Same guard as the branch above: an inactive scope or a missing view leads to the
                // bitmap being recycled at the end.
                if ((contextArg as CoroutineScope).isActive) {
                    @Suppress("NAME_SHADOWING")
                    val imageView = (primaryArg as DecodeHolder).viewReference.get() as CropImageView?
                    if (imageView != null) {
                        val error = dimensions.error
                        imageView.a0 = null
                        imageView.i()
                        // On success the rotation and flip values are copied into w, y and z
                        // before g receives the bitmap, uri, sample size and rotation; on error
                        // the view gets none of them.
                        if (error == null) {
                            imageView.w = dimensions.degreesRotated
                            imageView.y = dimensions.flipHorizontally
                            imageView.z = dimensions.flipVertically
                            imageView.g(dimensions.bitmap, 0, dimensions.uri, dimensions.loadSampleSize, dimensions.degreesRotated)
                        }

                        // The follow-up runs only when N is set, and N must be a CropImageActivity
                        // for the casts to hold.
                        imageView.N?.let {
                            if (error == null) {
                                it as CropImageActivity
                                val cropImageOptions0: CropImageOptions = it.c
                                val initialCropRect = cropImageOptions0.j0
                                // j0 is applied to it.d only when non-null and k0 only when
                                // positive, so a zero rotation leaves the current rotation
                                // unchanged.
                                if (initialCropRect != null) {
                                    it.d?.cropRect = initialCropRect
                                }
                                val cropImageOptions: CropImageOptions = it.c
                                val initialRotation = cropImageOptions.k0
                                if (initialRotation > 0) {
                                    it.d?.rotatedDegrees = initialRotation
                                }
                                val cropImageOptions2: CropImageOptions = it.c
                                // When option t0 is true, the activity's i() is called right after
                                // a successful load.
                                if (cropImageOptions2.t0) {
                                    it.i()
                                }
                            }
                            else {
                                it as CropImageActivity
                                // On failure the activity receives a null uri, the error and a
                                // sample size of 1.
                                it.j(null, error, 1)
                            }
                        }
                        return Unit
                    }
                }
                dimensions.bitmap?.recycle()
                Unit
            }
            3 -> {
                // The state value must be a Set, since it is iterated as one.
                val transitioning = (dimensions as MutableState<*>).value as Set<NetworkState>
                val selectedClothes = contextArg as SelectorHolder
                val pending = primaryArg as Collection<*>
                // An entry is marked complete only when it is in neither the back stack nor the
                // pending collection, so entries still shown or still pending stay as they are.
                for (entry in transitioning) {
                    if (!(selectedClothes.state().backStack.flow.value as List<*>).contains(entry)
                            && !pending.contains(entry)) {
                        selectedClothes.state().markComplete(entry)
                    }
                }
                Unit
            }
            // Copies the image at uri into filesDir/images, decoding it downsampled by a power of
            // two chosen from its category's limit, and returns the new file's Uri. Any exception
            // inside the outer try yields null.
            4 -> {
                val kind = contextArg as ImageCategory
                val uri = dimensions as Uri
                val imageHolder = primaryArg as ImageFileUtil
                val context = imageHolder.context

                try {
                    val prefix = kind.name
                    val configSource = imageHolder.configSource
                    // Default limit used when the config leaves the category's size unset.
                    var limit = 1028
                    // Ordinal 0 reads the clothes limit and 1 the portrait limit. Any other
                    // ordinal throws, and the outer catch turns that into a null result.
                    when (kind.ordinal) {
                        0 -> {
                            val maxClothesSize = configSource.getEditorConfig().maxClothesSize
                            if (maxClothesSize != null) {
                                limit = maxClothesSize
                            }
                        }
                        1 -> {
                            val maxPortraitSize = configSource.getEditorConfig().maxPortraitSize
                            if (maxPortraitSize != null) {
                                limit = maxPortraitSize
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Example with prefix P: segment abc gives P_abc.jpg, segment a.png gives
                    // P_a.png, and a missing segment uses the current time in milliseconds.
                    val last = uri.lastPathSegment
                    val fileName = if (last != null) {
                        if (last.contains(".")) "${prefix}_$last" else "${prefix}_$last.jpg"
                    } else {
                        "${prefix}_${System.currentTimeMillis()}.jpg"
                    }
                    val file = context.filesDir
                    val dir = File(file, "images")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }

                    val newFile = File(dir, fileName)
                    // Because the name derives from the uri, importing the same uri again replaces
                    // the earlier copy.
                    if (newFile.exists()) {
                        newFile.delete()
                    }

                    val decodeOptions = BitmapFactory.Options()
                    // The first pass only fills outWidth and outHeight without allocating pixels.
                    // The stream is opened a second time for the real decode because this pass
                    // consumed it.
                    decodeOptions.inJustDecodeBounds = true

                    context.contentResolver.openInputStream(uri).use { inputStream ->
                        BitmapFactory.decodeStream(inputStream, null, decodeOptions)
                    }

                    val width = decodeOptions.outWidth
                    val height = decodeOptions.outHeight
                    var inSampleSize = 1

                    // Chỉ tính toán inSampleSize nếu ảnh lớn hơn giới hạn
                    if (width > limit || height > limit) {
                        // Images within the limit on both sides keep inSampleSize 1 and are
                        // decoded at full size.
                        val halfWidth = width / 2
                        val halfHeight = height / 2
                        // Doubling continues while both half-sizes still reach the limit. Example:
                        // 4000x3000 with limit 1028 gives halves 2000 and 1500; at 1 both pass, so
                        // 2; then 1000 fails, so the image decodes at about 2000x1500.
                        while ((halfWidth / inSampleSize) >= limit && (halfHeight / inSampleSize) >= limit) {
                            inSampleSize *= 2
                        }
                    }

                    // Decode bitmap
                    val bitmap = context.contentResolver.openInputStream(uri).use { inputStream ->
                        val finalOptions = BitmapFactory.Options().apply {
                            this.inSampleSize = inSampleSize
                        }
                        // A failed decode returns null from the branch before any file is written.
                        BitmapFactory.decodeStream(inputStream, null, finalOptions)
                    } ?: return null

                    // Lưu bitmap vào file
                    try {
                        // The bitmap is always written as JPEG at quality 90, whatever extension
                        // the name carries. It is recycled on both paths because only the file is
                        // kept.
                        FileOutputStream(newFile).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                        }
                        Logger2.d("FileManager: saved image size: ${bitmap.width}x${bitmap.height}")
                        bitmap.recycle()
                    } catch (e: Exception) {
                        bitmap.recycle()
                        return null
                    }
                    // Success result: a file Uri pointing at the saved copy.
                    Uri.fromFile(newFile)
                }
                catch (e: Exception) {
                    // Xử lý lỗi
                    Logger2.e(e)
                    null
                }
            }
            // Masks the image at primaryArg with the bitmap in dimensions, crops to the mask's
            // visible bounds, centres the result on a transparent canvas of width-to-height ratio
            // 0.8 and saves it as WEBP. Returns null when the image cannot be loaded or the write
            // fails.
            5 -> {
                val imageHolder = contextArg as ImageFileUtil
                val context = imageHolder.context
                val imageUri = primaryArg as Uri
                val imageBitmap = OptionsLookup.loadBitmap(context, imageUri, Int.MAX_VALUE)

                val clothRefineBitmap: Bitmap? = imageBitmap?.let {
                    val maskBitmap = dimensions as Bitmap

                    val visibleRect = try {
                        // compute bounds of non-transparent pixels in maskBitmap
                        var right = maskBitmap.width
                        // right and bottom start at the full size. For a mask with no non-zero
                        // pixel, left and top stay 0, so the rect covers the whole mask.
                        var bottom = maskBitmap.height
                        // All mask pixels are read at once; a pixel counts as visible when its
                        // whole ARGB value is non-zero.
                        val pixels = IntArray(maskBitmap.width * maskBitmap.height)
                        maskBitmap.getPixels(pixels, 0, maskBitmap.width, 0, 0, maskBitmap.width, maskBitmap.height)
                        var left = 0
                        var top = 0

                        // find left
                        findLeft@ for (x in 0 until maskBitmap.width) {
                            for (y in 0 until maskBitmap.height) {
                                if (pixels[maskBitmap.width * y + x] != 0) {
                                    left = x
                                    break@findLeft
                                }
                            }
                        }
                        // find top
                        findTop@ for (y in 0 until maskBitmap.height) {
                            // Each later scan starts from the edges already found, shrinking the
                            // area searched.
                            for (x in left until maskBitmap.width) {
                                if (pixels[maskBitmap.width * y + x] != 0) {
                                    top = y
                                    break@findTop
                                }
                            }
                        }
                        // find right
                        findRight@ for (x in maskBitmap.width - 1 downTo left) {
                            for (y in maskBitmap.height - 1 downTo top) {
                                if (pixels[maskBitmap.width * y + x] != 0) {
                                    right = x + 1
                                    break@findRight
                                }
                            }
                        }
                        // find bottom
                        findBottom@ for (y in maskBitmap.height - 1 downTo top) {
                            for (x in maskBitmap.width - 1 downTo left) {
                                if (pixels[maskBitmap.width * y + x] != 0) {
                                    bottom = y + 1
                                    break@findBottom
                                }
                            }
                        }
                        // right and bottom hold one past the last visible column and row, the
                        // exclusive edges used as the Rect's right and bottom.
                        Rect(left, top, right, bottom)
                    } catch (e: Exception) {
                        // fallback
                        Rect(0, 0, maskBitmap.width, maskBitmap.height)
                    }

                    Logger2.d("visibleRect: $visibleRect -src size: ${it.width}x${it.height} - mask size: ${maskBitmap.width}x${maskBitmap.height}")

                    val blended = run {
                        val srcRect = Rect(0, 0, it.width, it.height)
                        val dstRect = Rect(0, 0, srcRect.width(), srcRect.height())
                        try {
                            val bmp = Bitmap.createBitmap(srcRect.width(), srcRect.height(), Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(bmp)
                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            canvas.drawBitmap(it, srcRect, dstRect, paint)
                            // DST_IN keeps the drawn image only where the mask has alpha, scaled
                            // by that alpha. If allocation or drawing throws, the unmasked image
                            // is used instead.
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                            canvas.drawBitmap(maskBitmap, srcRect, dstRect, paint)
                            bmp
                        } catch (e: Exception) { it }
                    }
                    // The cut-out is taken from the masked image using the bounds found in the
                    // mask.
                    val objectBitmap = Bitmap.createBitmap(blended, visibleRect.left, visibleRect.top, visibleRect.width(), visibleRect.height())
                    Logger2.d("objectBitmap: ${objectBitmap.width}x${objectBitmap.height}")
                    // Adds a margin, then widens one side to reach a 0.8 ratio. Example: 420x600
                    // gives 500x714.3, ratio 0.7, so width becomes 571.4. For 840x600, 1000x714.3
                    // has ratio 1.4, so height becomes 1250.
                    var desiredWidth = visibleRect.width() / 0.84f
                    var desiredHeight = visibleRect.height() / 0.84f
                    // Wider than 0.8 grows the height; otherwise the width grows, so the object
                    // always fits.
                    if(desiredWidth / desiredHeight > 0.8f) {
                        desiredHeight = desiredWidth / 0.8f
                    } else {
                        desiredWidth = desiredHeight * 0.8f
                    }
                    Logger2.d("desiredWidth: $desiredWidth, desiredHeight: $desiredHeight")
                    val finalBitmap = Bitmap.createBitmap(desiredWidth.toInt(), desiredHeight.toInt(), Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(finalBitmap)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    // Centres the object. In the 420x600 example it lands at about (75.7, 57.1).
                    val destX = (desiredWidth - visibleRect.width()) / 2f
                    val destY = (desiredHeight - visibleRect.height()) / 2f
                    canvas.drawBitmap(objectBitmap, destX, destY, paint)
                    finalBitmap
                }
                clothRefineBitmap?.let{
                    // Name rule matches the import branch without a category prefix: .jpg is added
                    // only when the segment has no dot, and a timestamp is used when there is no
                    // segment.
                    val fileName = imageUri.lastPathSegment.let { last ->
                        if (last != null) {
                            if (last.contains(".")) last else "$last.jpg"
                        } else {
                            "${System.currentTimeMillis()}.jpg"
                        }
                    }
                    val baseDir = context.filesDir
                    val dir = File(baseDir, "images")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }

                    // The refined_clothe_ prefix keeps refined files apart from imported ones in
                    // the same directory.
                    val file = File(dir, "refined_clothe_$fileName")
                    if (file.exists()) {
                        file.delete()
                    }
                    // Only IOException is caught here. The path is kept on success and null
                    // otherwise, then wrapped as a file Uri.
                    val fos = try {
                        FileOutputStream(file.path).use { fos ->
                            // Use the compress method on the Bitmap object to write image to the OutputStream
                            clothRefineBitmap.compress(Bitmap.CompressFormat.WEBP, 90, fos)
                        }
                        file.path
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                    fos?.let {
                        Uri.fromFile(File(it))
                    } ?: run {
                        null
                    }
                }
            }
            // With a WebView present, runs the store config's inspect script and routes the result
            // to a ScriptCallback built with the view model. Without a WebView nothing happens.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val webView = this.dimensions as MutableState<WebView?>
                webView.value?.let {
                    val dimensions0 = (this.contextArg as MutableState<*>).value as StoreUiState
                    val storeConfig: StoreConfig? = dimensions0.storeConfig
                    val inspectScript = storeConfig?.inspectJs ?: ""
                    val viewModel = this.primaryArg as ProcessViewModel
                    it.evaluateJavascript(inspectScript, ScriptCallback(viewModel, 0))
                }
                Unit
            }
            7 -> {
                val scope = this.contextArg as CoroutineScope
                val event = this.primaryArg as PortraitCreatedEvent
                val onCall = this.dimensions as WorkerCallback
                // UNDISPATCHED starts each worker immediately in the current thread until its
                // first suspension, so worker 1 begins before worker 2. The second Job is this
                // branch's value and what invoke returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = WorkerTask(event, onCall, null, 1))
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = WorkerTask(event, onCall, null, 2))
            }
            8 -> {
                val context = this.contextArg as Context
                val navigation = primaryArg as NavigateToEditor
                // The editor activity is started before onEditorOpened is reported to the view
                // model.
                context.startActivity(ImageFileUtilsEditor.createEditorIntent(context,
                    navigation.portraitId,
                    navigation.clothId,
                    null))
                (dimensions as PortraitViewModel).onEditorOpened()
                Unit
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val currentStep = this.dimensions as MutableState<StepItem>
                val countStep = this.contextArg as List<*>
                val step = this.primaryArg as SegmentState
                // Moves to the item after the current index; the list must hold an element at
                // currentIndex()+1, or the get throws IndexOutOfBoundsException.
                currentStep.value = countStep[step.currentIndex() + 1] as StepItem
                Unit
            }
            10 -> {
                val context = this.contextArg as Context
                // The state must be an ImageTaskStateData here, because its url is read through
                // that cast.
                val currentState = (this.dimensions as MutableState<*>).value as ImageTaskState
                OptionsLookup.openUrl(context, url = (currentState as ImageTaskStateData).url)
                val outfitViewModel = this.primaryArg as OutfitViewModel
                // After the url is handed off, the state is set to ImageTaskStateNone, so it no
                // longer carries the url.
                outfitViewModel.viewedOutfitUrl.value = ImageTaskStateNone
                Unit
            }
            // Fills the bitmap of every asset that has none, first from an inline base64 data URL,
            // then from the assets folder under assetPath; assets that already have a bitmap are
            // skipped.
            11 -> {
                val typefaceCollection = primaryArg as TypefaceCollection
                val assetPath = dimensions as String?
                for (e in (typefaceCollection.imageAssets() as HashMap<*, ImageAsset>).values) {
                    val uri = e.fileName
                    // Requires a data: prefix and base64, after position 0; the payload is
                    // everything after the first comma, so data:image/png;base64,XYZ decodes XYZ.
                    if (e.bitmap == null && uri.startsWith("data:") && uri.indexOf("base64,") > 0) {
                        try {
                            val decodedBytes =
                                Base64.decode(
                                    uri.substring(
                                        uri.indexOf(',') + 1
                                    ), Base64.DEFAULT
                                )
                            val options: BitmapFactory.Options =
                                BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = DisplayMetrics.DENSITY_DEFAULT
                            e.bitmap =
                                BitmapFactory.decodeByteArray(
                                    decodedBytes,
                                    0,
                                    decodedBytes.size,
                                    options
                                )
                        } catch (exception: IllegalArgumentException) {
                            // Malformed base64 throws IllegalArgumentException. The warning is
                            // logged and the bitmap stays null, so asset loading below is still
                            // tried.
                            AssetLogger.warning("data URL did not have correct base64 format.")
                        }
                    }
                    // assetPath and the file name are joined with no separator inserted; a null
                    // assetPath skips file loading entirely.
                    if (e.bitmap == null && assetPath != null) {
                        val inputStream: InputStream
                        try {
                            inputStream =
                                (contextArg as Context).assets.open(assetPath + uri)
                        } catch (exception: IOException) {
                            AssetLogger.warning("Unable to open asset.")
                            // An asset that cannot be opened is skipped and the loop moves to the
                            // next one.
                            continue
                        }
                        try {
                            val options: BitmapFactory.Options =
                                BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = DisplayMetrics.DENSITY_DEFAULT
                            // The decoded bitmap goes through resizeIfNeeded with the asset's
                            // declared width and height before being stored.
                            e.bitmap =
                                BitmapUtils.resizeIfNeeded(
                                    BitmapFactory.decodeStream(
                                        inputStream,
                                        null,
                                        options
                                    ),
                                    e.width,
                                    e.height
                                )
                        } catch (exception: IllegalArgumentException) {
                            AssetLogger.warning("Unable to decode image.")
                        } finally {
                            try {
                                inputStream.close()
                            } catch (exception: IOException) {
                            }
                        }
                    }
                }
                Unit
            }
            12 -> {
                val viewModel = contextArg as OccasionViewModel
                // The list's elements must be OutfitItem, since each is read for its sourceType.
                val list = primaryArg as List<OutfitItem>
                val sourceType = dimensions as SourceType?
                val filteredList = list.filter { sourceType == null || sourceType ==  it.sourceType }
                // A null sourceType keeps every item. The filtered list is stored before the
                // follow-up task is launched on the view model's scope, so that task sees it.
                viewModel.filteredItems = filteredList
                AppAnalytics.scopeOf(viewModel as androidx.lifecycle.ViewModel).launch(block = OccasionTask(viewModel, null, 21))
                Unit
            }
            else -> {
                // Primary runs the ClickAction in contextArg, Secondary runs the function in
                // primaryArg, and Idle does nothing. Any other state is reported and ends the
                // branch with null instead of Unit.
                @Suppress("UNCHECKED_CAST")
                when ((dimensions as MutableState<*>).value as ClickState) {
                    ClickState.Idle -> {}
                    ClickState.Primary -> (contextArg as ClickAction).invoke()
                    ClickState.Secondary -> (primaryArg as Function0<Unit>).invoke()
                    else -> {
                        ErrorReporter.reportUnexpected()
                        return null
                    }
                }
                Unit
            }
        }
    }
}
