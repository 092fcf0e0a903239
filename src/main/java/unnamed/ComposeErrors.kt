/*
 * Collects one small instance class and a large set of unrelated static helpers. ComposeErrors
 * itself keeps a side sheet behavior and a side flag, and picks left-edge or right-edge formulas
 * for offsets, edges and margins. The companion object holds several groups of helpers: reflection
 * guarded by CrashShield, packing and conversion of 64-bit color values, image-loading registry
 * lookups, Opus timing, cue text sizing, event logging, and the Compose UI for a try-on preview
 * and a wardrobe upload sheet. Every composable follows the same protocol: open a restart group,
 * fold parameter change bits into a dirty mask, skip when all parameters are unchanged, otherwise
 * emit nodes and remembered values in a fixed order, and finally register a restarter that replays
 * the call. The color helpers build on each other: colorUnchecked does the packing, lerpColor and
 * compositeOver call it, and colorFromInt and rgb produce the sRGB form that colorOf also emits.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.LocalLifecycleOwner
import coil.size.Size
import com.bumptech.glide.module.GlideModule
import com.google.android.material.sidesheet.SideSheetBehavior
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.model.occasionId
import com.calvoza.telrevel.virtualtryon.R
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.locks.Lock
import org.json.JSONException
import org.json.JSONObject

/**
 * Adapts a side sheet behavior to one edge of the screen. Every method branches on side: 0 takes
 * the left-edge formula and any other value takes the right-edge one, so callers get offsets and
 * margins without branching themselves. The behavior is held by reference, so each call reads its
 * current field values.
 */
class ComposeErrors(behavior: SideSheetBehavior<*>, side: Int) {
    // 0 for a sheet on the left edge, anything else for the right edge
    @JvmField
    val side: Int = side

    /**
     * Read on every call. The offset methods combine its fields n, o, m and l as they stand at
     * that moment, so results change when the behavior's fields change.
     */
    @JvmField
    val behavior: SideSheetBehavior<*> = behavior

    /**
     * For side 0 the result is n + o; for other sides it is m - l - o. Both are clamped below at 0
     * by Math.max. Example: m = 1080, l = 400, o = 16 gives 664, and any formula that would go
     * negative yields 0.
     */
    fun expandedOffset(): Int {
        return when (side) {
            0 -> Math.max(0, behavior.n + behavior.o)
            else -> Math.max(0, behavior.m - behavior.l - behavior.o)
        }
    }

    /**
     * Unlike expandedOffset, this is not clamped. For side 0 it is -l - o, which is negative
     * whenever l + o is positive (l = 400, o = 16 gives -416). Other sides return m as it is.
     */
    fun hiddenOffset(): Int {
        return when (side) {
            0 -> -behavior.l - behavior.o
            else -> behavior.m
        }
    }

    /**
     * Offsets the view's edge by o: for side 0 it is the right edge plus o, otherwise the left
     * edge minus o. Example: a view with left 700 and o = 16 gives 684 for a right-side sheet.
     */
    fun outerEdge(view: View): Int {
        return when (side) {
            0 -> view.right + behavior.o
            else -> view.left - behavior.o
        }
    }

    /**
     * Returns 1 for side 0 and 0 for every other side value.
     */
    fun sheetEdge(): Int {
        return when (side) {
            0 -> 1
            else -> 0
        }
    }

    /**
     * Despite the parameter name, the value goes into leftMargin for side 0 and into rightMargin
     * otherwise, and the other margin is left untouched. Changing the params object does not
     * trigger a new layout by itself, so the caller still has to apply it to the view.
     */
    fun setSiblingMargin(params: ViewGroup.MarginLayoutParams, leftMargin: Int) {
        when (side) {
            0 -> params.leftMargin = leftMargin
            else -> params.rightMargin = leftMargin
        }
    }

    /**
     * Built once when the companion loads. The helpers below share only these objects and keep no
     * other state between calls.
     */
    companion object {
        /**
         * Horizontal arrangement used by the icon-and-label row inside ChangePortraitButton.
         */
        @JvmField
        val rowArrangement = HorizontalArrangement(3)

        @JvmField
        val secondaryArrangement = HorizontalArrangement(2)

        /**
         * A single instance reused as the vertical arrangement of every column built here:
         * TryOnPreview, SystemErrorContent, ClothThumbnail and OutfitSlot.
         */
        @JvmField
        val columnArrangement = VerticalArrangement()

        @JvmField
        val indexedProvider = IndexedProvider(6)

        /**
         * Assigned in the init block below. As non-null JvmField vals, statusContent and
         * itemContent must be set there before anything reads them.
         */
        @JvmField
        val statusContent: ComposableBlock

        @JvmField
        val itemContent: ComposableBlock

        /**
         * Passed to BitmapResource.obtain by drawableToBitmap in place of the caller's pool
         * whenever the bitmap was not drawn into a bitmap taken from that pool, such as a
         * BitmapDrawable's own bitmap.
         */
        @JvmField
        val NO_RECYCLE_POOL: SwitchedBitmapPool

        /**
         * One shared zero-length array. toDescriptorArray returns it for null or empty input, so
         * those calls allocate nothing and always get the same instance.
         */
        @JvmField
        val EMPTY_DESCRIPTORS: Array<Descriptor>

        /**
         * Runs once. Both ComposableBlock instances are created with fixed keys and the flag
         * false, and the empty descriptor array exists before any helper can return it.
         */
        init {
            val statusLambda = StatusLambda(14)
            statusContent = ComposableBlock(-745837590, statusLambda, false)
            val itemLambda = ItemLambda(22)
            itemContent = ComposableBlock(1452112834, itemLambda, false)
            NO_RECYCLE_POOL = SwitchedBitmapPool(6)
            EMPTY_DESCRIPTORS = arrayOf()
        }

        /**
         * Calls store.update for key with a SwitchAction. If the update suspends, the suspension
         * marker is handed back unchanged so the calling coroutine can resume later; any completed
         * result is replaced by Unit.
         */
        @JvmStatic
        fun updateKey(store: KeyedStore, key: String, continuation: SuspendContinuation): Any? {
            val result = store.update(key, SwitchAction(23), continuation)
            // Uses an identity check because COROUTINE_SUSPENDED is a unique marker object, not a
            // value to compare by equality.
            if (result === CoroutineState.COROUTINE_SUSPENDED) {
                return result
            }
            return UnitValue.INSTANCE
        }

        /**
         * Returns null in three cases: CrashShield already lists this class, the named class does
         * not exist, or loading throws anything else. Only the last case is reported to
         * CrashShield; a missing class is expected and stays silent.
         */
        @JvmStatic
        fun findClass(name: String): Class<*>? {
            // When CrashShield lists ComposeErrors among its crashing objects, no loading is
            // attempted and null comes back straight away; the other reflection helpers below use
            // the same guard.
            if (CrashShield.crashingObjects.contains(ComposeErrors::class.java)) {
                return null
            }
            try {
                return Class.forName(name)
            } catch (e: ClassNotFoundException) {
            } catch (e: Throwable) {
                CrashShield.handleThrowable(ComposeErrors::class.java, e)
            }
            return null
        }

        /**
         * Finds only methods declared on type itself, including non-public ones, and ignores
         * inherited ones. A missing method gives null without any report; any other failure is
         * reported to CrashShield and also gives null.
         */
        @JvmStatic
        fun findDeclaredMethod(type: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
            if (!CrashShield.crashingObjects.contains(ComposeErrors::class.java)) {
                try {
                    return type.getDeclaredMethod(name, *parameterTypes.copyOf())
                } catch (e: NoSuchMethodException) {
                    return null
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ComposeErrors::class.java, e)
                    return null
                }
            }
            return null
        }

        /**
         * Same guard and error handling as findDeclaredMethod, but uses getMethod, which sees only
         * public methods and does include those inherited from superclasses and interfaces.
         */
        @JvmStatic
        fun findMethod(type: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
            if (!CrashShield.crashingObjects.contains(ComposeErrors::class.java)) {
                try {
                    return type.getMethod(name, *parameterTypes.copyOf())
                } catch (e: NoSuchMethodException) {
                    return null
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ComposeErrors::class.java, e)
                    return null
                }
            }
            return null
        }

        /**
         * Returns an anti-aliased stroke Paint only when width is above zero. Zero, negative and
         * NaN widths all fail the comparison and yield null, so callers can treat null as meaning
         * no outline.
         */
        @JvmStatic
        fun strokePaint(width: Float, color: Int): Paint? {
            if (width > 0.0f) {
                val paint = Paint()
                paint.color = color
                paint.strokeWidth = width
                paint.style = Paint.Style.STROKE
                paint.isAntiAlias = true
                return paint
            }
            return null
        }

        // Duration of an Opus packet in microseconds, from its TOC byte and frame count byte
        @JvmStatic
        fun opusPacketDurationUs(toc: Byte, countByte: Byte): Long {
            // Masking with 0xff undoes the sign extension of the byte, so the configuration
            // derived below stays in 0..31.
            val tocValue = toc.toInt() and 0xff
            // The low two bits select the frame count. 0 means one frame, 1 and 2 mean two frames,
            // and 3 means the count is in the low six bits of countByte, allowing up to 63 frames.
            val code = toc.toInt() and 3
            var frames: Int
            if (code != 0) {
                frames = 2
                if (code != 1 && code != 2) {
                    frames = countByte.toInt() and 0x3f
                }
            } else {
                frames = 1
            }
            // The top five bits form the configuration number. Its low two bits, sizeIndex, pick
            // the frame length within each band.
            val config = tocValue shr 3
            val sizeIndex = config and 3
            // There are three bands. Configs 16..31 give 2500 << sizeIndex (2.5, 5, 10 or 20 ms).
            // Configs 12..15 give 10 or 20 ms from their lowest bit. Configs 0..11 give 10, 20 or
            // 40 ms, or 60 ms when sizeIndex is 3. Example: toc 0xFC has config 31 and code 0, so
            // it is one frame of 2500 << 3 = 20000 us.
            val frameUs = if (config >= 16) {
                2500 shl sizeIndex
            } else if (config >= 12) {
                10000 shl (config and 1)
            } else if (sizeIndex == 3) {
                60000
            } else {
                10000 shl sizeIndex
            }
            // Total duration is frame count times frame length. Example: code 3 with count byte
            // 0x03 and config 1 (sizeIndex 1, so 20000 us per frame) gives 3 * 20000 = 60000 us.
            return frames.toLong() * frameUs
        }

        /**
         * A non-null target is cast to type before invoking. A target of the wrong class therefore
         * raises ClassCastException, which falls to the outer catch and is reported to
         * CrashShield. A null target is passed through, as needed for static methods.
         * IllegalAccessException and exceptions thrown by the invoked method itself give null
         * without any report.
         */
        @JvmStatic
        fun invokeMethod(type: Class<*>, target: Any?, method: Method, vararg args: Any?): Any? {
            if (!CrashShield.crashingObjects.contains(ComposeErrors::class.java)) {
                try {
                    val receiver = if (target != null) type.cast(target) else target
                    try {
                        return method.invoke(receiver, *args.copyOf())
                    } catch (e: IllegalAccessException) {
                    } catch (e: InvocationTargetException) {
                    }
                    return null
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ComposeErrors::class.java, e)
                    return null
                }
            }
            return null
        }

        /**
         * type must be a TypeRefImpl, or the cast fails. Its classifier is returned only when it
         * is a KClassRef. Any other classifier goes to Failures.illegalArgument with the
         * classifier added to the message, and null is returned if that call returns.
         */
        @JvmStatic
        fun classifierClass(type: TypeRef): KClassRef? {
            val classifier: Any? = (type as TypeRefImpl).classifier()
            if (classifier is KClassRef) {
                return classifier
            }
            Failures.illegalArgument(classifier, "Only KClass supported as classifier, got ")
            return null
        }

        /**
         * Interpolates in OKLAB rather than in either color's own space. Both ends are converted
         * to OKLAB, then L, a, b and alpha are each blended linearly, and the result is converted
         * into stop's color space. L, a and b occupy the red, green and blue slots, which is why
         * red() reads L here.
         */
        @JvmStatic
        fun lerpColor(start: Long, stop: Long, fraction: Float): Long {
            val oklab = ColorSpaces.OKLAB
            val startLab = ColorValues.convert(start, oklab)
            val stopLab = ColorValues.convert(stop, oklab)
            val startAlpha = ColorValues.alpha(startLab)
            val startL = ColorValues.red(startLab)
            val startA = ColorValues.green(startLab)
            val startB = ColorValues.blue(startLab)
            val stopAlpha = ColorValues.alpha(stopLab)
            val stopL = ColorValues.red(stopLab)
            val stopA = ColorValues.green(stopLab)
            val stopB = ColorValues.blue(stopLab)
            var t = fraction
            // Clamping fraction to 0..1 means out-of-range fractions return an end color instead
            // of extrapolating past it. Example: fraction 1.5 behaves like 1.0 and returns stop in
            // its own space.
            if (t < 0.0f) {
                t = 0.0f
            }
            if (t > 1.0f) {
                t = 1.0f
            }
            // colorUnchecked packs the blended OKLAB components without checking their ranges, and
            // the outer convert then maps the packed value into stop's space.
            return ColorValues.convert(
                colorUnchecked(
                    MathUtils.lerp(startL, stopL, t), MathUtils.lerp(startA, stopA, t),
                    MathUtils.lerp(startB, stopB, t), MathUtils.lerp(startAlpha, stopAlpha, t), oklab
                ),
                ColorValues.colorSpace(stop)
            )
        }

        /**
         * Computes relative luminance, but only for spaces whose model passes the RGB check. Each
         * channel goes through the space's transfer function and is weighted 0.2126 red, 0.7152
         * green and 0.0722 blue; negative sums stay 0 and sums above 1 return 1. Example: opaque
         * white under a transfer that maps 1 to 1 gives exactly 1.0. Other models reach
         * Checks.requireFailedFor with the model name, and 0 is returned if that call returns.
         */
        @JvmStatic
        fun luminance(color: Long): Float {
            val space = ColorValues.colorSpace(color)
            val isRgb = ColorModels.modelEquals(space.model, 12884901888L)
            var result = 0.0f
            if (isRgb) {
                val transfer = (space as RgbSpace).transfer
                val red = transfer.apply(ColorValues.red(color).toDouble())
                val green = transfer.apply(ColorValues.green(color).toDouble())
                val value = (transfer.apply(ColorValues.blue(color).toDouble()) * 0.0722 + (green * 0.7152 + red * 0.2126)).toFloat()
                if (!(value < 0.0f)) {
                    result = value
                }
                if (result > 1.0f) {
                    return 1.0f
                }
                return result
            }
            Checks.requireFailedFor(
                ColorModels.modelName(space.model),
                "The specified color must be encoded in an RGB color space. The supplied color space is "
            )
            return 0.0f
        }

        /**
         * Runs data through the registry's plain mappers in list order. Each (mapper, type) pair
         * whose type accepts the current value's runtime class, and whose mapper handles that
         * value, replaces the value. Later pairs are matched against the replaced value, so
         * mappings can chain. Data that no mapper handles comes back unchanged.
         */
        @JvmStatic
        fun applyMappers(registry: ComponentRegistry, data: Any, size: Size): Any? {
            val measured = registry.measuredMappers as List<*>
            val measuredCount = (measured as Collection<*>).size
            var index = 0
            var measuredIndex = 0
            while (measuredIndex < measuredCount) {
                val pair = measured[measuredIndex] as ValuePair
                if (pair.first == null) {
                    if (!(pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                        measuredIndex++
                        continue
                    }
                    NullChecks.nullCast("null cannot be cast to non-null type coil.map.MeasuredMapper<kotlin.Any, *>")
                    return null
                }
                NullChecks.fail()
                return null
            }
            val mappers = registry.mappers as List<*>
            val mapperCount = (mappers as Collection<*>).size
            // value starts as the input and is reassigned on each successful mapping. Type checks
            // are therefore made against the latest value, not the original data.
            var value: Any = data
            while (index < mapperCount) {
                val pair = mappers[index] as ValuePair
                val mapper = pair.first as DataMapper?
                if ((pair.second as Class<*>).isAssignableFrom(value.javaClass)) {
                    // A pair whose type matches but whose mapper is null is reported as a failed
                    // cast rather than skipped.
                    if (mapper == null) {
                        NullChecks.nullCast("null cannot be cast to non-null type coil.map.Mapper<kotlin.Any, *>")
                        return null
                    }
                    if (mapper.handles(value)) {
                        value = mapper.map(value)
                    }
                }
                index++
            }
            return value
        }

        /**
         * Loads className and builds it through its no-argument constructor. A missing class
         * becomes an IllegalArgumentException with the cause attached. The four reflective
         * failures go to throwInstantiationError, which always throws a RuntimeException naming
         * the class. An instance that is no GlideModule is rejected with a RuntimeException.
         */
        @JvmStatic
        fun verifyGlideModule(className: String) {
            val type: Class<*>
            try {
                type = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val instance: Any = try {
                type.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationError(type, e)
                // Never reached, because throwInstantiationError always throws. The throw exists
                // only so that instance is definitely assigned after every catch branch.
                throw NullPointerException()
            } catch (e: IllegalAccessException) {
                throwInstantiationError(type, e)
                throw NullPointerException()
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(type, e)
                throw NullPointerException()
            } catch (e: InvocationTargetException) {
                throwInstantiationError(type, e)
                throw NullPointerException()
            }
            if (instance !is GlideModule) {
                throw RuntimeException(ComposeHelpers.messageWith(instance, "Expected instanceof GlideModule, but found: "))
            }
        }

        // Lays the sizes out one after another, centered in the total size
        @JvmStatic
        fun distributeCentered(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverse: Boolean) {
            var index = 0
            var sum = 0
            for (size in sizes) {
                sum += size
            }
            // Splits the leftover space evenly before the first item. Example: totalSize 100 and
            // sizes [20, 30] give a sum of 50 and a start of 25. The division is done in float, so
            // an odd leftover leaves a half that Math.round settles per item. If the sizes add up
            // to more than totalSize, the start goes negative and the items overflow both ends
            // equally.
            var position = (totalSize - sum) / 2.0f
            // Forward order stores positions by index, giving [25, 45] for the example above.
            // outPositions must be at least as long as sizes.
            if (!reverse) {
                val length = sizes.size
                var outIndex = 0
                while (index < length) {
                    val size = sizes[index]
                    outPositions[outIndex] = Math.round(position)
                    position += size.toFloat()
                    index++
                    outIndex++
                }
            } else {
                // Reverse walks from the last size backwards but stores each position at that
                // size's own index, so the last item gets the lowest coordinate. The same example
                // yields [55, 25].
                var i = sizes.size - 1
                while (-1 < i) {
                    val size = sizes[i]
                    outPositions[i] = Math.round(position)
                    position += size.toFloat()
                    i--
                }
            }
        }

        /**
         * An event name leads to one of two outcomes. Names in productionEvents go directly to the
         * logger with a suggested-event flag and the button text. Names found only in
         * eligibleEvents are sent as a request to the suggested_events path, with the dense vector
         * and button text as JSON metadata. A name in neither set does nothing. Each lookup runs
         * under CrashShield, and any throwable there counts as not contained.
         */
        @JvmStatic
        fun processSuggestedEvent(eventName: String, buttonText: String?, dense: FloatArray) {
            val suggestedEvents = SuggestedEvents.INSTANCE
            val shielded = CrashShield.crashingObjects.contains(SuggestedEvents::class.java)
            var index = 0
            val isProduction: Boolean
            if (!shielded) {
                // When CrashShield already lists SuggestedEvents, the lookup is skipped and the
                // event counts as non-production.
                isProduction = try {
                    SuggestedEvents.productionEvents.contains(eventName)
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(SuggestedEvents::class.java, e)
                    false
                }
            } else {
                isProduction = false
            }
            if (isProduction) {
                val context: Context = com.facebook.l.a()
                val logger = com.facebook.appevents.l(context, null)
                // The logger instance itself, not its class, is checked against CrashShield, and a
                // failure while logging is reported against that same instance.
                if (!CrashShield.crashingObjects.contains(logger)) {
                    try {
                        val bundle = Bundle()
                        bundle.putString("_is_suggested_event", "1")
                        bundle.putString("_button_text", buttonText)
                        logger.d(bundle, eventName)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(logger, e)
                    }
                }
            } else {
                val eligibleInstance = SuggestedEvents.INSTANCE
                val isEligible: Boolean
                if (!CrashShield.crashingObjects.contains(SuggestedEvents::class.java)) {
                    isEligible = try {
                        SuggestedEvents.eligibleEvents.contains(eventName)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(SuggestedEvents::class.java, e)
                        false
                    }
                } else {
                    isEligible = false
                }
                if (isEligible) {
                    val bundle = Bundle()
                    try {
                        bundle.putString("event_name", eventName)
                        // dense is joined with a trailing comma, so [0.5, 1.0] becomes "0.5,1.0,"
                        // and an empty array gives an empty string.
                        val json = JSONObject()
                        val builder = StringBuilder()
                        val length = dense.size
                        while (index < length) {
                            val value = dense[index]
                            index++
                            builder.append(value)
                            builder.append(",")
                        }
                        json.put("dense", builder.toString())
                        json.put("button_text", buttonText)
                        bundle.putString("metadata", json.toString())
                        val requestTag = com.facebook.t.j_2
                        // The request path is the value from com.facebook.l.b() followed by
                        // /suggested_events, formatted with Locale.US. The single argument is
                        // copied into an array to fill the %s.
                        val request = com.facebook.appevents.j.l(
                            null,
                            String.format(
                                Locale.US, "%s/suggested_events",
                                *Arrays.copyOf(arrayOf<Any?>(com.facebook.l.b()), 1)
                            ),
                            null, null
                        )
                        // The bundle is assigned to request.d before request.c() is called, so the
                        // metadata is already in place when c runs. A JSONException while building
                        // the metadata skips the request entirely.
                        request.d = bundle
                        request.c()
                    } catch (e: JSONException) {
                    }
                }
            }
        }

        /**
         * Looks eventKey up in EventRules.rules and returns whether a mapping exists. A lookup
         * failure is reported to CrashShield and counts as no mapping. The value "other" still
         * returns true but schedules nothing. Any other value submits an EventTask with the mapped
         * value and buttonText to the executor from com.facebook.l.c(); an exception from that
         * submission is ignored, so the caller still gets true.
         */
        @JvmStatic
        fun logMappedEvent(eventKey: String, buttonText: String): Boolean {
            val eventRules = EventRules.INSTANCE
            val shielded = CrashShield.crashingObjects.contains(EventRules::class.java)
            var mapped: String? = null
            if (!shielded) {
                try {
                    val rules = EventRules.rules
                    // containsKey is checked before get, but a missing key and a key mapped to
                    // null both leave mapped as null, so both return false.
                    if (rules.containsKey(eventKey)) {
                        mapped = rules.get(eventKey) as String?
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(EventRules::class.java, e)
                }
            }
            if (mapped == null) {
                return false
            }
            if (mapped != "other") {
                val task = EventTask(4, mapped, buttonText)
                try {
                    com.facebook.l.c().execute(task)
                } catch (e: Exception) {
                }
            }
            return true
        }

        // Drops all size spans and resets the cue's text size
        @JvmStatic
        fun removeTextSizing(builder: CueBuilder) {
            // -3.4028235E38f is -Float.MAX_VALUE, the same value resolveTextSize treats as an
            // unset size. Int.MIN_VALUE marks the size type as unset in the same way.
            builder.textSize = -3.4028235E38f
            builder.textSizeType = Int.MIN_VALUE
            var text: CharSequence? = builder.text
            if (text is Spanned) {
                // A Spanned that is not Spannable cannot have spans removed. It is therefore
                // copied into a SpannableString and written back to the builder before any
                // removal.
                if (text !is Spannable) {
                    text = SpannableString.valueOf(text)
                    builder.text = text
                }
                val spannable = text as Spannable
                val length = spannable.length
                // Fetches every span over the whole text as Any and removes only absolute and
                // relative size spans; all other spans stay. Text that is not Spanned, such as a
                // plain String, is left untouched.
                for (span in spannable.getSpans(0, length, Any::class.java)) {
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        spannable.removeSpan(span)
                    }
                }
            }
        }

        /**
         * Returns the first factory, in registry order, whose handles(source) is true, so earlier
         * registrations win when several factories could decode. With no match, Checks.checkFailed
         * is called with data in the message, and null is returned if that call returns.
         */
        @JvmStatic
        fun findDecoder(registry: ComponentRegistry, data: Any?, source: SourceResult, name: String?): DecoderFactory? {
            val factories = registry.decoderFactories as List<*>
            val size = (factories as Collection<*>).size
            var index = 0
            var found: Any? = null
            while (true) {
                if (index >= size) {
                    // found still holds the last factory inspected, so it is cleared here. Without
                    // this, an unmatched last factory would be returned as if it had matched.
                    found = null
                    break
                }
                found = factories[index]
                if ((found as DecoderFactory).handles(source)) {
                    break
                }
                index++
            }
            val factory = found as DecoderFactory?
            if (factory != null) {
                return factory
            }
            Checks.checkFailed(ComposeHelpers.messageWith(data, "Unable to decode data. No decoder supports: "))
            return null
        }

        /**
         * Walks (factory, type) pairs in registry order and stops at the first whose type accepts
         * data's runtime class and whose factory handles data. A pair whose type matches but whose
         * factory is null is reported as a failed cast. With no match, Checks.checkFailed receives
         * a message containing data.
         */
        @JvmStatic
        fun findFetcher(registry: ComponentRegistry, data: Any): FetcherFactory? {
            val factories = registry.fetcherFactories as List<*>
            val size = (factories as Collection<*>).size
            var index = 0
            var found: Any? = null
            while (true) {
                if (index >= size) {
                    // Cleared for the same reason as in findDecoder: a walk that runs off the end
                    // must not be mistaken for a match on the last pair.
                    found = null
                    break
                }
                found = factories[index]
                val pair = found as ValuePair
                val factory = pair.first as FetcherFactory?
                if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                    if (factory == null) {
                        NullChecks.nullCast("null cannot be cast to non-null type coil.fetch.Fetcher<kotlin.Any>")
                        return null
                    }
                    if (factory.handles(data)) {
                        break
                    }
                }
                index++
            }
            val pair = found as ValuePair?
            if (pair != null) {
                val factory = pair.first
                if (factory != null) {
                    return factory as FetcherFactory
                }
                NullChecks.nullCast("null cannot be cast to non-null type coil.fetch.Fetcher<T>")
                return null
            }
            Checks.checkFailed(ComposeHelpers.messageWith(data, "Unable to fetch data. No fetcher supports: "))
            return null
        }

        /**
         * Turns a stored size into an absolute size according to sizeType. Type 0 multiplies size
         * by innerHeight, type 1 by fullHeight, and type 2 returns size unchanged. Any other type,
         * or a size equal to the -Float.MAX_VALUE unset marker, returns the marker. Example: type
         * 0 with size 0.05 and innerHeight 720 gives 36.
         */
        @JvmStatic
        fun resolveTextSize(sizeType: Int, fullHeight: Int, innerHeight: Int, size: Float): Float {
            if (size == -3.4028235E38f) {
                return -3.4028235E38f
            }
            val factor: Float
            if (sizeType != 0) {
                if (sizeType != 1) {
                    if (sizeType != 2) {
                        return -3.4028235E38f
                    }
                    return size
                }
                factor = fullHeight.toFloat()
            } else {
                factor = innerHeight.toFloat()
            }
            return size * factor
        }

        /**
         * Gets or creates the ViewModel through a provider over store, using a factory built from
         * type, scope and initializer. The key is the fixed default-key prefix plus the qualified
         * class name, so one class always maps to the same key within a store. Local and anonymous
         * classes have no qualified name and reach Checks.requireFailed; null is returned if that
         * call returns.
         */
        @JvmStatic
        fun createViewModel(
            type: KClassRef,
            store: ViewModelStoreRef,
            extras: ExtrasRef,
            scope: ScopeRef,
            initializer: Action0?
        ): ViewModelBase? {
            val factory = ViewModelFactoryImpl(type, scope, initializer)
            val provider = ViewModelProviderImpl(store, factory, extras)
            type.qualifiedName()
            val name = type.qualifiedName()
            if (name != null) {
                return provider.get(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name)
            }
            Checks.requireFailed("Local and anonymous classes can not be ViewModels")
            return null
        }

        /**
         * Thread.interrupted() clears the current thread's interrupt flag before the blocking run,
         * so an interrupt left over from earlier does not reach the task. Its return value is
         * discarded.
         */
        @JvmStatic
        fun runInterrupting(block: SuspendBlock) {
            Thread.interrupted()
            Effects.runBlockingTask(BlockingTask(block, null, 19))
        }

        /**
         * Always throws SerializationError. A class without a simple name, such as an anonymous
         * one, is named by a placeholder text instead of null.
         */
        @JvmStatic
        fun serializerNotFound(type: KClassRef) {
            val name = type.simpleName()
            throw SerializationError(
                ComposeUtil.concat(
                    "Serializer for class '", name ?: "<local class name not available>",
                    "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
                )
            )
        }

        /**
         * Bit 2 of mask replaces initialVelocity with 0. Both frame timestamps start at
         * Long.MIN_VALUE and the running flag is false, so the result is an idle state holding
         * initialValue.
         */
        @JvmStatic
        fun animationState(initialValue: Float, initialVelocity: Float, mask: Int): AnimState {
            val velocity = if ((mask and 2) != 0) 0.0f else initialVelocity
            return AnimState(
                FloatConverter.INSTANCE, initialValue, FloatVelocity(velocity),
                Long.MIN_VALUE, Long.MIN_VALUE, false
            )
        }

        /**
         * Always throws IllegalArgumentException with the given message, so code after a call to
         * it never runs.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        /**
         * The width comes first in BorderSpec, and the color is wrapped in a SolidBrush, making
         * the border one flat color. ClothThumbnail uses this with widths 2 and 1.
         */
        @JvmStatic
        fun border(color: Long, width: Float): BorderSpec {
            return BorderSpec(width, SolidBrush(color))
        }

        /**
         * Always throws IllegalStateException with the given message; stateError below behaves the
         * same way.
         */
        @JvmStatic
        fun throwIllegalState(message: String) {
            throw IllegalStateException(message)
        }

        /**
         * Builds a box clipped to a 20-radius rounded shape, passed through a.b with black at 0.4
         * alpha. Inside is a row holding the refresh icon and the change-portrait label, and a
         * remembered ClickAction forwards to onClick. Bits 1..3 of changed and dirty describe
         * onClick, and bits 4..6 describe modifier. A parameter the caller did not report is
         * compared here, which sets 4 (or 32) when it changed and 2 (or 16) when it did not.
         */
        @JvmStatic
        fun ChangePortraitButton(onClick: Action0, modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-18667804)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = changed or (if (composer.changedInstance(onClick)) 4 else 2)
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            // 0x13 selects bit 0 and the "unchanged" bit of each slot. A result of 18 means both
            // parameters are known unchanged and bit 0 is clear, and only then, if the composer
            // allows skipping, is the whole body skipped.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val background = androidx.compose.foundation.a.b(
                    Clipping.clip(modifier, Shapes.rounded(20.0f)),
                    ColorValues.withAlpha(ColorValues.BLACK, 0.4f), UiSupport.RECTANGLE
                )
                // The click action is rebuilt only when onClick is known to have changed (its slot
                // equals 4) or nothing is remembered yet. Otherwise the remembered action is
                // reused, so a.e receives the same instance on every recomposition.
                val onClickChanged = if ((dirty and 0xe) == 4) 1 else 0
                var action = composer.rememberedValue()
                if (onClickChanged != 0 || action === ComposerConstants.EMPTY) {
                    action = ClickAction(14, onClick)
                    composer.updateRememberedValue(action)
                }
                val clickable = androidx.compose.foundation.a.e(background, false, null, action as Action0, 7)
                val boxPolicy = BoxLayouts.policy(Alignments.TOP_START, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocals()
                val boxModifier = ModifierMaterializer.materialize(composer, clickable)
                val constructor = NodeSetters.CONSTRUCTOR
                // Every node in this file is emitted in the same order: start the node, create it
                // when inserting or reuse the existing one, then set the measure policy, locals,
                // key hash and modifier. Remembered values and groups must be read in the same
                // order on every composition, or they would pair with the wrong slots.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                ComposeNodes.set(composer, setPolicy, boxPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                ComposeNodes.set(composer, setLocals, boxLocals)
                val setHash = NodeSetters.SET_KEY_HASH
                // The key hash is written only when the node is new or the stored hash differs,
                // which avoids repeating the update on every recomposition.
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeUtil.updateKeyHash(boxHash, composer, boxHash, setHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                ComposeNodes.set(composer, setModifier, boxModifier)
                val base = EmptyModifier.INSTANCE
                val rowPadding = androidx.compose.foundation.layout.a.i(base, 12.0f, 8.0f)
                val centerVertically = Alignments.CENTER_VERTICALLY
                val rowPolicy = Rows.policy(rowArrangement, centerVertically, composer, 48)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val rowModifier = ModifierMaterializer.materialize(composer, rowPadding)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeNodes.set(composer, setPolicy, rowPolicy)
                ComposeNodes.set(composer, setLocals, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    ComposeUtil.updateKeyHash(rowHash, composer, rowHash, setHash)
                }
                ComposeNodes.set(composer, setModifier, rowModifier)
                val refreshIcon = Painters.painterResource(R.drawable.refresh_cw_05, composer)
                val white = ColorValues.WHITE
                IconViews.icon(refreshIcon, null, androidx.compose.foundation.layout.d.i(base, 16.0f), white, composer, 3504, 0)
                val label = StringResources.get(R.string.common_change_portrait, composer)
                val style = (composer.consume(TextStyleLocals.LOCAL) as TextStyles).button
                val weight = FontWeights.MEDIUM
                Texts.text(
                    label, androidx.compose.foundation.layout.a.l(base, 6.0f, 0.0f, 0.0f, 0.0f, 14), white, 0L, null,
                    weight, 0L, null, 0L, 0, false, 0, 0, style, composer, 197040, 0, 65496
                )
                // Two endGroup calls close the row node and then the outer box node, in the
                // reverse of the order they were opened.
                composer.endGroup(true)
                composer.endGroup(true)
            }
            // endRestartGroup returns null when nothing inside this call read state. Otherwise the
            // scope gets an ArgsRestarter that re-invokes this function with the same onClick,
            // modifier and changed.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ArgsRestarter(onClick, modifier, changed, 2)
            }
        }

        @JvmStatic
        fun stateError(message: String) {
            throw IllegalStateException(message)
        }

        // Builds a color value, clamping each component to its valid range
        @JvmStatic
        fun colorOf(red: Float, green: Float, blue: Float, alpha: Float, space: ColorSpaceRef): Long {
            var r = red
            var g = green
            var a = alpha
            // Uses two encodings. sRGB values are 8-bit ARGB in the upper 32 bits with a zero
            // lower half. Every other three-component space uses three half floats, a 10-bit alpha
            // and the space id in the low 6 bits.
            val srgb = space.isSrgb()
            val one = 1.0f
            var clamped = 0.0f
            // In the sRGB branch, each component is clamped to 0..1, scaled by 255 and rounded by
            // adding 0.5 before truncation. Example: r 1, g 0.5, b 0, a 1 gives 255, 128, 0 and
            // 255, that is 0xFFFF8000 shifted left by 32.
            if (srgb) {
                if (a < 0.0f) {
                    a = 0.0f
                }
                val alphaBits = ((if (a > 1.0f) 1.0f else a) * 255.0f + 0.5f).toInt() shl 24
                if (r < 0.0f) {
                    r = 0.0f
                }
                val withRed = alphaBits or (((if (r > 1.0f) 1.0f else r) * 255.0f + 0.5f).toInt() shl 16)
                if (g < 0.0f) {
                    g = 0.0f
                }
                val withGreen = withRed or (((if (g > 1.0f) 1.0f else g) * 255.0f + 0.5f).toInt() shl 8)
                // blue is written into clamped, which starts at 0, so a negative blue stays 0.
                if (!(blue < 0.0f)) {
                    clamped = blue
                }
                val packed = (withGreen or ((if (!(clamped > 1.0f)) clamped else one) * 255.0f + 0.5f).toInt()).toLong() shl 32
                val hash = ColorValues.hashSeed
                return packed
            }
            // Requires a three-component model. Anything else reaches Checks.requireFailed, and 0
            // is returned if that call returns.
            if ((space.model shr 32).toInt() == 3) {
                val id = space.id
                // An id of -1 marks a space not registered in ColorSpaces. Such a space cannot be
                // stored in the 6-bit id field, so it is rejected.
                if (id != -1) {
                    // Each component is first clamped to the space's own range for that index (0,
                    // 1 or 2) from minValue and maxValue, which need not be 0..1.
                    var redLow = space.minValue(0)
                    val redHigh = space.maxValue(0)
                    if (!(r < redLow)) {
                        redLow = r
                    }
                    // Converts the clamped float to a 16-bit half float by hand. The exponent is
                    // rebiased by 112 (float bias 127 minus half bias 15), the mantissa keeps its
                    // top 10 bits, and bit 12 of the float decides a round-up. Example: 1.0f has
                    // exponent 127, which becomes 15 with mantissa 0, giving half bits 0x3C00.
                    val redBits = java.lang.Float.floatToRawIntBits(if (!(redLow > redHigh)) redLow else redHigh)
                    val redSign = redBits ushr 31
                    var redExp = (redBits ushr 23) and 0xff
                    val redMantissa = redBits and 0x7fffff
                    val redOut: Int
                    val redHalfBits: Int
                    // Exponent 255 means infinity or NaN. A NaN keeps a nonzero mantissa (512), so
                    // it stays NaN in half precision, while infinity gets mantissa 0.
                    if (redExp == 255) {
                        redOut = if (redMantissa != 0) 512 else 0
                        redExp = 31
                        redHalfBits = redOut or ((redSign shl 15) or (redExp shl 10))
                    } else {
                        redExp -= 112
                        if (redExp >= 31) {
                            redOut = 0
                            redExp = 49
                            redHalfBits = redOut or ((redSign shl 15) or (redExp shl 10))
                        } else if (redExp <= 0) {
                            if (redExp >= -10) {
                                val shifted = (redMantissa or 0x800000) shr (1 - redExp)
                                redOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                                redExp = 0
                            } else {
                                redOut = 0
                                redExp = 0
                            }
                            redHalfBits = redOut or ((redSign shl 15) or (redExp shl 10))
                        } else {
                            redOut = redMantissa shr 13
                            if ((redBits and 0x1000) != 0) {
                                redHalfBits = (((redExp shl 10) or redOut) + 1) or (redSign shl 15)
                            } else {
                                redHalfBits = redOut or ((redSign shl 15) or (redExp shl 10))
                            }
                        }
                    }
                    val redHalf = redHalfBits.toShort()
                    // Green and blue repeat the same clamp and half-float steps, using component
                    // indices 1 and 2.
                    var greenLow = space.minValue(1)
                    val greenHigh = space.maxValue(1)
                    if (!(g < greenLow)) {
                        greenLow = g
                    }
                    val greenBits = java.lang.Float.floatToRawIntBits(if (!(greenLow > greenHigh)) greenLow else greenHigh)
                    val greenSign = greenBits ushr 31
                    var greenExp = (greenBits ushr 23) and 0xff
                    val greenMantissa = greenBits and 0x7fffff
                    val greenOut: Int
                    val greenHalfBits: Int
                    if (greenExp == 255) {
                        greenOut = if (greenMantissa != 0) 512 else 0
                        greenExp = 31
                        greenHalfBits = greenOut or ((greenSign shl 15) or (greenExp shl 10))
                    } else {
                        greenExp -= 112
                        if (greenExp >= 31) {
                            greenOut = 0
                            greenExp = 49
                            greenHalfBits = greenOut or ((greenSign shl 15) or (greenExp shl 10))
                        } else if (greenExp <= 0) {
                            if (greenExp >= -10) {
                                val shifted = (greenMantissa or 0x800000) shr (1 - greenExp)
                                greenOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                                greenExp = 0
                            } else {
                                greenOut = 0
                                greenExp = 0
                            }
                            greenHalfBits = greenOut or ((greenSign shl 15) or (greenExp shl 10))
                        } else {
                            greenOut = greenMantissa shr 13
                            if ((greenBits and 0x1000) != 0) {
                                greenHalfBits = (((greenExp shl 10) or greenOut) + 1) or (greenSign shl 15)
                            } else {
                                greenHalfBits = greenOut or ((greenSign shl 15) or (greenExp shl 10))
                            }
                        }
                    }
                    val greenHalf = greenHalfBits.toShort()
                    var blueLow = space.minValue(2)
                    val blueHigh = space.maxValue(2)
                    if (!(blue < blueLow)) {
                        blueLow = blue
                    }
                    val blueBits = java.lang.Float.floatToRawIntBits(if (!(blueLow > blueHigh)) blueLow else blueHigh)
                    val blueSign = blueBits ushr 31
                    var blueExp = (blueBits ushr 23) and 0xff
                    val blueMantissa = 0x7fffff and blueBits
                    val blueOut: Int
                    val blueHalfBits: Int
                    if (blueExp == 255) {
                        blueOut = if (blueMantissa != 0) 512 else 0
                        blueExp = 31
                        blueHalfBits = blueOut or ((blueSign shl 15) or (blueExp shl 10))
                    } else {
                        blueExp -= 112
                        if (blueExp >= 31) {
                            blueOut = 0
                            blueExp = 49
                            blueHalfBits = blueOut or ((blueSign shl 15) or (blueExp shl 10))
                        } else if (blueExp <= 0) {
                            if (blueExp >= -10) {
                                val shifted = (blueMantissa or 0x800000) shr (1 - blueExp)
                                blueOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                            } else {
                                blueOut = 0
                            }
                            blueExp = 0
                            blueHalfBits = blueOut or ((blueSign shl 15) or (blueExp shl 10))
                        } else {
                            blueOut = blueMantissa shr 13
                            if ((blueBits and 0x1000) != 0) {
                                blueHalfBits = (((blueExp shl 10) or blueOut) + 1) or (blueSign shl 15)
                            } else {
                                blueHalfBits = blueOut or ((blueSign shl 15) or (blueExp shl 10))
                            }
                        }
                    }
                    val blueHalf = blueHalfBits.toShort()
                    // Alpha is clamped to 0..1 through the clamped variable, which is still 0 on
                    // this path, and then kept with 10 bits of precision: 0.5 becomes 0.5 * 1023 +
                    // 0.5 truncated, which is 512.
                    if (!(a < 0.0f)) {
                        clamped = a
                    }
                    // The packed layout puts red's half in bits 48..63, green's in 32..47, blue's
                    // in 16..31, alpha in 6..15 and the id in 0..5. The 0xffff masks stop the sign
                    // extension of negative shorts from spilling into higher fields.
                    val packed = (id.toLong() and 0x3fL) or (
                        ((redHalf.toLong() and 0xffffL) shl 48) or
                            ((greenHalf.toLong() and 0xffffL) shl 32) or
                            ((0xffffL and blueHalf.toLong()) shl 16) or
                            ((((if (!(clamped > 1.0f)) clamped else one) * 1023.0f + 0.5f).toInt().toLong() and 0x3ffL) shl 6)
                        )
                    val hash = ColorValues.hashSeed
                    return packed
                }
                Checks.requireFailed("Unknown color space, please use a color space in ColorSpaces")
                return 0L
            }
            Checks.requireFailed("Color only works with ColorSpaces with 3 components")
            return 0L
        }

        /**
         * Always throws, wrapping e in a RuntimeException whose message names the class.
         * verifyGlideModule relies on this to leave each of its catch branches.
         */
        @JvmStatic
        fun throwInstantiationError(type: Class<*>, e: ReflectiveOperationException) {
            throw RuntimeException("Unable to instantiate GlideModule implementation for " + type, e)
        }

        /**
         * Places the ARGB int in the upper 32 bits with a zero lower half, which is the sRGB
         * encoding colorOf also produces. The shift pushes out any sign extension from toLong, so
         * 0xFF000000.toInt() becomes 0xFF00000000000000.
         */
        @JvmStatic
        fun colorFromInt(argb: Int): Long {
            val hash = ColorValues.hashSeed
            return argb.toLong() shl 32
        }

        /**
         * Converts the color to sRGB first, so its upper 32 bits are the packed 8-bit ARGB int. A
         * color from another space comes out as its sRGB counterpart.
         */
        @JvmStatic
        fun toArgb(color: Long): Int {
            val reference = ColorSpaces.referenceValues
            return (ColorValues.convert(color, ColorSpaces.SRGB) ushr 32).toInt()
        }

        /**
         * Same layout as colorFromInt, for an ARGB value written as a Long literal. Any bit above
         * bit 31 of argb is shifted out.
         */
        @JvmStatic
        fun colorFromLong(argb: Long): Long {
            val hash = ColorValues.hashSeed
            return argb shl 32
        }

        /**
         * Each channel is masked to its low 8 bits and alpha is forced to 0xFF. rgb(255, 128, 0)
         * gives 0xFFFF8000 before colorFromInt moves it to the upper half, and an input of 256
         * wraps to 0.
         */
        @JvmStatic
        fun rgb(red: Int, green: Int, blue: Int): Long {
            return colorFromInt(((red and 0xff) shl 16) or 0xff000000.toInt() or ((green and 0xff) shl 8) or (blue and 0xff))
        }

        /**
         * Builds the try-on screen inside one box. A boxWithConstraints is filled by
         * PreviewContent with both images and a showResult state. An eye control toggles that
         * state when a compare image exists. A column of outfit slots sits at the center start,
         * and ChangePortraitButton sits at the bottom center. Each of the nine parameters owns
         * three bits of changed and dirty, starting at bit 1. Unreported parameters are compared
         * here, setting the upper bit of the pair (4, 32, 256, and so on) when changed.
         */
        @JvmStatic
        fun TryOnPreview(
            selectedId: String?,
            pieces: Set<*>,
            resultImage: String?,
            compareImage: String?,
            onAddClick: Action1,
            onRemove: Action1,
            onSelect: Action1,
            onChangePortrait: Action0,
            modifier: UiModifier,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(490435640)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(selectedId)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                // When bit 0x40 of changed is clear, pieces is compared by equality through
                // changed; otherwise it is compared by instance through changedInstance.
                dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(pieces) else composer.changedInstance(pieces)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(resultImage)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(compareImage)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onAddClick)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onRemove)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSelect)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onChangePortrait)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 67108864 else 33554432)
            }
            // 0x2492493 selects bit 0 plus the "unchanged" bit of each three-bit slot. Equality
            // with 38347922 means all nine slots are marked unchanged and bit 0 is clear, which is
            // the only case in which the body can be skipped.
            if ((0x2492493 and dirty) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val topStart = Alignments.TOP_START
                val boxPolicy = BoxLayouts.policy(topStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocals()
                val boxModifier = ModifierMaterializer.materialize(composer, modifier)
                val constructor = NodeSetters.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                ComposeNodes.set(composer, setPolicy, boxPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                ComposeNodes.set(composer, setLocals, boxLocals)
                val setHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeUtil.updateKeyHash(boxHash, composer, boxHash, setHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                ComposeNodes.set(composer, setModifier, boxModifier)
                val hasCompare: Boolean
                if (compareImage != null) {
                    hasCompare = true
                } else {
                    hasCompare = false
                }
                // The showResult state is keyed on whether compareImage is present, not on its
                // value. It starts true without a compare image and false with one, and it is
                // recreated whenever presence flips. If only the compare string changes, the
                // toggled value is kept.
                val compareChanged = composer.changedFlag(hasCompare)
                var remembered = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (compareChanged || remembered === empty) {
                    remembered = States.mutableStateOf(!hasCompare, StatePolicies.STRUCTURAL)
                    composer.updateRememberedValue(remembered)
                }
                val showResult = remembered as StateBox
                Layouts.boxWithConstraints(
                    androidx.compose.foundation.layout.d.c, 0.0f, 0.0f,
                    UiSupport.rememberLambda(-488446002, PreviewContent(compareImage, resultImage, showResult, 6), composer),
                    composer, 3078
                )
                val base = EmptyModifier.INSTANCE
                val boxScope = androidx.compose.foundation.layout.b.a
                // The eye control exists only when there is a compare image. The else branch opens
                // and closes an empty replace group with a different key, so the group structure
                // stays consistent when the control appears or disappears.
                if (compareImage != null) {
                    composer.startReplaceGroup(-1767932322)
                    val eyeModifier = androidx.compose.foundation.layout.a.h(
                        Clipping.clip(boxScope.a(base, Alignments.CENTER_END), Shapes.CIRCLE), 8.0f
                    )
                    val stateChanged = composer.changed(showResult)
                    var gesture = composer.rememberedValue()
                    // The ToggleGesture block is rebuilt when the showResult state object changes,
                    // so it always toggles the current state. It is then passed to pointerInput
                    // keyed on UnitValue.
                    if (stateChanged || gesture === empty) {
                        gesture = ToggleGesture(showResult, null, 10)
                        composer.updateRememberedValue(gesture)
                    }
                    val gestureBlock = gesture as SuspendBlock
                    val pressable = PointerInputs.pointerInput(eyeModifier, UnitValue.INSTANCE, gestureBlock)
                    val eyePolicy = BoxLayouts.policy(topStart, false)
                    val eyeHash = composer.compoundKeyHash
                    val eyeLocals = composer.currentLocals()
                    val eyeNodeModifier = ModifierMaterializer.materialize(composer, pressable)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.set(composer, setPolicy, eyePolicy)
                    ComposeNodes.set(composer, setLocals, eyeLocals)
                    if (composer.inserting || composer.rememberedValue() != eyeHash) {
                        ComposeUtil.updateKeyHash(eyeHash, composer, eyeHash, setHash)
                    }
                    ComposeNodes.set(composer, setModifier, eyeNodeModifier)
                    IconViews.icon(Painters.painterResource(R.drawable.eye, composer), null, null, ColorValues.ACCENT, composer, 3120, 4)
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1767096252)
                    composer.endGroup(false)
                }
                val columnAlign = boxScope.a(base, Alignments.CENTER_START)
                val columnPolicy = Columns.policy(columnArrangement, Alignments.START, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocals()
                val columnModifier = ModifierMaterializer.materialize(composer, columnAlign)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeNodes.set(composer, setPolicy, columnPolicy)
                ComposeNodes.set(composer, setLocals, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeUtil.updateKeyHash(columnHash, composer, columnHash, setHash)
                }
                ComposeNodes.set(composer, setModifier, columnModifier)
                // Chooses the slots. An empty set shows a single empty add slot. Any FULL_SET
                // piece shows just that piece. Otherwise a top slot and a bottom slot are shown,
                // and either may be empty.
                if (!pieces.isEmpty()) {
                    var hasFullSet = false
                    val scanIterator = pieces.iterator()
                    while (scanIterator.hasNext()) {
                        if ((scanIterator.next() as OutfitPiece).sourceType == SourceType.FULL_SET) {
                            hasFullSet = true
                            break
                        }
                    }
                    // With a full set, the first FULL_SET piece in iteration order is shown as
                    // selected regardless of selectedId. Its click handler is a remembered no-op,
                    // so only add and remove take effect.
                    if (hasFullSet) {
                        composer.startReplaceGroup(-1457632283)
                        val findIterator = pieces.iterator()
                        var fullSet: OutfitPiece
                        while (true) {
                            if (!findIterator.hasNext()) {
                                CollectionErrors.noSuchElement("Collection contains no element matching the predicate.")
                                return
                            }
                            fullSet = findIterator.next() as OutfitPiece
                            if (fullSet.sourceType == SourceType.FULL_SET) {
                                break
                            }
                        }
                        val slotModifier = androidx.compose.foundation.layout.a.l(base, 12.0f, 0.0f, 0.0f, 0.0f, 14)
                        var noOp = composer.rememberedValue()
                        if (noOp === empty) {
                            noOp = NoOpAction(27)
                            composer.updateRememberedValue(noOp)
                        }
                        val onFullSetClick = noOp as Action1
                        // (dirty and 0xe000) == 16384 means onAddClick is known to have changed,
                        // so the SelectAction wrapping it is rebuilt. Each slot site uses its own
                        // SelectAction variant number.
                        val addChanged = if ((dirty and 0xe000) == 16384) 1 else 0
                        var addAction = composer.rememberedValue()
                        if (addChanged != 0 || addAction === empty) {
                            addAction = SelectAction(onAddClick, 6)
                            composer.updateRememberedValue(addAction)
                        }
                        // The last argument carries onRemove's change bits, moved from this
                        // function's slot (bits 16..18) down to OutfitSlot's fourth-parameter slot
                        // (bits 10..12) by shifting right 6. The constant part is the same on
                        // every call.
                        OutfitSlot(
                            true, fullSet, onFullSetClick, onRemove, addAction as Action0, slotModifier, composer,
                            0x301c6 or ((dirty shr 6) and 0x1c00)
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1457100788)
                        val topIterator = pieces.iterator()
                        var topFound: Any?
                        while (true) {
                            if (!topIterator.hasNext()) {
                                topFound = null
                                break
                            }
                            topFound = topIterator.next()
                            if ((topFound as OutfitPiece).sourceType == SourceType.TOP) {
                                break
                            }
                        }
                        val top = topFound as OutfitPiece?
                        val topSelected = (if (top != null) top.id else null) == selectedId
                        val topModifier = androidx.compose.foundation.layout.a.l(base, 12.0f, 0.0f, 0.0f, 0.0f, 14)
                        val addDirty = dirty and 0xe000
                        val topAddChanged = if (addDirty == 16384) 1 else 0
                        var topAdd = composer.rememberedValue()
                        if (topAddChanged != 0 || topAdd === empty) {
                            topAdd = SelectAction(onAddClick, 7)
                            composer.updateRememberedValue(topAdd)
                        }
                        val onTopAdd = topAdd as Action0
                        // slotFlags moves onSelect's bits from 19..21 to OutfitSlot's onClick slot
                        // (7..9) by shifting right 12, and moves onRemove's bits as above. The top
                        // and bottom slots share the same flags.
                        val slotFlags = ((dirty shr 12) and 0x380) or 0x30040 or ((dirty shr 6) and 0x1c00)
                        OutfitSlot(topSelected, top, onSelect, onRemove, onTopAdd, topModifier, composer, slotFlags)
                        Spacers.space(8, 6, composer)
                        val bottomIterator = pieces.iterator()
                        var bottomFound: Any?
                        while (true) {
                            if (!bottomIterator.hasNext()) {
                                bottomFound = null
                                break
                            }
                            bottomFound = bottomIterator.next()
                            if ((bottomFound as OutfitPiece).sourceType == SourceType.BOTTOM) {
                                break
                            }
                        }
                        // The bottom slot searches for the first BOTTOM piece the same way, with
                        // the same null-id rule for selection.
                        val bottom = bottomFound as OutfitPiece?
                        val bottomSelected = (if (bottom != null) bottom.id else null) == selectedId
                        val bottomModifier = androidx.compose.foundation.layout.a.l(base, 12.0f, 0.0f, 0.0f, 0.0f, 14)
                        val bottomAddChanged = if (addDirty == 16384) 1 else 0
                        var bottomAdd = composer.rememberedValue()
                        if (bottomAddChanged != 0 || bottomAdd === empty) {
                            bottomAdd = SelectAction(onAddClick, 8)
                            composer.updateRememberedValue(bottomAdd)
                        }
                        OutfitSlot(bottomSelected, bottom, onSelect, onRemove, bottomAdd as Action0, bottomModifier, composer, slotFlags)
                        composer.endGroup(false)
                    }
                } else {
                    composer.startReplaceGroup(-1458027719)
                    val slotModifier = androidx.compose.foundation.layout.a.l(base, 12.0f, 0.0f, 0.0f, 0.0f, 14)
                    var noOpClick = composer.rememberedValue()
                    if (noOpClick === empty) {
                        noOpClick = NoOpAction(25)
                        composer.updateRememberedValue(noOpClick)
                    }
                    val onEmptyClick = noOpClick as Action1
                    var noOpRemove = composer.rememberedValue()
                    if (noOpRemove === empty) {
                        noOpRemove = NoOpAction(26)
                        composer.updateRememberedValue(noOpRemove)
                    }
                    val onEmptyRemove = noOpRemove as Action1
                    val addChanged = if ((dirty and 0xe000) == 16384) 1 else 0
                    var addAction = composer.rememberedValue()
                    if (addChanged != 0 || addAction === empty) {
                        addAction = SelectAction(onAddClick, 5)
                        composer.updateRememberedValue(addAction)
                    }
                    OutfitSlot(false, null, onEmptyClick, onEmptyRemove, addAction as Action0, slotModifier, composer, 200118)
                    composer.endGroup(false)
                }
                Spacers.space(12, 6, composer)
                // Closes the slot column node before the button is emitted, so the button is a
                // child of the outer box rather than of the column.
                composer.endGroup(true)
                // Gets onChangePortrait's bits moved from 22..24 down to 1..3, which is onClick's
                // slot in ChangePortraitButton. The modifier aligns the button to bottom center
                // inside the box.
                ChangePortraitButton(
                    onChangePortrait,
                    androidx.compose.foundation.layout.a.l(boxScope.a(base, Alignments.BOTTOM_CENTER), 0.0f, 0.0f, 0.0f, 16.0f, 7),
                    composer, (dirty shr 21) and 0xe
                )
                composer.endGroup(true)
            }
            // The restarter captures all nine arguments and the original changed value, so a
            // state-driven restart replays this exact call.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TryOnPreviewRestarter(
                    selectedId, pieces, resultImage, compareImage, onAddClick, onRemove, onSelect,
                    onChangePortrait, modifier, changed
                )
            }
        }

        /**
         * Shows a column centered horizontally, holding an alert image, a bold white title and a
         * regular gray body for the multi-upload system error. Only modifier is a parameter, so
         * its bits (2 unchanged, 4 changed) together with bit 0 decide skipping. The restarter
         * replays with the same modifier and changed.
         */
        @JvmStatic
        fun SystemErrorContent(modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-189012559)
            if ((changed and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val padded = androidx.compose.foundation.layout.a.h(modifier.then(androidx.compose.foundation.layout.d.a), 24.0f)
                val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                val columnPolicy = Columns.policy(columnArrangement, centerHorizontally, composer, 48)
                val hash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val nodeModifier = ModifierMaterializer.materialize(composer, padded)
                val constructor = NodeSetters.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeNodes.set(composer, NodeSetters.SET_MEASURE_POLICY, columnPolicy)
                ComposeNodes.set(composer, NodeSetters.SET_LOCALS, locals)
                val setHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != hash) {
                    ComposeUtil.updateKeyHash(hash, composer, hash, setHash)
                }
                ComposeNodes.set(composer, NodeSetters.SET_MODIFIER, nodeModifier)
                UiElements.image(
                    Painters.painterResource(R.drawable.alert_triangle, composer), null,
                    androidx.compose.foundation.layout.d.i(EmptyModifier.INSTANCE, 60.0f), null, null, 0.0f, composer, 432, 120
                )
                Spacers.space(16, 6, composer)
                // The title is 16 sp bold white text and the body is 14 sp regular gray text. Each
                // takes its remaining style from the typography read through composer.consume.
                val title = StringResources.get(R.string.wardrobe_multi_upload_system_error_title, composer)
                val typographyLocal = TextStyleLocals.LOCAL
                val titleStyle = (composer.consume(typographyLocal) as TextStyles).title
                val bold = FontWeights.BOLD
                val titleSize = UiElements.sp(16)
                Texts.text(
                    title, null, Palette.WHITE, titleSize, null, bold, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 199680, 0, 65490
                )
                Spacers.space(8, 6, composer)
                val body = StringResources.get(R.string.wardrobe_multi_upload_system_error_body, composer)
                val bodyStyle = (composer.consume(typographyLocal) as TextStyles).body
                val bodySize = UiElements.sp(14)
                val regular = FontWeights.REGULAR
                Texts.text(
                    body, null, Palette.GRAY, bodySize, null, regular, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                    composer, 199680, 0, 65490
                )
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ModifierRestarter(modifier, changed, 4)
            }
        }

        /**
         * Picks a small status icon from the item's runtime type. FailedItem gets a filled alert;
         * NsfwItem and NotClothItem get an info icon; both of these use the same color from
         * colorFromLong. UnclearItem gets an info icon in the accent color. Any other item,
         * including null, draws nothing. Each branch has its own replace group key, so a change of
         * type replaces the icon instead of reusing the old slot.
         */
        @JvmStatic
        fun ClothStatusIcon(item: UploadItem?, modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(422153395)
            val dirty: Int
            if ((changed and 6) == 0) {
                // Bit 8 of changed tells this call to compare item by instance rather than by
                // equality. ClothThumbnail sets this bit.
                dirty = (if (if ((changed and 8) == 0) composer.changed(item) else composer.changedInstance(item)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // modifier's bits are folded in only inside this condition. Skipping requires both
            // parameters unchanged and bit 0 clear.
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty) and 0x13) == 18 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else if (item is FailedItem) {
                composer.startReplaceGroup(1962491555)
                IconViews.icon(
                    Painters.painterResource(R.drawable.alert_triangle_fill, composer), null,
                    androidx.compose.foundation.layout.d.i(modifier, 16.0f), colorFromLong(4294656092L), composer, 3120, 0
                )
                composer.endGroup(false)
            } else if (item !is NsfwItem && item !is NotClothItem) {
                if (item is UnclearItem) {
                    composer.startReplaceGroup(1962509691)
                    IconViews.icon(
                        Painters.painterResource(R.drawable.info_circle, composer), null,
                        androidx.compose.foundation.layout.d.i(modifier, 16.0f), ColorValues.ACCENT, composer, 3120, 0
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1962516471)
                    composer.endGroup(false)
                }
            } else {
                composer.startReplaceGroup(1962501563)
                IconViews.icon(
                    Painters.painterResource(R.drawable.info_circle, composer), null,
                    androidx.compose.foundation.layout.d.i(modifier, 16.0f), colorFromLong(4294656092L), composer, 3120, 0
                )
                composer.endGroup(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = StatusRestarter(item, modifier, changed, 2)
            }
        }

        /**
         * Accepts only positive spans and returns them widened to Long. Zero or negative spans
         * reach Checks.requireFailed, and 0 is returned if that call returns.
         */
        @JvmStatic
        fun gridSpan(span: Int): Long {
            if (span > 0) {
                return span.toLong()
            }
            Checks.requireFailed("The span value should be higher than 0")
            return 0L
        }

        /**
         * Shows a modal sheet for the uploaded items. It remembers the current item, a map from
         * each item's key to its derived filter and cloth type, the current item's filter and
         * type, and scroll, sheet and pager state, and passes all of them with the callbacks to
         * SheetContent. A PageSyncEffect built from items, the pager state and the current-item
         * state is launched keyed on the current item. viewModel is a default parameter; when it
         * is not supplied, it is created from the LocalViewModelStoreOwner.
         */
        @JvmStatic
        fun WardrobeUploadSheet(
            items: List<*>,
            filter: Filter,
            onFilterChange: Action1,
            onUpload: Action1,
            onDismiss: Action0,
            viewModel: WardrobeUploadViewModel?,
            composer: UiComposer,
            changed: Int
        ) {
            val policy = StatePolicies.STRUCTURAL
            composer.startRestartGroup(1507248258)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composer.changed(items) else composer.changedInstance(items)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val minCapacity = 16
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(filter) else composer.changedInstance(filter)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onFilterChange)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onUpload)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 16384 else 8192)
            }
            // viewModel's slot is always marked unchanged (0x10000), so its value never forces
            // recomposition by itself.
            if ((0x30000 and changed) == 0) {
                dirty = dirty or 0x10000
            }
            val restartViewModel: WardrobeUploadViewModel?
            if ((0x12493 and dirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                restartViewModel = viewModel
            } else {
                composer.startDefaults()
                val resolvedViewModel: WardrobeUploadViewModel?
                val resolvedDirty: Int
                // Bit 0 of changed together with valid defaults means the defaults were already
                // resolved. The caller's viewModel is then kept and its bits are cleared;
                // otherwise the default is computed by creating the ViewModel.
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    resolvedDirty = dirty and 0x70000.inv()
                    resolvedViewModel = viewModel
                } else {
                    composer.startReplaceableGroup(-1614864554)
                    val owner = OwnerLocals.current(composer)
                    // Without a ViewModelStoreOwner in the composition, Checks.stateMissing is
                    // called, and this function returns if that call returns.
                    if (owner == null) {
                        Checks.stateMissing("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return
                    }
                    val extras = DefaultExtras.of(owner)
                    val scope = ScopeLocals.current(composer)
                    // Uses createViewModel's class-name key, so every sheet under the same owner
                    // gets the same WardrobeUploadViewModel.
                    val created = createViewModel(
                        ClassRefs.of(WardrobeUploadViewModel::class.java), owner.viewModelStore, extras, scope, null
                    )
                    composer.endGroup(false)
                    resolvedViewModel = created as WardrobeUploadViewModel?
                    resolvedDirty = dirty and 0x70000.inv()
                }
                composer.endDefaults()
                var remembered = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                // Remembered once with the first item and not keyed on items, so a new items list
                // does not reset the current item here.
                if (remembered === empty) {
                    remembered = States.mutableStateOf(ListUtils.first(items), policy)
                    composer.updateRememberedValue(remembered)
                }
                val currentItem = remembered as StateBox
                var rememberedMap = composer.rememberedValue()
                // The per-item map is also built only once, from the items present at first
                // composition. Keys added later have no entry and fall back to the default filter
                // and type below.
                if (rememberedMap === empty) {
                    val iterable = items as Iterable<*>
                    // Capacity is the map capacity for the item count (a count of 10 when the size
                    // is unknown), but never below 16.
                    val sizeHint = Capacities.mapCapacity(Iterables.sizeOrDefault(iterable, 10))
                    val capacity = if (sizeHint >= 16) sizeHint else minCapacity
                    val map: MutableMap<Any?, Any?> = LinkedHashMap(capacity)
                    for (element in iterable) {
                        val item = element as UploadItem
                        val clothe: Clothe? = item.clothe()
                        var clothType: ClothType? = clothe?.clothType
                        // An item without a clothe, or whose clothe has no type, is filed as
                        // FULL_SET.
                        if (clothe == null || clothType == null) {
                            clothType = ClothType.FULL_SET
                        }
                        val categoryClothe: Clothe? = item.clothe()
                        val category = categoryClothe?.category
                        val categories: Set<*>?
                        if (categoryClothe != null && category != null) {
                            categories = SetUtils.setOf(category)
                        } else {
                            categories = null
                        }
                        val emptySet = EmptyStringSet.INSTANCE
                        val categorySet = (if (categories == null) emptySet else categories) as Set<String>
                        val occasionClothe: Clothe? = item.clothe()
                        val occasionId = occasionClothe?.occasionId
                        val occasions: Set<*>?
                        if (occasionClothe != null && occasionId != null) {
                            occasions = SetUtils.setOf(occasionId)
                        } else {
                            occasions = null
                        }
                        val occasionSet = (if (occasions == null) emptySet else occasions) as Set<String>
                        val seasonClothe: Clothe? = item.clothe()
                        val seasons: Set<String>?
                        if (seasonClothe != null) {
                            seasons = seasonClothe.seasons
                        } else {
                            seasons = null
                        }
                        val seasonSet = (if (seasons == null) emptySet else seasons) as Set<String>
                        val colorClothe: Clothe? = item.clothe()
                        val colors: Set<String>?
                        if (colorClothe != null) {
                            colors = colorClothe.colors
                        } else {
                            colors = null
                        }
                        val colorSet = (if (colors == null) emptySet else colors) as Set<String>
                        val clothFilter = ClothFilter(categorySet, occasionSet, seasonSet, colorSet)
                        // Keyed by item.key(). When two items share a key, only the later one's
                        // pair is kept, and it stays in the first key's insertion position.
                        map[item.key()] = ValuePair(clothFilter, clothType)
                    }
                    rememberedMap = States.mutableStateOf(map, policy)
                    composer.updateRememberedValue(rememberedMap)
                }
                val filtersByKey = rememberedMap as StateBox
                val itemValue = currentItem.value as UploadItem
                val mapValue = filtersByKey.value as Map<*, *>
                // Recomputed when either the current item or the map instance changes. A key with
                // no entry, or an entry without a filter, gives a default ClothFilter().
                val filterKeysChanged = composer.changed(itemValue) or composer.changed(mapValue)
                var rememberedFilter = composer.rememberedValue()
                if (filterKeysChanged || rememberedFilter === empty) {
                    val pair = (filtersByKey.value as Map<Any?, Any?>)[(currentItem.value as UploadItem).key()] as ValuePair?
                    var clothFilter: ClothFilter? = if (pair != null) pair.first as ClothFilter? else null
                    if (pair == null || clothFilter == null) {
                        clothFilter = ClothFilter()
                    }
                    rememberedFilter = clothFilter
                    composer.updateRememberedValue(rememberedFilter)
                }
                val itemFilter = rememberedFilter as ClothFilter
                val typeItemValue = currentItem.value as UploadItem
                val typeMapValue = filtersByKey.value as Map<*, *>
                val typeKeysChanged = composer.changed(typeItemValue) or composer.changed(typeMapValue)
                var rememberedType = composer.rememberedValue()
                // Looks up the cloth type from the same entry, defaulting to FULL_SET, so filter
                // and type always come from one pair.
                if (typeKeysChanged || rememberedType === empty) {
                    val pair = (filtersByKey.value as Map<Any?, Any?>)[(currentItem.value as UploadItem).key()] as ValuePair?
                    var clothType: ClothType? = if (pair != null) pair.second as ClothType? else null
                    if (pair == null || clothType == null) {
                        clothType = ClothType.FULL_SET
                    }
                    rememberedType = clothType
                    composer.updateRememberedValue(rememberedType)
                }
                val type = rememberedType as ClothType
                val scrollState = Scrolls.remember(composer)
                val sheetState = Sheets.rememberState(6, 2, composer)
                val remberedScope = composer.rememberedValue()
                val coroutineScope = (
                    if (remberedScope === empty) ComposeHelpers.createScopeHolder(Effects.emptyContext(composer), composer)
                    else remberedScope
                    ) as ScopeHolder
                val scopeValue = coroutineScope.scope
                val itemsDirty = resolvedDirty and 0xe
                // The page-count lambda is rebuilt when items is known to have changed (its slot
                // equals 4), or, when bit 8 is set, when changedInstance reports a new list.
                val pageCountChanged =
                    if (itemsDirty != 4 && ((resolvedDirty and 8) == 0 || !composer.changedInstance(items))) 0 else 1
                var pageCount = composer.rememberedValue()
                val noChange: Boolean
                if (pageCountChanged == 0 && pageCount !== empty) {
                    noChange = false
                } else {
                    noChange = false
                    pageCount = PageCounter(items, 0)
                    composer.updateRememberedValue(pageCount)
                }
                // The pager starts at page 0 and takes its page count from the remembered
                // PageCounter.
                val pagerState = Pagers.remember(0, pageCount as Action0, composer, 6, 2)
                val effectKey = currentItem.value as UploadItem
                val itemsChanged = if (itemsDirty == 4 || ((resolvedDirty and 8) != 0 && composer.changedInstance(items))) true else noChange
                val effectChanged = composer.changed(pagerState) or itemsChanged
                var effect = composer.rememberedValue()
                val itemState: StateBox
                // The sync effect is rebuilt when the pager state or items change. Because it is
                // launched keyed on the current item, it also restarts whenever the current item
                // changes.
                if (!effectChanged && effect !== empty) {
                    itemState = currentItem
                } else {
                    itemState = currentItem
                    val sync = PageSyncEffect(items, pagerState, itemState, null, 6)
                    composer.updateRememberedValue(sync)
                    effect = sync
                }
                Effects.launched(composer, effect as SuspendBlock, effectKey)
                val containerColor = (composer.consume(ColorSchemeLocals.LOCAL) as ColorSchemeRef).surface
                val insets = Defaults.windowInsets()
                val dragHandle = SheetDefaults.NO_HANDLE
                val content = SheetContent(
                    scrollState, scopeValue, sheetState, onDismiss, items, pagerState, itemState, type, filter,
                    itemFilter, filtersByKey, onFilterChange, onUpload, resolvedViewModel
                )
                restartViewModel = resolvedViewModel
                // The sheet receives onDismiss's change bits, moved from 13..15 down to its first
                // slot by shifting right 12. The content lambda wraps SheetContent under a fixed
                // key.
                Sheets.modalSheet(
                    onDismiss, insets, sheetState, 0.0f, null, containerColor, 0L, 0L, dragHandle, null, null,
                    UiSupport.rememberLambda(-74533025, content, composer), composer,
                    ((resolvedDirty shr 12) and 0xe) or 0x30000000, 3544
                )
            }
            // The restarter passes the resolved viewModel, so a restart does not create another
            // one.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SheetRestarter(items, filter, onFilterChange, onUpload, onDismiss, restartViewModel, changed)
            }
        }

        /**
         * Keeps one BackCallback whose onBack and scope fields always hold the latest block and
         * coroutine scope. Its enabled state is driven by an effect keyed on enabled, and the
         * callback is registered with the nearest OnBackPressedDispatcher for the current
         * lifecycle owner. The callback is created once and then mutated, so changes to onBack or
         * scope do not need a new registration.
         */
        @JvmStatic
        fun BackHandler(enabled: Boolean, onBack: SuspendBlock, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-642000585)
            val dirty = (if (composer.changedFlag(enabled)) 4 else 2) or changed or (if (composer.changedInstance(onBack)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // rememberUpdated keeps the newest onBack in a holder, so the fields set below can
                // be refreshed without rebuilding the callback.
                val currentOnBack = States.rememberUpdated(onBack, composer)
                val rememberedScope = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val scope = (
                    if (rememberedScope === empty) ComposeHelpers.createScopeHolder(Effects.emptyContext(composer), composer)
                    else rememberedScope
                    ) as ScopeHolder
                val coroutineScope = scope.scope
                var rememberedCallback = composer.rememberedValue()
                if (rememberedCallback === empty) {
                    val value = currentOnBack.value as SuspendBlock
                    // enabled only seeds the callback here. Later changes to it go through the
                    // enable effect below.
                    val callback = BackCallback(enabled)
                    rememberedCallback = callback
                    callback.scope = coroutineScope
                    callback.onBack = value
                    composer.updateRememberedValue(rememberedCallback)
                }
                val callback = rememberedCallback as BackCallback
                val callbackChanged = composer.changed(currentOnBack.value as SuspendBlock) or composer.changed(coroutineScope)
                val rememberedUnit = composer.rememberedValue()
                // UnitValue is remembered only as a marker that this update ran for the current
                // keys. The assignments mutate the existing callback in place.
                if (callbackChanged || rememberedUnit === empty) {
                    callback.onBack = currentOnBack.value as SuspendBlock
                    callback.scope = coroutineScope
                    composer.updateRememberedValue(UnitValue.INSTANCE)
                }
                val enabledKey: Boolean = enabled
                // The enable effect is rebuilt when enabled is known to have changed or the
                // callback instance differs. It is launched keyed on enabled.
                val enableChanged = ((dirty and 0xe) == 4) or composer.changedInstance(callback)
                var enableEffect = composer.rememberedValue()
                if (enableChanged || enableEffect === empty) {
                    enableEffect = BackEnableEffect(callback, enabled, null)
                    composer.updateRememberedValue(enableEffect)
                }
                Effects.launched(composer, enableEffect as SuspendBlock, enabledKey)
                val dispatcherOwner = BackDispatcherLocals.current(composer)
                if (dispatcherOwner == null) {
                    Checks.stateMissing("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                    return
                }
                val onBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwnerRef
                val registrationChanged = composer.changedInstance(onBackPressedDispatcher) or
                    composer.changedInstance(lifecycleOwner) or composer.changedInstance(callback)
                var registration = composer.rememberedValue()
                if (registrationChanged || registration === empty) {
                    // A new BackRegistration is built when the dispatcher, lifecycle owner or
                    // callback instance changes. It is handed to Effects.disposable keyed on the
                    // lifecycle owner and dispatcher.
                    registration = BackRegistration(onBackPressedDispatcher, lifecycleOwner, callback, 19)
                    composer.updateRememberedValue(registration)
                }
                Effects.disposable(lifecycleOwner, onBackPressedDispatcher, registration as Action1, composer)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = BackHandlerRestarter(enabled, onBack, changed)
            }
        }

        /**
         * Draws an item thumbnail as an outlined button with ThumbnailContent inside and
         * ClothStatusIcon at the top end. large gives a single box and a 2-wide border in
         * Palette.SELECTED. Otherwise the box sits in a column below a spacer, with a 1-wide
         * border colored from colorFromInt.
         */
        @JvmStatic
        fun ClothThumbnail(item: UploadItem?, large: Boolean, onClick: Action0, modifier: UiModifier, composer: UiComposer, changed: Int) {
            val topEnd = Alignments.TOP_END
            val topStart = Alignments.TOP_START
            composer.startRestartGroup(-1149448160)
            // The slots in changed are not consulted here: item, large, onClick and modifier are
            // always compared and ORed into dirty.
            val dirty = changed or (if (composer.changedInstance(item)) 4 else 2) or (if (composer.changedFlag(large)) 32 else 16) or
                (if (composer.changedInstance(onClick)) 256 else 128) or (if (composer.changed(modifier)) 2048 else 1024)
            val restartModifier: UiModifier
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                restartModifier = modifier
            } else {
                val boxScope = androidx.compose.foundation.layout.b.a
                val base = EmptyModifier.INSTANCE
                if (large) {
                    composer.startReplaceGroup(564297304)
                    val sized = androidx.compose.foundation.layout.d.i(modifier, 60.0f)
                    val boxPolicy = BoxLayouts.policy(topStart, false)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val nodeModifier = ModifierMaterializer.materialize(composer, sized)
                    val constructor = NodeSetters.CONSTRUCTOR
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.set(composer, NodeSetters.SET_MEASURE_POLICY, boxPolicy)
                    ComposeNodes.set(composer, NodeSetters.SET_LOCALS, locals)
                    val setHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ComposeUtil.updateKeyHash(hash, composer, hash, setHash)
                    }
                    ComposeNodes.set(composer, NodeSetters.SET_MODIFIER, nodeModifier)
                    ComposeNodes.outlinedButton(
                        onClick,
                        androidx.compose.foundation.layout.d.i(
                            androidx.compose.foundation.layout.a.l(base, 0.0f, 8.0f, 8.0f, 0.0f, 9), 52.0f
                        ),
                        false, Shapes.rounded(8.0f), null, null, border(Palette.SELECTED, 2.0f),
                        UiSupport.rememberLambda(-1935919498, ThumbnailContent(item, 0), composer), composer,
                        0x6000030 or ((dirty shr 6) and 0xe), 180
                    )
                    // Passes 8 plus item's bits, telling ClothStatusIcon to compare item by
                    // instance, the same way this function compares it.
                    ClothStatusIcon(item, boxScope.a(base, topEnd), composer, 8 or (dirty and 0xe))
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(565142364)
                    val sized = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.m(modifier, 48.0f), 60.0f)
                    val columnPolicy = Columns.policy(columnArrangement, Alignments.START, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(composer, sized)
                    val constructor = NodeSetters.CONSTRUCTOR
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.SET_MEASURE_POLICY
                    ComposeNodes.set(composer, setPolicy, columnPolicy)
                    val setLocals = NodeSetters.SET_LOCALS
                    ComposeNodes.set(composer, setLocals, columnLocals)
                    val setHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        ComposeUtil.updateKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    ComposeNodes.set(composer, setModifier, columnModifier)
                    Spacers.space(12, 6, composer)
                    val boxSize = androidx.compose.foundation.layout.d.i(base, 48.0f)
                    val boxPolicy = BoxLayouts.policy(topStart, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocals()
                    val boxModifier = ModifierMaterializer.materialize(composer, boxSize)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.set(composer, setPolicy, boxPolicy)
                    ComposeNodes.set(composer, setLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        ComposeUtil.updateKeyHash(boxHash, composer, boxHash, setHash)
                    }
                    ComposeNodes.set(composer, setModifier, boxModifier)
                    ComposeNodes.outlinedButton(
                        onClick,
                        androidx.compose.foundation.layout.d.i(
                            androidx.compose.foundation.layout.a.l(base, 0.0f, 8.0f, 8.0f, 0.0f, 9), 40.0f
                        ),
                        false, Shapes.rounded(8.0f), null, null, border(colorFromInt(452984831), 1.0f),
                        UiSupport.rememberLambda(-793222539, ThumbnailContent(item, 1), composer), composer,
                        ((dirty shr 6) and 0xe) or 0x6180030, 180
                    )
                    ClothStatusIcon(item, boxScope.a(base, topEnd), composer, 8 or (dirty and 0xe))
                    // This branch closes three groups (the box, the column and the replace group)
                    // against two in the large branch, because it nests the box inside a column.
                    composer.endGroup(true)
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
                restartModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ThumbnailRestarter(item, large, onClick, restartModifier, changed, 1)
            }
        }

        /**
         * Draws one outfit slot. A card's color shows the empty, selected or plain state. The
         * image area shows the piece's image, or, when empty, a plus icon whose click calls onAdd.
         * A caption names the slot type. A present piece also gets a red remove badge at the top
         * end that passes the piece to onRemove. The six parameters use three change bits each,
         * starting at bit 1, and unreported ones are compared here.
         */
        @JvmStatic
        fun OutfitSlot(
            selected: Boolean,
            piece: OutfitPiece?,
            onClick: Action1,
            onRemove: Action1,
            onAdd: Action0,
            modifier: UiModifier,
            composer: UiComposer,
            changed: Int
        ) {
            val center = Alignments.CENTER
            composer.startRestartGroup(-755956623)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedFlag(selected)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(piece) else composer.changedInstance(piece)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onRemove)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onAdd)) 16384 else 8192)
            }
            val allDirty = if ((0x30000 and changed) == 0) dirty or (if (composer.changed(modifier)) 131072 else 65536) else dirty
            if ((0x12493 and allDirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val slotSize = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.m(modifier, 52.0f), 54.0f)
                val topStart = Alignments.TOP_START
                val outerPolicy = BoxLayouts.policy(topStart, false)
                val outerHash = composer.compoundKeyHash
                val outerLocals = composer.currentLocals()
                val outerModifier = ModifierMaterializer.materialize(composer, slotSize)
                val constructor = NodeSetters.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                ComposeNodes.set(composer, setPolicy, outerPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                ComposeNodes.set(composer, setLocals, outerLocals)
                val setHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    ComposeUtil.updateKeyHash(outerHash, composer, outerHash, setHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                ComposeNodes.set(composer, setModifier, outerModifier)
                val base = EmptyModifier.INSTANCE
                val cardPadding = androidx.compose.foundation.layout.a.l(base, 0.0f, 6.0f, 4.0f, 0.0f, 9)
                val fill: FillElement = androidx.compose.foundation.layout.d.c
                // Card color is EMPTY_SLOT when piece is null, else SELECTED when selected, else
                // SLOT_BG. An empty slot therefore ignores selected.
                val card = androidx.compose.foundation.a.b(
                    cardPadding.then(fill),
                    if (piece == null) Palette.EMPTY_SLOT else if (selected) Palette.SELECTED else Palette.SLOT_BG,
                    Shapes.rounded(8.0f)
                )
                val pieceDirty = allDirty and 0x70
                // pieceChanged is set when piece is known to have changed, or, with bit 0x40 set,
                // when changedInstance reports a new instance.
                val pieceChanged = if (pieceDirty != 32 && ((allDirty and 0x40) == 0 || !composer.changedInstance(piece))) 0 else 1
                val addDirty = allDirty and 0xe000
                // The card's click action is built from piece, onAdd and onClick, so a change to
                // any of them rebuilds it.
                val clickChanged = (if ((allDirty and 0x380) == 256) 1 else 0) or (pieceChanged or (if (addDirty == 16384) 1 else 0))
                var clickAction = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (clickChanged != 0 || clickAction === empty) {
                    clickAction = SlotClickAction(piece, onAdd, onClick, 7, false)
                    composer.updateRememberedValue(clickAction)
                }
                val clickable = androidx.compose.foundation.a.e(card, false, null, clickAction as Action0, 7)
                val columnPolicy = Columns.policy(columnArrangement, Alignments.START, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocals()
                val columnModifier = ModifierMaterializer.materialize(composer, clickable)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeNodes.set(composer, setPolicy, columnPolicy)
                ComposeNodes.set(composer, setLocals, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeUtil.updateKeyHash(columnHash, composer, columnHash, setHash)
                }
                ComposeNodes.set(composer, setModifier, columnModifier)
                val imageArea = androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.d.c(
                        androidx.compose.foundation.layout.a.l(base, 2.0f, 2.0f, 2.0f, 0.0f, 8)
                            .then(androidx.compose.foundation.layout.d.a),
                        34.0f
                    ),
                    Palette.SLOT_BG, Shapes.roundedTop(7.0f, 7.0f, 0.0f, 12)
                )
                // A selected slot wraps the image area in a second a.l call with the same
                // arguments as the first.
                val imageBox = if (selected) androidx.compose.foundation.layout.a.l(imageArea, 2.0f, 2.0f, 2.0f, 0.0f, 8) else imageArea
                val imagePolicy = BoxLayouts.policy(topStart, false)
                val imageHash = composer.compoundKeyHash
                val imageLocals = composer.currentLocals()
                val imageModifier = ModifierMaterializer.materialize(composer, imageBox)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeNodes.set(composer, setPolicy, imagePolicy)
                ComposeNodes.set(composer, setLocals, imageLocals)
                if (composer.inserting || composer.rememberedValue() != imageHash) {
                    ComposeUtil.updateKeyHash(imageHash, composer, imageHash, setHash)
                }
                ComposeNodes.set(composer, setModifier, imageModifier)
                val boxScope = androidx.compose.foundation.layout.b.a
                // For a present piece, a background drawable is drawn under the piece's async
                // image, both inside a box clipped to the top-rounded shape.
                if (piece != null) {
                    composer.startReplaceGroup(1727018806)
                    val clipped = Clipping.clip(fill, Shapes.roundedTop(6.0f, 6.0f, 0.0f, 12))
                    val innerPolicy = BoxLayouts.policy(topStart, false)
                    val innerHash = composer.compoundKeyHash
                    val innerLocals = composer.currentLocals()
                    val innerModifier = ModifierMaterializer.materialize(composer, clipped)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.set(composer, setPolicy, innerPolicy)
                    ComposeNodes.set(composer, setLocals, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerHash) {
                        ComposeUtil.updateKeyHash(innerHash, composer, innerHash, setHash)
                    }
                    ComposeNodes.set(composer, setModifier, innerModifier)
                    UiElements.image(
                        Painters.painterResource(R.drawable.selected_clothe_bg_transpariant, composer), null, fill, null,
                        ImageScales.FILL, 0.0f, composer, 25008, 104
                    )
                    AsyncImages.image(piece.image, fill, ImageFits.DEFAULT, null, composer, 25008, 48, 63464)
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1728423664)
                    val clipped = Clipping.clip(fill, Shapes.roundedTop(6.0f, 6.0f, 0.0f, 12))
                    // The empty image area has its own ClickAction around onAdd, rebuilt only when
                    // onAdd is known to have changed.
                    val addChanged = if (addDirty == 16384) 1 else 0
                    var addAction = composer.rememberedValue()
                    if (addChanged != 0 || addAction === empty) {
                        addAction = ClickAction(13, onAdd)
                        composer.updateRememberedValue(addAction)
                    }
                    val addClickable = androidx.compose.foundation.a.e(clipped, false, null, addAction as Action0, 7)
                    val innerPolicy = BoxLayouts.policy(topStart, false)
                    val innerHash = composer.compoundKeyHash
                    val innerLocals = composer.currentLocals()
                    val innerModifier = ModifierMaterializer.materialize(composer, addClickable)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.set(composer, setPolicy, innerPolicy)
                    ComposeNodes.set(composer, setLocals, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerHash) {
                        ComposeUtil.updateKeyHash(innerHash, composer, innerHash, setHash)
                    }
                    ComposeNodes.set(composer, setModifier, innerModifier)
                    val plusIcon = Painters.painterResource(R.drawable.ic_plus, composer)
                    val white = Palette.WHITE
                    IconViews.icon(plusIcon, null, androidx.compose.foundation.layout.d.i(boxScope.a(base, center), 16.0f), white, composer, 48, 0)
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
                composer.endGroup(true)
                val labelArea = ParentSize.matchParent(fill)
                val labelPolicy = BoxLayouts.policy(center, false)
                val labelHash = composer.compoundKeyHash
                val labelLocals = composer.currentLocals()
                val labelModifier = ModifierMaterializer.materialize(composer, labelArea)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeNodes.set(composer, setPolicy, labelPolicy)
                ComposeNodes.set(composer, setLocals, labelLocals)
                if (composer.inserting || composer.rememberedValue() != labelHash) {
                    ComposeUtil.updateKeyHash(labelHash, composer, labelHash, setHash)
                }
                ComposeNodes.set(composer, setModifier, labelModifier)
                val groupKey: Int
                val labelRes: Int
                // Caption and group key follow the slot type. null shows the add label, and
                // FULL_SET and TOP show their own labels. Every other type, including BOTTOM,
                // shows the bottom label. A distinct group key per case keeps each string's slot
                // separate.
                if (piece == null) {
                    groupKey = 939421645
                    labelRes = R.string.common_add
                } else {
                    val sourceType = piece.sourceType
                    if (sourceType == SourceType.FULL_SET) {
                        groupKey = 939424920
                        labelRes = R.string.home_tab_menu_fullset
                    } else if (sourceType == SourceType.TOP) {
                        groupKey = 939428372
                        labelRes = R.string.home_tab_menu_top
                    } else {
                        groupKey = 939430775
                        labelRes = R.string.home_tab_menu_bottom
                    }
                }
                val label = ComposeUtil.groupString(composer, groupKey, labelRes, composer, false)
                val captionStyle = (composer.consume(TextStyleLocals.LOCAL) as TextStyles).caption
                val labelSize = UiElements.sp(8)
                val bold = FontWeights.BOLD
                val white = Palette.WHITE
                Texts.text(
                    label, null, white, labelSize, null, bold, 0L, TextAlignment(3), 0L, 0, false, 0, 0, captionStyle,
                    composer, 199680, 0, 64978
                )
                composer.endGroup(true)
                composer.endGroup(true)
                // The remove badge appears only for a present piece. The empty else group keeps
                // the group count the same either way.
                if (piece != null) {
                    composer.startReplaceGroup(751027204)
                    val removeBackground = androidx.compose.foundation.a.b(
                        Clipping.clip(androidx.compose.foundation.layout.d.i(boxScope.a(base, Alignments.TOP_END), 16.0f), Shapes.CIRCLE),
                        Palette.RED, UiSupport.RECTANGLE
                    )
                    val removeDirty = if ((allDirty and 0x1c00) == 2048) 1 else 0
                    // Rebuilt when piece or onRemove has changed, so RemoveAction always pairs the
                    // current piece with the current onRemove.
                    val removeChanged = (if (pieceDirty != 32 && ((allDirty and 0x40) == 0 || !composer.changedInstance(piece))) 0 else 1) or removeDirty
                    var removeAction = composer.rememberedValue()
                    if (removeChanged != 0 || removeAction === empty) {
                        removeAction = RemoveAction(6, onRemove, piece)
                        composer.updateRememberedValue(removeAction)
                    }
                    val removeClickable = androidx.compose.foundation.a.e(removeBackground, false, null, removeAction as Action0, 7)
                    val removePolicy = BoxLayouts.policy(center, false)
                    val removeHash = composer.compoundKeyHash
                    val removeLocals = composer.currentLocals()
                    val removeModifier = ModifierMaterializer.materialize(composer, removeClickable)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.set(composer, setPolicy, removePolicy)
                    ComposeNodes.set(composer, setLocals, removeLocals)
                    if (composer.inserting || composer.rememberedValue() != removeHash) {
                        ComposeUtil.updateKeyHash(removeHash, composer, removeHash, setHash)
                    }
                    ComposeNodes.set(composer, setModifier, removeModifier)
                    val iconSize = androidx.compose.foundation.layout.d.i(base, 10.0f)
                    IconViews.icon(Painters.painterResource(R.drawable.minus, composer), null, iconSize, white, composer, 432, 0)
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(751618219)
                    composer.endGroup(false)
                }
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SlotRestarter(selected, piece, onClick, onRemove, onAdd, modifier, changed)
            }
        }

        // Builds a color value without clamping the components
        @JvmStatic
        fun colorUnchecked(red: Float, green: Float, blue: Float, alpha: Float, space: ColorSpaceRef): Long {
            // The sRGB path packs 8-bit channels like colorOf but without clamping, so every input
            // must already lie in 0..1. A red of 1.5 would give 383, whose ninth bit lands in the
            // alpha field.
            if (space.isSrgb()) {
                val hash = ColorValues.hashSeed
                return (
                    ((alpha * 255.0f + 0.5f).toInt() shl 24) or ((red * 255.0f + 0.5f).toInt() shl 16) or
                        ((green * 255.0f + 0.5f).toInt() shl 8) or (255.0f * blue + 0.5f).toInt()
                    ).toLong() shl 32
            }
            // The non-sRGB path converts red, green and blue to half floats with the same bit
            // steps as colorOf, without clamping to the space's ranges. NaN and infinity keep
            // their special encodings.
            val redBits = java.lang.Float.floatToRawIntBits(red)
            val redSign = redBits ushr 31
            var redExp = (redBits ushr 23) and 0xff
            val redMantissa = redBits and 0x7fffff
            val redOut: Int
            val redHalfBits: Int
            if (redExp == 255) {
                redOut = if (redMantissa != 0) 512 else 0
                redExp = 31
                redHalfBits = redOut or ((redSign shl 15) or (redExp shl 10))
            } else {
                redExp -= 112
                if (redExp >= 31) {
                    redExp = 49
                    redOut = 0
                    redHalfBits = redOut or ((redSign shl 15) or (redExp shl 10))
                } else if (redExp <= 0) {
                    if (redExp >= -10) {
                        val shifted = (redMantissa or 0x800000) shr (1 - redExp)
                        redOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        redExp = 0
                    } else {
                        redOut = 0
                        redExp = 0
                    }
                    redHalfBits = redOut or ((redSign shl 15) or (redExp shl 10))
                } else {
                    redOut = redMantissa shr 13
                    if ((redBits and 0x1000) != 0) {
                        redHalfBits = (((redExp shl 10) or redOut) + 1) or (redSign shl 15)
                    } else {
                        redHalfBits = redOut or ((redSign shl 15) or (redExp shl 10))
                    }
                }
            }
            val redHalf = redHalfBits.toShort()
            val greenBits = java.lang.Float.floatToRawIntBits(green)
            val greenSign = greenBits ushr 31
            var greenExp = (greenBits ushr 23) and 0xff
            val greenMantissa = greenBits and 0x7fffff
            val greenOut: Int
            val greenHalfBits: Int
            if (greenExp == 255) {
                greenOut = if (greenMantissa != 0) 512 else 0
                greenExp = 31
                greenHalfBits = greenOut or ((greenSign shl 15) or (greenExp shl 10))
            } else {
                greenExp -= 112
                if (greenExp >= 31) {
                    greenExp = 49
                    greenOut = 0
                    greenHalfBits = greenOut or ((greenSign shl 15) or (greenExp shl 10))
                } else if (greenExp <= 0) {
                    if (greenExp >= -10) {
                        val shifted = (greenMantissa or 0x800000) shr (1 - greenExp)
                        greenOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        greenExp = 0
                    } else {
                        greenOut = 0
                        greenExp = 0
                    }
                    greenHalfBits = greenOut or ((greenSign shl 15) or (greenExp shl 10))
                } else {
                    greenOut = greenMantissa shr 13
                    if ((greenBits and 0x1000) != 0) {
                        greenHalfBits = (((greenExp shl 10) or greenOut) + 1) or (greenSign shl 15)
                    } else {
                        greenHalfBits = greenOut or ((greenSign shl 15) or (greenExp shl 10))
                    }
                }
            }
            val greenHalf = greenHalfBits.toShort()
            val blueBits = java.lang.Float.floatToRawIntBits(blue)
            val blueSign = blueBits ushr 31
            var blueExp = (blueBits ushr 23) and 0xff
            val blueMantissa = 0x7fffff and blueBits
            var blueOutExp = 49
            var blueOut = 0
            val blueHalfBits: Int
            if (blueExp == 255) {
                blueOut = if (blueMantissa == 0) 0 else 512
                blueOutExp = 31
                blueHalfBits = (blueSign shl 15) or (blueOutExp shl 10) or blueOut
            } else {
                blueExp -= 112
                if (blueExp < 31) {
                    if (blueExp <= 0) {
                        if (blueExp >= -10) {
                            val shifted = (blueMantissa or 0x800000) shr (1 - blueExp)
                            blueOutExp = 0
                            blueOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        } else {
                            blueOutExp = 0
                        }
                        blueHalfBits = (blueSign shl 15) or (blueOutExp shl 10) or blueOut
                    } else {
                        blueOut = blueMantissa shr 13
                        if ((blueBits and 0x1000) != 0) {
                            blueHalfBits = (((blueExp shl 10) or blueOut) + 1) or (blueSign shl 15)
                        } else {
                            blueOutExp = blueExp
                            blueHalfBits = (blueSign shl 15) or (blueOutExp shl 10) or blueOut
                        }
                    }
                } else {
                    blueHalfBits = (blueSign shl 15) or (blueOutExp shl 10) or blueOut
                }
            }
            // Only alpha is clamped here, to 0..1 before the 10-bit scale, and the space id is
            // masked to its low 6 bits. All fields otherwise sit where colorOf puts them.
            val packed = ((blueHalfBits.toShort().toLong() and 0xffffL) shl 16) or
                (((redHalf.toLong() and 0xffffL) shl 48) or ((greenHalf.toLong() and 0xffffL) shl 32)) or
                (((Math.max(0.0f, Math.min(alpha, 1.0f)) * 1023.0f + 0.5f).toInt().toLong() and 0x3ffL) shl 6) or
                (space.id.toLong() and 0x3fL)
            val hash = ColorValues.hashSeed
            return packed
        }

        /**
         * Shows a NoticeCard whose title and body depend on the item's type. UnclearItem gets the
         * warning text, NsfwItem the NSFW error text, and NotClothItem the not-cloth error text.
         * Any other item, including null, shows nothing inside an empty group.
         */
        @JvmStatic
        fun ClothCheckNotice(item: UploadItem?, modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-932914712)
            val dirty = (if (composer.changedInstance(item)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else if (item is UnclearItem) {
                composer.startReplaceGroup(271350069)
                // (dirty shl 3) and 0x380 moves modifier's bits from this function's second slot
                // (bits 4..6) to NoticeCard's third slot (bits 7..9).
                NoticeCard(
                    StringResources.get(R.string.popup_cloth_check_warning_title, composer),
                    StringResources.get(R.string.popup_cloth_check_warning_body_unclear_cloth, composer),
                    modifier, composer, (dirty shl 3) and 0x380
                )
                composer.endGroup(false)
            } else if (item is NsfwItem) {
                composer.startReplaceGroup(271621133)
                NoticeCard(
                    StringResources.get(R.string.popup_error_clothes_input_check_nsfw_title, composer),
                    StringResources.get(R.string.popup_error_clothes_input_check_nsfw_body, composer),
                    modifier, composer, (dirty shl 3) and 0x380
                )
                composer.endGroup(false)
            } else if (item is NotClothItem) {
                composer.startReplaceGroup(271911293)
                NoticeCard(
                    StringResources.get(R.string.popup_cloth_check_error_title, composer),
                    StringResources.get(R.string.popup_cloth_check_error_body_not_cloth, composer),
                    modifier, composer, (dirty shl 3) and 0x380
                )
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(1117157420)
                composer.endGroup(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = NoticeRestarter(item, changed, 8, modifier)
            }
        }

        /**
         * Renders a card with 12-radius rounded corners and a container color from colorFromLong,
         * holding NoticeContent with title and body. title, body and modifier each use three
         * change bits. The card receives modifier's bits moved down to its first slot by shifting
         * right 6.
         */
        @JvmStatic
        fun NoticeCard(title: String, body: String, modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-156054014)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(body)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            // 0x93 selects bit 0 and the "unchanged" bit of each of the three slots. 146 means all
            // three are unchanged with bit 0 clear.
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                ComposeNodes.card(
                    modifier, Shapes.rounded(12.0f), Defaults.cardColors(colorFromLong(4281745746L), composer, 24582), null, null,
                    UiSupport.rememberLambda(-318861580, NoticeContent(5, title, body), composer), composer,
                    ((dirty shr 6) and 0xe) or 0x30000, 24
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = NoticeCardRestarter(title, body, modifier, changed, 6)
            }
        }

        // Routes the view's click listener through a tracking listener, once per view
        @JvmStatic
        fun attachClickListener(view: View, hostView: View?, eventName: String) {
            // The view's hashCode is the key for the once-per-view check, so two distinct views
            // with equal hash codes share one entry and the second view is skipped.
            val hashCode = view.hashCode()
            val hashes = TrackingClickListener.attachedHashes
            val shielded = CrashShield.crashingObjects.contains(TrackingClickListener::class.java)
            var addTarget: HashSet<Any?>? = null
            val attached: HashSet<Any?>?
            if (!shielded) {
                attached = try {
                    TrackingClickListener.attachedHashes
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(TrackingClickListener::class.java, e)
                    null
                }
            } else {
                attached = null
            }
            // A recorded hash means a tracking listener was already attached, so nothing is
            // wrapped a second time.
            if (attached != null && !attached.contains(hashCode)) {
                val injector = ListenerInjector.INSTANCE
                val listener = TrackingClickListener(view, hostView, eventName)
                if (!CrashShield.crashingObjects.contains(ListenerInjector::class.java)) {
                    var infoField: Field? = null
                    try {
                        var clickField: Field?
                        try {
                            // Reads View's private mListenerInfo field and its nested
                            // mOnClickListener field through reflection, so the listener can be
                            // replaced inside the existing info object. If either class or field
                            // is missing, the code falls back to setOnClickListener.
                            infoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo")
                            clickField = Class.forName("android.view.View\$ListenerInfo")
                                .getDeclaredField("mOnClickListener")
                        } catch (e: ClassNotFoundException) {
                            clickField = null
                        } catch (e: NoSuchFieldException) {
                            clickField = null
                        }
                        if (infoField != null && clickField != null) {
                            infoField.isAccessible = true
                            clickField.isAccessible = true
                            var listenerInfo: Any? = null
                            try {
                                infoField.isAccessible = true
                                listenerInfo = infoField.get(view)
                            } catch (e: IllegalAccessException) {
                            }
                            // A view that has never had a listener may have no ListenerInfo yet.
                            // setOnClickListener creates one instead of the code writing into
                            // null.
                            if (listenerInfo == null) {
                                view.setOnClickListener(listener)
                            } else {
                                clickField.set(listenerInfo, listener)
                            }
                        } else {
                            view.setOnClickListener(listener)
                        }
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ListenerInjector::class.java, e)
                    }
                }
                if (!CrashShield.crashingObjects.contains(TrackingClickListener::class.java)) {
                    try {
                        addTarget = TrackingClickListener.attachedHashes
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(TrackingClickListener::class.java, e)
                    }
                }
                // The hash is recorded after the attempt whether or not the reflection path
                // worked, so a failed injection is not retried for this view.
                addTarget!!.add(hashCode)
            }
        }

        // Opus codec initialization data: header, pre-skip in nanoseconds and seek pre-roll
        @JvmStatic
        fun opusInitData(header: ByteArray): ArrayList<Any?> {
            // Pre-skip is a little-endian 16-bit sample count in header bytes 10 and 11, converted
            // at 48000 samples per second. Example: 312 samples gives 312 * 1000000000 / 48000 =
            // 6500000 ns. The header must hold at least 12 bytes.
            val preSkipNs = (((header[11].toInt() and 0xff) shl 8) or (header[10].toInt() and 0xff)) * 1000000000L / 48000L
            val list = ArrayList<Any?>(3)
            list.add(header)
            // Both timings are stored as 8-byte longs in native byte order. The seek pre-roll is
            // fixed at 80000000 ns, which is 80 ms.
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array())
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
            return list
        }

        /**
         * A CachedNamesDescriptor returns its own name set directly. Otherwise every element name
         * is collected into a new HashSet sized to the element count, so duplicate names collapse
         * and order is not kept.
         */
        @JvmStatic
        fun elementNames(descriptor: Descriptor): Set<*> {
            if (descriptor is CachedNamesDescriptor) {
                return descriptor.serialNames()
            }
            val set = HashSet<Any?>(descriptor.elementCount())
            val count = descriptor.elementCount()
            for (i in 0 until count) {
                set.add(descriptor.elementName(i))
            }
            return set
        }

        /**
         * Exposes flow as Compose state. The state is seeded once with flow.value, and a produce
         * effect runs the RepeatOnLifecycle collector built from the lifecycle, STARTED, an empty
         * context and flow. The collector is rebuilt, and the effect relaunched, when any of those
         * four keys changes.
         */
        @JvmStatic
        fun collectAsStateWithLifecycle(flow: StateFlowRef, composer: UiComposer): StateBox {
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            val owner = composer.consume(LifecycleLocals.LOCAL_OWNER) as LifecycleOwnerRef
            val initial = flow.value
            val lifecycle: LifecycleRef = owner.lifecycle
            keys[1] = lifecycle
            val minState = LifecycleState.STARTED
            keys[2] = minState
            val context = EmptyContexts.INSTANCE
            keys[3] = context
            val keysChanged = composer.changedInstance(lifecycle) or composer.changed(minState) or
                composer.changedInstance(context) or composer.changedInstance(flow)
            var collector = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            if (keysChanged || collector === empty) {
                val created = RepeatOnLifecycle(lifecycle, minState, context, flow, null, 9)
                composer.updateRememberedValue(created)
                collector = created
            }
            val collectBlock = collector as SuspendBlock
            var rememberedState = composer.rememberedValue()
            // The state is created only once, so later values of flow reach it only through the
            // collector, never by re-seeding.
            if (rememberedState === empty) {
                rememberedState = States.mutableStateOf(initial, StatePolicies.STRUCTURAL)
                composer.updateRememberedValue(rememberedState)
            }
            val state = rememberedState as StateBox
            // A copy of keys is passed, so the effect compares the key values as they were at this
            // composition.
            val effectKeys = Arrays.copyOf(keys, 4)
            val blockChanged = composer.changedInstance(collectBlock)
            var producer = composer.rememberedValue()
            if (blockChanged || producer === empty) {
                producer = ProduceStateEffect(collectBlock, state, null, 2)
                composer.updateRememberedValue(producer)
            }
            Effects.launchedKeys(effectKeys, producer as SuspendBlock, composer)
            return state
        }

        /**
         * Returns a fresh array of the list's descriptors, or the shared EMPTY_DESCRIPTORS for a
         * null or empty list.
         */
        @JvmStatic
        fun toDescriptorArray(list: List<*>?): Array<Descriptor> {
            var source: List<*>? = list
            val collection = source as Collection<*>?
            if (collection == null || collection.isEmpty()) {
                source = null
            }
            if (source != null) {
                val descriptors = (source as Collection<Descriptor>).toTypedArray()
                if (descriptors != null) {
                    return descriptors
                }
            }
            return EMPTY_DESCRIPTORS
        }

        /**
         * Composites color over background using the "over" rule in background's color space. The
         * result alpha is bgA * (1 - fgA) + fgA, and each channel is the alpha-weighted sum
         * divided by that alpha. Example: red at alpha 0.5 over opaque white gives alpha 1, red 1
         * and green and blue 0.5.
         */
        @JvmStatic
        fun compositeOver(color: Long, background: Long): Long {
            val converted = ColorValues.convert(color, ColorValues.colorSpace(background))
            val backgroundAlpha = ColorValues.alpha(background)
            val foregroundAlpha = ColorValues.alpha(converted)
            val remaining = 1.0f - foregroundAlpha
            val outAlpha = backgroundAlpha * remaining + foregroundAlpha
            val foregroundRed = ColorValues.red(converted)
            val backgroundRed = ColorValues.red(background)
            // An outAlpha of 0 would divide by zero, so fully transparent results get 0 in every
            // channel.
            val outRed = if (outAlpha == 0.0f) 0.0f else (backgroundRed * backgroundAlpha * remaining + foregroundRed * foregroundAlpha) / outAlpha
            val foregroundGreen = ColorValues.green(converted)
            val backgroundGreen = ColorValues.green(background)
            val outGreen = if (outAlpha == 0.0f) 0.0f else (backgroundGreen * backgroundAlpha * remaining + foregroundGreen * foregroundAlpha) / outAlpha
            val foregroundBlue = ColorValues.blue(converted)
            val backgroundBlue = ColorValues.blue(background)
            return colorUnchecked(
                outRed, outGreen,
                if (outAlpha != 0.0f) (backgroundBlue * backgroundAlpha * remaining + foregroundBlue * foregroundAlpha) / outAlpha else 0.0f,
                outAlpha, ColorValues.colorSpace(background)
            )
        }

        /**
         * Turns drawable.current into a BitmapResource. A BitmapDrawable's bitmap is used
         * directly. An Animatable gives null. Anything else is drawn into a pool bitmap at its
         * intrinsic size, or at the requested size when no intrinsic size exists. Int.MIN_VALUE
         * stands for an unknown requested dimension.
         */
        @JvmStatic
        fun drawableToBitmap(pool: BitmapPool, drawable: Drawable, width: Int, height: Int): BitmapResource? {
            var targetWidth = width
            var targetHeight = height
            val current = drawable.current
            val isBitmapDrawable = current is BitmapDrawable
            var usePool = 0
            val bitmap: Bitmap?
            if (isBitmapDrawable) {
                bitmap = (current as BitmapDrawable).bitmap
            } else if (current !is Animatable) {
                // Without a requested width and without an intrinsic width there is no width to
                // draw at, so null is returned.
                if (targetWidth == Int.MIN_VALUE && current.intrinsicWidth <= 0) {
                    if (Log.isLoggable("DrawableToBitmap", 5)) {
                        current.toString()
                    }
                    bitmap = null
                } else if (targetHeight != Int.MIN_VALUE || current.intrinsicHeight > 0) {
                    // Intrinsic sizes win over the requested ones: a drawable with intrinsic size
                    // 24x24, requested at 100x100, is drawn at 24x24.
                    if (current.intrinsicWidth > 0) {
                        targetWidth = current.intrinsicWidth
                    }
                    if (current.intrinsicHeight > 0) {
                        targetHeight = current.intrinsicHeight
                    }
                    // Drawing happens under the shared BITMAP_LOCK, and the canvas is detached
                    // from the bitmap before the lock is released in finally.
                    val lock: Lock = DrawLocks.BITMAP_LOCK
                    lock.lock()
                    val drawn: Bitmap = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                    bitmap = drawn
                    try {
                        val canvas = Canvas(drawn)
                        current.setBounds(0, 0, targetWidth, targetHeight)
                        current.draw(canvas)
                        canvas.setBitmap(null)
                    } finally {
                        lock.unlock()
                    }
                } else {
                    if (Log.isLoggable("DrawableToBitmap", 5)) {
                        current.toString()
                    }
                    bitmap = null
                }
                // Every non-Animatable path marks the result as pool-owned, including the null
                // cases above.
                usePool = 1
            } else {
                bitmap = null
            }
            // Bitmaps drawn here come from pool and are wrapped with pool. A BitmapDrawable's own
            // bitmap, or an Animatable's null, is wrapped with NO_RECYCLE_POOL instead.
            return BitmapResource.obtain(if (usePool == 0) NO_RECYCLE_POOL else pool, bitmap)
        }

        /**
         * Copies state with optional overrides. Mask bit 1 keeps the current value, and bit 2
         * keeps the current velocity; otherwise the given value or velocity is used. The
         * converter, both timestamps and the running flag are always carried over, so mask 3 gives
         * an exact copy.
         */
        @JvmStatic
        fun copyState(state: AnimState, value: Float, velocity: Float, mask: Int): AnimState {
            val newValue = if ((mask and 1) != 0) (state.valueState.value as Number).toFloat() else value
            val newVelocity = if ((mask and 2) != 0) (state.velocity as FloatVelocity).value else velocity
            val lastFrameTime = state.lastFrameTime
            val finishedTime = state.finishedTime
            val isRunning = state.isRunning
            return AnimState(state.converter, newValue, FloatVelocity(newVelocity), lastFrameTime, finishedTime, isRunning)
        }
    }
}
