/*
 * Runs one of many unrelated small jobs on each invoke(), chosen by the integer kind, and casts
 * payload to the type that job expects. Each branch reads its inputs only from payload and returns
 * its own result, so a caller must pair each kind with the matching payload type or the cast
 * throws ClassCastException. The larger branches pick the cheapest paid subscription offer, decode
 * an image with downsampling and EXIF rotation or mirroring, build a SQLite open helper, and size
 * a memory cache from the device heap class. The rest forward to one call, log an analytics event
 * or wrap a value.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.constraintlayout.widget.ConstraintLayout

import com.calvoza.telrevel.screen.editor.EditorActivity
import com.calvoza.telrevel.screen.login.LoginActivity
import com.calvoza.telrevel.virtualtryon.R

import java.io.File
import java.util.ArrayList
import java.util.Objects

import okhttp3.Call

/**
 * payload is stored unchanged and cast again on every invoke(); kind is never range-checked, so
 * any value outside 0 to 28 takes the else branch and casts payload to RemoteConfigManager.
 */
class MultiTask(val payload: Any?, val kind: Int) : ClickAction {

    override fun invoke(): Any? {

        return when (kind) {

            0 -> ObjectArrayHolder(payload as Array<Any?>)

            1 -> (payload as ProviderHolder).provide()

            // Moves the cursor forward and returns it on the new row, or null once moveToNext
            // reports no more rows, so repeated invokes walk the rows one at a time.
            2 -> { val cursor = payload as Cursor; if (cursor.moveToNext()) cursor else null }


            3 -> {

                val value = (payload as DismissibleSheet).controller.value

                // The controller holds null when no sheet is showing; the close event is logged
                // either way.
                if (value != null)

                    value.dismiss()

                Analytics.logEvent("IMAGE_PICKER_WARNING_CLICK_CLOSE")

                Unit

            }


            4 -> (payload as UploadTask).result.value


            5 -> {

                val product = payload as PlanProduct

                val offers = product.details?.offers

                // Tries the tags in priority order, and the first tag with at least one matching
                // offer wins, because tagged returns null for an empty match. With no match it
                // falls back to the first offer alone, and to an empty list when details or offers
                // is null.
                val candidates = listOf("newuser", "upgrade", "default").firstNotNullOfOrNull { p -> tagged(offers, p) }

                    ?: offers?.let { CollectionUtils.firstOrNull(it) as ProductOffer? }?.let { InputEventFactory.singletonList(it) }

                    ?: emptyList()


                // Pick the offer holding the cheapest non-free pricing phase
                var bestOffer: ProductOffer? = null

                // Seeding with Long.MAX_VALUE lets the first positive price always win the
                // comparison.
                var lowest = Long.MAX_VALUE

                for (item in candidates) {

                    val offer = item as ProductOffer

                    for (phase in offer.pricing.phases) {

                        val price = phase.priceMicros

                        // Phases priced at zero are skipped so a free phase never counts as
                        // cheapest; for example, phases of 0 and 4990000 micros give lowest
                        // 4990000. The strict less-than keeps the earlier offer on ties.
                        if (1L <= price && price < lowest) {

                            bestOffer = offer

                            lowest = price

                        }

                    }

                }

                // Null when no candidate has any phase priced above zero.
                bestOffer

            }


            6 -> {

                val value = payload as DecodeRequest

                val opts = BitmapFactory.Options()

                val request = value.options

                val src = value.source.openSource()

                // Reads go through counting, and its recorded exception is checked and rethrown
                // after every decode pass below, so a read error surfaces instead of ending as a
                // partial decode.
                val counting = ErrorCapture(src, 0)

                val peek = BufferedSourceWrapper(counting)

                opts.inJustDecodeBounds = true

                // peek() lets this bounds-only pass read the header without consuming bytes, so
                // the EXIF read and the full decode still start at the beginning of the data.
                BitmapFactory.decodeStream(SourceInputStream(peek.peek(), 2), null, opts)

                counting.exception?.let { throw it }

                opts.inJustDecodeBounds = false

                val canvasFlags = DecodePaint.paint

                val mime = opts.outMimeType

                // Mode 0 reads EXIF only for the formats listed; any other mode reads it for every
                // image.
                val shouldCheckExif = when (value.exifPolicy.mode) {

                    0 -> mime == "image/jpeg" || mime == "image/webp" || mime == "image/heic" || mime == "image/heif"

                    else -> true

                }

                val exif = if (shouldCheckExif) {

                    val reader = kz1(ExifSourceStream(SourceInputStream(peek.peek(), 2)))

                    val orientation = reader.c()

                    // Orientations that mirror the image
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5

                    ExifInfo(flipped, reader.l())

                } else ExifInfo.NONE

                val degrees = exif.rotationDegrees

                val flipH = exif.isFlipped

                counting.exception?.let { throw it }

                opts.inMutable = false


                if (BitmapSaveUtil.getExtra(request, DecodeKeys.colorSpace) != null) opts.inPreferredColorSpace = BitmapSaveUtil.getExtra(request, DecodeKeys.colorSpace)

                opts.inPremultiplied = BitmapSaveUtil.getExtra(request, DecodeKeys.premultipliedAlpha)

                var desiredConfig = BitmapSaveUtil.getExtra(request, DecodeKeys.bitmapConfig)

                // Rotating or mirroring redraws the bitmap through a Canvas, which a HARDWARE
                // bitmap cannot be drawn into, so such images decode as ARGB_8888 instead.
                if ((flipH || degrees > 0) && (desiredConfig == null || desiredConfig === Bitmap.Config.HARDWARE)) {

                    desiredConfig = Bitmap.Config.ARGB_8888

                }

                // RGB_565 has no alpha channel, so the smaller config is taken only for JPEG,
                // which carries no alpha.
                if (BitmapSaveUtil.getExtra(request, DecodeKeys.allowRgb565) && desiredConfig === Bitmap.Config.ARGB_8888 && opts.outMimeType == "image/jpeg") {

                    desiredConfig = Bitmap.Config.RGB_565

                }

                // A 16-bit float source keeps RGBA_F16 unless a HARDWARE bitmap was requested.
                opts.inPreferredConfig = if (opts.outConfig === Bitmap.Config.RGBA_F16 && desiredConfig != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else desiredConfig


                val imageW = opts.outWidth

                val imageH = opts.outHeight

                if (imageW > 0 && imageH > 0) {

                    // For a 90 or 270 degree rotation, width and height swap, so sizing works on
                    // the final orientation.
                    val targetW = if (degrees != 90 && degrees != 270) imageW else imageH

                    val targetH = if (degrees != 90 && degrees != 270) imageH else imageW

                    val box = FocusUtils.computeTargetSize(targetW, targetH, request.size, request.scale, BitmapSaveUtil.getExtra(request, ResolutionKey.maxBitmapSize))

                    // computeTargetSize packs the box width in the high 32 bits and the height in
                    // the low 32 bits of one Long.
                    val boxW = (box shr 32).toInt()

                    val boxH = (box and 4294967295L).toInt()


                    // highestOneBit rounds each ratio down to a power of two: 4000/1000 gives 4,
                    // 3000/1000 gives 2. A box larger than the image makes the ratio 0, which
                    // coerceAtLeast(1) lifts to 1.
                    val initialSampleSize = Integer.highestOneBit(targetW / boxW)

                    val initialSampleSize1 = Integer.highestOneBit(targetH / boxH)


                    // Ordinal 0 takes the smaller sample size so both sides stay at least as large
                    // as the box; ordinal 1 takes the larger so the image fits inside it.
                    val sampleSize = when (request.scale.ordinal) {

                        0 -> Math.min(initialSampleSize, initialSampleSize1)

                        1 -> Math.max(initialSampleSize, initialSampleSize1)

                        else -> { ErrorReporter.noWhenBranchMatched(); return null }

                    }.coerceAtLeast(1)

                    opts.inSampleSize = sampleSize


                    // Scale still needed after sampling: targetW 4000, sample 2 and boxW 1000 give
                    // 1000 / 2000 = 0.5.
                    val scaleW = boxW.toDouble() / (targetW.toDouble() / sampleSize.toDouble())

                    val scaleH = boxH.toDouble() / (targetH.toDouble() / sampleSize.toDouble())


                    val rawScale = when (request.scale.ordinal) {

                        0 -> Math.max(scaleW, scaleH)

                        1 -> Math.min(scaleW, scaleH)

                        else -> { ErrorReporter.noWhenBranchMatched(); return null }

                    }

                    // INEXACT precision never upscales; only shrinking is kept.
                    val scale = if (request.precision == PrecisionMode.INEXACT && rawScale > 1.0) 1.0 else rawScale

                    opts.inScaled = scale != 1.0

                    // BitmapFactory scales by inTargetDensity / inDensity, so pinning one of them
                    // at Int.MAX_VALUE and deriving the other gives the wanted factor with very
                    // small rounding error; a scale of 0.5 sets the target to about half of
                    // Int.MAX_VALUE.
                    if (scale != 1.0) {

                        if (scale > 1.0) {

                            opts.inDensity = CoroutineLauncher.roundToInt(Int.MAX_VALUE.toDouble() / scale)

                            opts.inTargetDensity = Int.MAX_VALUE

                        } else {

                            opts.inDensity = Int.MAX_VALUE

                            opts.inTargetDensity = CoroutineLauncher.roundToInt(Int.MAX_VALUE.toDouble() * scale)

                        }

                    }

                } else {

                    // With unknown dimensions the image decodes at full size with no scaling.
                    opts.inSampleSize = 1

                    opts.inScaled = false

                }

                // use closes peek after this final pass, so the source stays open only through the
                // decode.
                val decoded = peek.use { BitmapFactory.decodeStream(SourceInputStream(it, 2), null, opts) }

                counting.exception?.let { throw it }

                return if (decoded != null) {

                    var bmp = decoded

                    // Setting the display density makes the drawable report its size in display
                    // pixels.
                    bmp.setDensity(request.context.resources.displayMetrics.densityDpi)

                    if (flipH || degrees > 0) {

                        val m = Matrix()

                        // Mirroring and then rotating happen about the bitmap center; mapRect
                        // gives the moved bounds and the translate shifts them back to the origin.
                        // Rotating 200x100 by 90 degrees about (100, 50) gives left 50 and top
                        // -50, so it translates by (-50, 50) onto a 100x200 bitmap.
                        val px = bmp.width / 2f; val py = bmp.height / 2f

                        if (flipH) m.postScale(-1f, 1f, px, py)

                        if (degrees > 0) m.postRotate(degrees.toFloat(), px, py)

                        val rect = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())

                        m.mapRect(rect)

                        if (rect.left != 0f || rect.top != 0f) m.postTranslate(-rect.left, -rect.top)

                        val newBmp = if (degrees != 90 && degrees != 270) {

                            Bitmap.createBitmap(bmp.width, bmp.height, bmp.config ?: Bitmap.Config.ARGB_8888)

                        } else {

                            Bitmap.createBitmap(bmp.height, bmp.width, bmp.config ?: Bitmap.Config.ARGB_8888)

                        }

                        val canvas = Canvas(newBmp)

                        canvas.drawBitmap(bmp, m, canvasFlags)

                        // The original is recycled once drawn, so only the transformed copy stays
                        // alive.
                        bmp.recycle()

                        bmp = newBmp

                    }

                    // Tells the wrapper whether the result was downsampled or density-scaled
                    // rather than decoded at source size.
                    val sampled = opts.inSampleSize > 1 || opts.inScaled

                    zb1(Analytics.toImage(BitmapDrawable(request.context.resources, bmp)), sampled)

                } else {

                    ErrorReporter.illegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")

                    null

                }

            }


            7 -> {

                val vm = (payload as ProductScreen).target as KotlinClass

                // The previous job is cancelled before the new one starts, so at most one launched
                // job stays tracked in vm.job.
                vm.job?.cancel(null)

                vm.job = CoroutineLauncher.launch(vm.scope, null, null, ScreenSuspendLambda(vm, null, 2), 3)

                Unit

            }


            8 -> InputEventFactory.singletonList(payload as PlanSource)


            // ":memory:" is SQLite's name for a database held only in memory.
            9 -> (payload as DatabaseProvider).open(":memory:")


            10 -> { (payload as EditorActivity).finish(); Analytics.logEvent("EDITOR_CLICK_BACK"); Unit }


            11 -> {

                val jk = payload as DatabaseConfig

                val cb = jk.callback

                val ctx = jk.context

                val nameVal = jk.name

                // A named database with useNoBackupDirectory goes to an absolute path under
                // noBackupFilesDir; otherwise the name passes through as is, and a null name gives
                // SQLiteOpenHelper an in-memory database.
                val helper: SQLiteOpenHelper = if (nameVal != null && jk.useNoBackupDirectory) {

                    val filePath = File(Objects.requireNonNull(ctx.noBackupFilesDir), nameVal).absolutePath

                    AppDatabaseHelper(ctx, filePath, DefaultFactory(29), cb)

                } else {

                    AppDatabaseHelper(ctx, nameVal, DefaultFactory(29), cb)

                }

                // WAL mode is set before the helper is returned, so it applies before any database
                // is opened through it.
                helper.setWriteAheadLoggingEnabled(jk.writeAheadLoggingEnabled)

                helper

            }


            12 -> {

                val jr = payload as jr2

                val oldValue = jr.A

                val key = FloatLocal.local

                val existing = jr.c(key) as Float?

                val newValue = (existing ?: 0f) + (jr.C.value as Number).toFloat()

                // The override checks run before the new sum is written, so an invalid map stops
                // the update.
                if (oldValue === LocalMaps.EMPTY) {

                    Checks.illegalState("In order to provide locals you must override providedValues: ModifierLocalMap")

                }

                if (!oldValue.contains(key)) {

                    Checks.illegalState("Any provided key must be initially provided in the overridden providedValues: ModifierLocalMap property. Key "
                            + key + " was not found.")

                }

                (oldValue.valueState as ParcelableSnapshotMutableState<Any?>).value = newValue

                jr.B.state.update(newValue)

                Unit

            }


            13 -> {

                val ctx = (payload as Holder).value as Context

                // Cache budget is 20 percent of the app heap, or 15 percent on low-RAM devices; a
                // failed service lookup keeps 0.2.
                var ratio = 0.2

                try {

                    if ((ServiceLookup.getSystemService(ctx, ActivityManager::class.java)!!).isLowRamDevice) ratio = 0.15

                } catch (_: Exception) { }

                if (0.0 <= ratio && ratio <= 1.0) {

                    val weakCache = SizedCache<Any?, Any?>(7)

                    // 256 MB is used when the memory class lookup throws.
                    var memoryClassMb = 256

                    try {

                        val manager = ServiceLookup.getSystemService(ctx, ActivityManager::class.java)!!

                        // 0x100000 is the large heap application flag
                        memoryClassMb = if ((ctx.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass else manager.memoryClass

                    } catch (_: Exception) { }

                    // With a 256 MB memory class and ratio 0.2: 0.2 * 268435456 = 53687091 bytes.
                    val maxSize = (ratio * (memoryClassMb * 1048576L)).toLong()

                    // maxSize is 0 only for a zero memory class, and then the size-bounded strong
                    // cache is not built.
                    val strongCache = if (maxSize > 0L) BoundedStrongCache(maxSize, weakCache) else DefaultFactory(weakCache, 20)

                    y85(strongCache, weakCache)

                } else {

                    ErrorReporter.illegalArgument("percent must be in the range [0.0, 1.0].")

                    null

                }

            }


            14 -> {

                val state = (payload as PickerCallback).state

                // compareAndSet retries until no concurrent write slips in between reading and
                // setting, so the loop always ends with the state reset to CartStateInit.instance.
                while (true) {

                    if (state.compareAndSet(state.value, CartStateInit.instance)) break

                }

                Unit

            }


            15 -> {

                val conn = (payload as ConnectionRegistry).connection

                // False only when the connection is open but not connected; closed or connected
                // connections give true.
                !(conn.isOpen() && !conn.isConnected())

            }


            16 -> { (payload as LoginActivity).handleLogin(); Unit }


            17 -> {

                val value = payload as BatchSource

                // Falls back to 5 when the settings hold no batchProcess value.
                value.repository.getSettings().batchProcess ?: 5

            }


            18 -> (payload as ProductHolder).viewModel.uiState.value


            19 -> { (payload as Action).invoke(); Analytics.logEvent("WARDROBE_OCCASION_CLICK_BACK"); Unit }


            20 -> {

                val zf = payload as PairHolder

                val value = ArrayCollectionView(arrayOf(zf.first, zf.second), false)


                // Both values are copied into a new ArrayList before being passed on with 2.
                val list = ArrayList(value)

                gq4(2, list)

            }


            21 -> { (payload as Action).invoke(); Analytics.logEvent("WARDROBE_OCCASION_CLICK_BACK"); Unit }


            22 -> {

                val factory = (payload as ListenerLambda).invoke() as Call.Factory

                OkHttpFetcher(factory)

            }


            23 -> (payload as of1).j()


            24 -> {

                val yq = payload as PairRequest

                yq.loader.load(yq.key)

            }


            25 -> {

                // Each required child is looked up in order; the first missing one is reported
                // through ViewErrors.fail with its resource name and the branch returns null.
                val view = (payload as FragmentHost).layoutInflater.inflate(R.layout.dialog_permission, null, false)

                val imgPermission = Analytics.findChildView(view, R.id.imgPermission) as ImageView?

                if (imgPermission != null) {

                    val tvPermission = Analytics.findChildView(view, R.id.tvPermission) as TextView?

                    if (tvPermission != null) {

                        val vCancel = Analytics.findChildView(view, R.id.vCancel) as LinearLayout?

                        if (vCancel != null) {

                            val vGoSetting = Analytics.findChildView(view, R.id.vGoSetting) as LinearLayout?

                            if (vGoSetting != null) {

                                PermissionDialogBinding(view as ConstraintLayout, vCancel, vGoSetting)

                            } else {

                                ViewErrors.fail("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.vGoSetting)))

                                null

                            }

                        } else {

                            ViewErrors.fail("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.vCancel)))

                            null

                        }

                    } else {

                        ViewErrors.fail("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvPermission)))

                        null

                    }

                } else {

                    ViewErrors.fail("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imgPermission)))

                    null

                }

            }


            26 -> {

                val ly = payload as ly4

                // The descriptor is built under the name kotlinx.serialization.Polymorphic, with
                // ly passed to DescriptorBuilderAction.
                val descriptor = id0.m("kotlinx.serialization.Polymorphic", ky4.o, emptyArray(), DescriptorBuilderAction(ly, 20))

                PolymorphicDecoder(descriptor, ly.a)

            }


            27 -> { (payload as Action).invoke(); Analytics.logEvent("WARDROBE_OCCASION_CLICK_BACK"); Unit }


            28 -> { (payload as Action).invoke(); Analytics.logEvent("WARDROBE_OCCASION_CLICK_BACK"); Unit }


            else -> {

                val uc = payload as RemoteConfigManager

                // Any exception while reading or parsing the PREMIUM_PLANS value yields an empty
                // list; a parse that returns null is passed back as null.
                try {

                    val listType = TypeTokenHolder().type

                    uc.cache.parse(j62.e().f("PREMIUM_PLANS"), TypeTokenWrapper(listType)) as List<Any?>?

                } catch (_: Exception) { emptyList<Any?>() }

            }

        }

    }

    /**
     * Offers carrying the tag, or null when items is null or none match, so the caller's
     * firstNotNullOfOrNull moves on to the next tag.
     */
    private fun tagged(items: ArrayList<ProductOffer>?, tag: String): List<ProductOffer>? = items?.filter {

        tag in it.tags

    }?.ifEmpty { null }

}
