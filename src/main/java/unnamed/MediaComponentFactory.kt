/*
 * Implements many callback interfaces in one class, and the integer kind picks the behaviour
 * wherever methods differ. The format methods all key off Format.sampleMimeType, so
 * supportsFormat, cueReplacementBehavior, createDecoder and create(format) must agree on the same
 * MIME strings. Unknown types are logged and give 0 or null. The companion holds shared instances
 * and two helpers: one builds a file-backed preference store, and one converts lengths to whole
 * pixels.
 */
package unnamed

import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.media3.common.Format
import com.appsflyer.AppsFlyerConversionListener
import java.io.File
import java.util.concurrent.Executor
import okhttp3.ResponseBody

class MediaComponentFactory(val kind: Int) : MetadataDecoderProvider, ComponentProvider, ListenerLifecycle, LoaderFactory, ScaleStrategy, SubtitleParserProvider, AppsFlyerConversionListener, BodyConverter, Shape, TimeSource {
    /**
     * Removal is a no-op, so a listener added here is started and never stopped by this class.
     */
    override fun removeListener(listener: LifecycleCallback) {
    }

    // Kind 3 answers for metadata formats, every other kind for subtitle formats.
    override fun supportsFormat(format: Format): Boolean {
        val type = format.sampleMimeType
        return when (kind) {
            3 ->
                type == "application/id3"
                    || type == "application/x-emsg"
                    || type == "application/x-scte35"
                    || type == "application/x-icy"
                    || type == "application/vnd.dvb.ait"
            else ->
                type == "text/x-ssa"
                    || type == "text/vtt"
                    || type == "application/x-mp4-vtt"
                    || type == "application/x-subrip"
                    || type == "application/x-quicktime-tx3g"
                    || type == "application/pgs"
                    || type == "application/dvbsubs"
                    || type == "application/ttml+xml"
        }
    }

    /**
     * Returns 1 for SSA, SubRip, TTML and WebVTT, and 2 for tx3g, PGS, DVB and MP4 VTT. Any other
     * type, or a missing one, is logged and returns 0.
     */
    override fun cueReplacementBehavior(format: Format): Int {
        val type = format.sampleMimeType
        return when (type) {
            "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> 1
            "text/vtt" -> 1
            "application/x-quicktime-tx3g", "application/pgs", "application/dvbsubs", "application/x-mp4-vtt" -> 2
            null -> {
                Logger3.error(CompositionHelper.concat("Unsupported MIME type: ", type))
                0
            }
            else -> {
                Logger3.error(CompositionHelper.concat("Unsupported MIME type: ", type))
                0
            }
        }
    }

    override fun addListener(listener: LifecycleCallback) {
        listener.onStart()
    }

    /**
     * Null passes through, but a non-null value that is not a ResponseBody makes the cast throw
     * ClassCastException.
     */
    override fun convert(value: Any?): Any? = value as ResponseBody?

    // Shrinks the source to fit the destination, never enlarges it.
    override fun computeScaleFactor(from: Long, to: Long): Long {
        // A source already within the target on both axes keeps scale 1 and is never enlarged.
        if (TimeUtils.width(from) <= TimeUtils.width(to) && TimeUtils.height(from) <= TimeUtils.height(to)) {
            return ComposeUtils.scaleFactor(1f, 1f)
        }
        // The tighter axis sets the scale for both axes, which keeps the aspect ratio. For
        // example, a 400x200 source into 200x200 gives min(0.5, 1.0) = 0.5.
        val scale = minOf(
            TimeUtils.width(to) / TimeUtils.width(from),
            TimeUtils.height(to) / TimeUtils.height(from)
        )
        return ComposeUtils.scaleFactor(scale, scale)
    }

    override fun now(): Long = System.currentTimeMillis()

    override fun create(holder: ContextHolder): Any {
        // The executor is looked up under the LightweightQualifier key, and a missing or
        // non-Executor entry makes the cast throw.
        val executor = holder.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java)) as Executor
        return ExecutorDispatchers.from(executor)
    }

    /**
     * Handles the same five types that kind 3 accepts in supportsFormat; any other type is logged
     * and returns null.
     */
    fun createDecoder(format: Format): Coroutines? {
        val type = format.sampleMimeType
        return when (type) {
            "application/id3" -> Id3MetadataDecoder(null)
            "application/x-emsg" -> EmsgMetadataDecoder()
            "application/x-scte35" -> Scte35MetadataDecoder()
            "application/x-icy" -> IcyMetadataDecoder()
            "application/vnd.dvb.ait" -> AitMetadataDecoder()
            else -> {
                Logger3.error(CompositionHelper.concat("Attempted to create decoder for unsupported MIME type: ", type))
                null
            }
        }
    }

    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): TransitionResult {
        // The outline is a rectangle from the origin spanning the full size, whatever the layout
        // direction or density.
        return TransitionWrapper(ComposeSetter.rect(0L, size))
    }

    override fun create(format: Format): CueParser? {
        val type = format.sampleMimeType
        val initData = format.initializationData
        // The tx3g, SSA and DVB parsers receive the format's initializationData, and the other
        // parsers are built without it.
        return when (type) {
            "text/vtt" -> WebVttSubtitleParser()
            "application/x-subrip" -> SubRipSubtitleParser()
            "application/x-quicktime-tx3g" -> Tx3gSubtitleParser(initData)
            "application/x-mp4-vtt" -> Mp4VttSubtitleParser(1)
            "text/x-ssa" -> SsaSubtitleParser(initData)
            "application/ttml+xml" -> TtmlSubtitleParser()
            "application/dvbsubs" -> DvbSubtitleParser(initData)
            "application/pgs" -> PgsSubtitleParser(11)
            else -> {
                Logger3.error(CompositionHelper.concat("Unsupported MIME type: ", type))
                null
            }
        }
    }

    override fun build(factory: MultiLoaderFactory): ResourceLoader {
        // Kind 7 ignores the factory, and every other kind delegates to the factory's
        // Uri-to-ParcelFileDescriptor loader.
        return when (kind) {
            7 -> LoaderAdapter(ColorScheme(7), 0)
            else -> DelegatingLoader(factory.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
        }
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        // Null attribution data is ignored; otherwise the whole map is logged at debug level.
        if (attributionData != null) {
            AppLogger.tree.debug("AppsFlyer: App open attribution: $attributionData")
        }
    }

    override fun onAttributionFailure(message: String?) {
        AppLogger.tree.error(Exception(CompositionHelper.concat("AppsFlyer: Attribution failure: ", message)))
    }

    override fun onConversionDataFail(message: String?) {
        AppLogger.tree.error(Exception(CompositionHelper.concat("AppsFlyer: Conversion data failed: ", message)))
    }

    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        if (conversionData != null) {
            AppLogger.tree.debug("AppsFlyer: Conversion data success: $conversionData")
            // Only non-organic installs log the campaign fields, and any absent key appears as
            // null in the message.
            if (conversionData["af_status"] == "Non-organic") {
                val campaign = conversionData["campaign"]?.toString()
                val mediaSource = conversionData["media_source"]?.toString()
                val channel = conversionData["af_channel"]?.toString()
                AppLogger.tree.debug("AppsFlyer: Campaign: $campaign, Media Source: $mediaSource, Channel: $channel")
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            16 -> "RectangleShape"
            else -> super.toString()
        }
    }

    companion object {
        var initialized = false

        val subtitleDecoders = MediaComponentFactory(0)
        val metadataDecoders = MediaComponentFactory(1)
        val textDecoders = MediaComponentFactory(2)
        val extractors = MediaComponentFactory(3)
        val sampleFactory = MediaComponentFactory(5)

        fun createDataStore(corruptionHandler: StoreCorruptionHandler, produceFile: () -> File): DataStore {
            val dispatchers = DispatcherDefaults.instance
            val ioDispatcher = IoDispatcher.instance
            val job = Jobs.supervisorJob()
            // The scope joins the IO dispatcher with a supervisor job, so one failing child does
            // not cancel the scope's other work.
            val scope = SpacerComposables.scope(BooleanExt.plus(ioDispatcher, job))
            // Data lives in the file that produceFile returns and is serialized by
            // PreferenceSerializer.
            val storage = FileStore(PreferenceSerializer.instance, FileProducer(2, produceFile))
            val noMigrations = EmptyList.instance
            // The single initializer is given an empty migration list.
            val initializers = ListExt.listOf(MigrationInitializer(noMigrations, null, 6))
            val store = StoreImpl(storage, initializers, corruptionHandler, scope)
            val inner = DataStore(store)
            // The store is wrapped in DataStore twice before it is returned.
            return DataStore(inner)
        }

        /**
         * Em lengths are multiplied by fontSize, and any other unit is taken as already absolute.
         */
        fun toPixels(length: LengthValue, fontSize: Float): Int {
            val value = if ("em" == length.unit) length.value * fontSize else length.value
            // Adding 0.5 before truncating rounds half up for non-negative values. For example,
            // 1.5em at fontSize 16 gives 24, and 0.7 gives 1.
            return (value + 0.5f).toInt()
        }
    }
}
