/*
 * Loads one image request as a resumable coroutine. It fetches the data, decodes it when the fetch
 * returns an s16 instead of a finished dp1, and prepares the bitmap for drawing. It then registers
 * the bitmap with the engine's counter, writes it to the memory cache when allowed, and returns a
 * d86 holding the drawable, the request and metadata. The hb5 holders are read into fields at
 * label 0, so later resumes can use them. label moves to 1 before the fetch and to 2 before
 * decoding; label 3 resumes after a transformation.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.memory.MemoryCache
import coil.size.Size
import okhttp3.Headers
import java.io.Closeable

/**
 * create makes a new instance for each invocation: the constructor arguments are shared between
 * instances, while the fields below keep one run's progress between suspensions.
 */
class ImageRequestLoader(
    val engine: kw1,
    val requestRef: hb5,
    val targetRef: hb5,
    val fetchRef: hb5,
    val fetcherRef: hb5,
    val bitmapHolder: u10,
    val sizeRef: hb5,
    val eventListenerRef: hb5,
    val cacheKeyRef: hb5,
    completion: b11?
) : l96(2, completion), sk2 {
    /**
     * Consulted only on the label-3 path; its b and c are copied into the outcome once the last
     * transformation completes.
     */
    var pendingResult: dp1? = null
    var transformations: List<*>? = null
    var bitmap: Bitmap? = null
    /**
     * Reset to 0 before fetching; decoder selection treats attempt 0 as a special case.
     */
    var attempt = 0
    /**
     * Index of the transformation just applied; the label-3 path finishes once index + 1 reaches
     * transformCount.
     */
    var transformIndex = 0
    var transformCount = 0
    var label = 0

    var scope: f31? = null
    var savedScope: f31? = null
    lateinit var imageLoader: kw1
    var data: Any? = null
    lateinit var fetcher: j22
    lateinit var request: ky2
    lateinit var size: Size
    lateinit var eventListener: ky1
    /**
     * Set to this and passed to the decoder, so its result resumes this machine at label 2.
     */
    var continuation: ImageRequestLoader? = null
    lateinit var options: qk4
    var fetchResult: g22? = null
    var decoder: Any? = null
    var transformLoader: kw1? = null

    /**
     * Copies every constructor argument into a fresh loader bound to completion and stores value
     * as its scope; invoke then starts it with unit.
     */
    override fun create(value: Any?, completion: b11): b11 {
        val loader = ImageRequestLoader(engine, requestRef, targetRef, fetchRef, fetcherRef, bitmapHolder, sizeRef, eventListenerRef, cacheKeyRef, completion)
        loader.scope = value as f31?

        return loader
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as b11) as ImageRequestLoader).invokeSuspend(wv6.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = g31.COROUTINE_SUSPENDED
        val outcome: dp1
        // On the last transformation, the produced bitmap is wrapped in a BitmapDrawable using the
        // request's resources.
        if (label == 3) {
            gd0.A(result)
            val transformed = result as Bitmap
            oo6.q(context)
            val nextIndex = transformIndex + 1
            if (nextIndex >= transformCount) {
                val resources: Resources = request.a.resources
                val drawable = BitmapDrawable(resources, transformed)
                val previous = pendingResult!!
                outcome = dp1(drawable, previous.b, previous.c)
            } else {
                if (transformations!![nextIndex] != null) {
                    if4.f()
                    return null
                }
                val registry = transformLoader!!.b
                transformIndex = nextIndex
                label = 3
                throw NullPointerException()
            }
        } else {
            when (label) {
                0 -> {
                    gd0.A(result)
                    savedScope = scope
                    val placeholder = (requestRef.a as ky2).b
                    val counter = engine.c
                    // The placeholder's bitmap is registered with the counter using false before
                    // loading; the result bitmap is later registered using true.
                    if (placeholder is BitmapDrawable) {
                        val placeholderBitmap = placeholder.bitmap
                        if (placeholderBitmap != null) {
                            counter.e(placeholderBitmap, false)
                        }
                    } else if (placeholder is Bitmap) {
                        counter.e(placeholder, false)
                    }
                    val cachedValue = targetRef.a as x85?
                    if (cachedValue != null) {
                        engine.c.b(cachedValue.b())
                    }

                    imageLoader = engine
                    data = fetchRef.a
                    fetcher = fetcherRef.a as j22
                    request = requestRef.a as ky2
                    size = sizeRef.a as Size
                    eventListener = eventListenerRef.a as ky1
                    val configChecker = imageLoader.f
                    val useRequestSetting = imageLoader.g.c
                    var config: Bitmap.Config = request.j
                    // The request's config is kept only if ye5.b accepts it for the request and
                    // the config checker accepts the size; otherwise ARGB_8888 is used.
                    if (!ye5.b(request, config) || !configChecker.a.o(size)) {
                        config = Bitmap.Config.ARGB_8888
                    }
                    // Example: when imageLoader.g.c is false the flags are 4, whatever request.s
                    // holds.
                    val optionFlags = if (useRequestSetting) request.s else 4
                    // ALPHA_8 is never allowed here, whatever request.l says.
                    val configAllowed = request.l && config != Bitmap.Config.ALPHA_8
                    options = qk4(request.a, config, request.o, j63.u(request), configAllowed, request.d, request.e, request.q, request.r, optionFlags)
                    val registry = imageLoader.b
                    attempt = 0
                    continuation = this
                    // label becomes 1 before the fetch, so a suspended fetch resumes in the
                    // label-1 branch with its g22.
                    label = 1
                    val fetched = fetcher.c(registry, data, size, options, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                    fetchResult = fetched as g22?
                }
                1 -> {
                    gd0.A(result)
                    fetchResult = result as g22?
                }
                2 -> {
                    // Resumed after decoding; the result is checked below.
                }
                else -> {
                    tp1.t("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // Both the fresh path and the resumed fetch and decode paths continue here; a null
            // fetchResult throws.
            val fetched: g22 = fetchResult!!
            val drawable: dp1
            // A fetch that already yields a dp1 is used as it is; any other result that is not an
            // s16 goes to tp1.g and returns null.
            if (fetched !is s16) {
                if (fetched is dp1) {
                    drawable = fetched
                } else {
                    tp1.g()
                    return null
                }
            } else {
                val decodeResult = try {
                    val decoded: Any?
                    if (label == 2) {
                        gd0.A(result)
                        decoded = result
                    } else {
                        oo6.q(context)
                        // Example: on attempt 0 with no request.c and t21.c(request.q) false,
                        // dv1.c is used; otherwise dh3.U chooses from imageLoader.a, request.b and
                        // the fetched a and b.
                        val selected: dc1 = if (attempt == 0 && request.c == null && !t21.c(request.q)) {
                            dv1.c
                        } else {
                            dh3.U(imageLoader.a, request.b, fetched.a, fetched.b)
                        }
                        val registry = imageLoader.b
                        val source = fetched.a
                        decoder = selected
                        label = 2
                        decoded = selected.b(registry, source, size, options, continuation)
                        if (decoded === suspended) {
                            return suspended
                        }
                    }
                    // The decode result must be an ac1; its a and b, together with the fetch's c,
                    // form the dp1.
                    decoded as ac1
                } catch (error: Throwable) {
                    // Close the fetched source before rethrowing.
                    val source: Closeable = fetched.a
                    val headers: Headers = g.a
                    try {
                        source.close()
                    } catch (closeError: RuntimeException) {
                        throw closeError
                    } catch (closeError: Exception) {
                    }
                    throw error
                }
                drawable = dp1(decodeResult.a, decodeResult.b, fetched.c)
            }
            oo6.q(context)
            outcome = drawable
        }

        val image: Drawable = outcome.a
        val preparedDrawable = image as? BitmapDrawable
        // Bitmaps are prepared for drawing before the result is returned.
        if (preparedDrawable != null) {
            val preparedBitmap = preparedDrawable.bitmap
            if (preparedBitmap != null) {
                preparedBitmap.prepareToDraw()
            }
        }

        val resultDrawable: Drawable = outcome.a
        val isSampled = outcome.b
        val dataSource = outcome.c
        val counter = engine.c
        val isBitmapDrawable = resultDrawable is BitmapDrawable
        val countedDrawable = if (!isBitmapDrawable) null else resultDrawable as BitmapDrawable
        val resultBitmap: Bitmap? = if (countedDrawable != null) countedDrawable.bitmap else null
        // The result bitmap is registered with counter.e using true, then passed to counter.d.
        if (resultBitmap != null) {
            counter.e(resultBitmap, true)
            counter.d(resultBitmap)
        }

        val loader = engine
        val finalRequest = requestRef.a as ky2
        val memoryKey = cacheKeyRef.a as MemoryCache.Key?
        val memoryCached: Boolean
        // The bitmap goes into the memory cache only when t21.c accepts request.q, a key exists
        // and the drawable holds a bitmap.
        if (t21.c(finalRequest.q) && memoryKey != null) {
            val cacheDrawable = if (!isBitmapDrawable) null else resultDrawable as BitmapDrawable
            val cacheBitmap: Bitmap? = if (cacheDrawable != null) cacheDrawable.bitmap else null
            if (cacheBitmap != null) {
                loader.d.s(memoryKey, cacheBitmap, isSampled)
                memoryCached = true
            } else {
                memoryCached = false
            }
        } else {
            memoryCached = false
        }

        val resultRequest = requestRef.a as ky2?
        val resultKey = cacheKeyRef.a as MemoryCache.Key?
        val key = if (memoryCached) resultKey else null
        val hasBitmap = (bitmapHolder.f as Bitmap?) != null
        val metadata = oy2(key, isSampled, dataSource, hasBitmap)

        return d86(resultDrawable, resultRequest, metadata)
    }
}
