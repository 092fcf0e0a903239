// Stand-in names: the library kinds of MultiTask (an image decoder with EXIF rotation, a SQLite open helper, a memory-cache size, Compose locals, serialization and fetcher pieces) under the code's names.
package unnamed

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQuery
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.view.View
import androidx.compose.runtime.MutableState
import java.io.InputStream
import okhttp3.Call
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/** Kind 0: an array kept as a holder. */
class ObjectArrayHolder(@JvmField val values: Array<Any?>)

/** Kind 8 (and the offers' fallback): a one-element list. */
object InputEventFactory { @JvmStatic fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item) }

// Kind 6: the image decoder.
enum class ScaleMode { FILL, FIT }
enum class PrecisionMode { EXACT, INEXACT }
class DecodeKey<T>(@JvmField val default: T)
object DecodeKeys {
    @JvmField val colorSpace = DecodeKey<android.graphics.ColorSpace?>(null)
    @JvmField val premultipliedAlpha = DecodeKey(true)
    @JvmField val bitmapConfig = DecodeKey<Bitmap.Config?>(Bitmap.Config.ARGB_8888)
    @JvmField val allowRgb565 = DecodeKey(false)
}
object ResolutionKey { @JvmField val maxBitmapSize = DecodeKey(4096) }
/** A target box (width, height in pixels) and how the image fills it. */
class DecodeOptions(@JvmField val context: Context, @JvmField val size: Long, @JvmField val scale: ScaleMode = ScaleMode.FIT,
                    @JvmField val precision: PrecisionMode = PrecisionMode.EXACT, @JvmField val extras: Map<DecodeKey<*>, Any?> = emptyMap())
@Suppress("UNCHECKED_CAST")
fun <T> BitmapSaveUtil.getExtra(request: DecodeOptions, key: DecodeKey<T>): T = if (key in request.extras) request.extras[key] as T else key.default
/** The box for a width x height image: the requested size packed (width high, height low), capped at maxSize a side. */
fun FocusUtils.computeTargetSize(width: Int, height: Int, size: Long, scale: ScaleMode, maxSize: Int): Long {
    val w = minOf((size shr 32).toInt().takeIf { it > 0 } ?: width, maxSize)
    val h = minOf((size and 4294967295L).toInt().takeIf { it > 0 } ?: height, maxSize)
    return (w.toLong() shl 32) or h.toLong()
}
fun CoroutineLauncher.roundToInt(value: Double): Int = Math.round(value).toInt()
fun interface ImageSource { fun openSource(): Source }
class ExifPolicy(@JvmField val mode: Int)
class DecodeRequest(@JvmField val source: ImageSource, @JvmField val options: DecodeOptions, @JvmField val exifPolicy: ExifPolicy = ExifPolicy(0))
/** Keeps the first read error instead of throwing it inside BitmapFactory. */
class ErrorCapture(delegate: Source, kind: Int) : ForwardingSource(delegate) {
    var exception: Exception? = null
    override fun read(sink: Buffer, byteCount: Long): Long = try { super.read(sink, byteCount) } catch (e: Exception) { exception = e; throw e }
}
fun BufferedSourceWrapper(source: Source): BufferedSource = source.buffer()
object DecodePaint { @JvmField val paint = Paint(Paint.FILTER_BITMAP_FLAG) }
class ExifSourceStream(private val input: InputStream) : InputStream() {
    override fun read(): Int = input.read()
    override fun read(b: ByteArray, off: Int, len: Int): Int = input.read(b, off, len)
}
/** The EXIF reader: c() the orientation, l() the rotation in degrees. */
class kz1(input: InputStream) {
    private val exif = ExifInterface(input)
    fun c(): Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    fun l(): Int = when (c()) { 6, 7 -> 90; 3, 4 -> 180; 8, 5 -> 270; else -> 0 }
}
class ExifInfo(@JvmField val isFlipped: Boolean, @JvmField val rotationDegrees: Int) { companion object { @JvmField val NONE = ExifInfo(false, 0) } }
class DecodedImage(@JvmField val drawable: Drawable)
fun Analytics.toImage(drawable: Drawable) = DecodedImage(drawable)
/** A decode result and whether it was sampled down. */
class zb1(@JvmField val image: DecodedImage, @JvmField val isSampled: Boolean)

// Kinds 9 and 11: the SQLite open helper.
interface DatabaseProvider { fun open(name: String): Any? }
interface DatabaseCallback { val version: Int; fun onCreate(db: SQLiteDatabase); fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) }
class DatabaseConfig(@JvmField val context: Context, @JvmField val name: String?, @JvmField val callback: DatabaseCallback,
                     @JvmField val useNoBackupDirectory: Boolean = false, @JvmField val writeAheadLoggingEnabled: Boolean = false)
class AppDatabaseHelper(context: Context, name: String?, factory: SQLiteDatabase.CursorFactory, private val callback: DatabaseCallback) :
    SQLiteOpenHelper(context, name, factory, callback.version, DatabaseErrorHandler { }) {
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
}
/** One class, two jobs: kind 29 the plain cursor factory; kind 20 the unbounded strong cache over a weak one. */
class DefaultFactory(@JvmField val weak: Any?, @JvmField val kind: Int) : SQLiteDatabase.CursorFactory {
    constructor(kind: Int) : this(null, kind)
    override fun newCursor(db: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?) = SQLiteCursor(driver, editTable, query)
}

// Kind 12: a modifier local's float sum.
class ModifierLocal(@JvmField val name: String) { override fun toString() = name }
object FloatLocal { @JvmField val local = ModifierLocal("FloatLocal") }
class LocalMap(@JvmField val key: ModifierLocal?, @JvmField val valueState: MutableState<Any?>) { operator fun contains(k: ModifierLocal) = k == key }
object LocalMaps { @JvmField val EMPTY = LocalMap(null, androidx.compose.runtime.mutableStateOf(null)) }
fun Checks.illegalState(message: String) { throw IllegalStateException(message) }
class jr2(@JvmField val A: LocalMap, @JvmField val B: FloatStateHolder, @JvmField val C: MutableState<Any?>, private val parent: Map<ModifierLocal, Any?>) {
    fun c(key: ModifierLocal): Any? = parent[key]
}

// Kind 13: the memory cache sized from the heap class.
class Holder(@JvmField val value: Any?)
object ServiceLookup { @JvmStatic fun <T> getSystemService(context: Context, cls: Class<T>): T? = context.getSystemService(cls) }
class BoundedStrongCache(@JvmField val maxSize: Long, @JvmField val weak: Any?)
class y85(@JvmField val strong: Any, @JvmField val weak: Any)

// Kinds 15, 20, 22-24, 26.
interface Connection { fun isOpen(): Boolean; fun isConnected(): Boolean }
class ConnectionRegistry(@JvmField val connection: Connection)
class PairHolder(@JvmField val first: Any?, @JvmField val second: Any?)
class ArrayCollectionView(private val values: Array<Any?>, isVarargs: Boolean) : AbstractCollection<Any?>() {
    override val size get() = values.size
    override fun iterator() = values.iterator()
}
class gq4(@JvmField val kind: Int, @JvmField val items: List<Any?>)
typealias ListenerLambda = () -> Any?
class OkHttpFetcher(@JvmField val callFactory: Call.Factory)
interface of1 { fun j(): Any? }
fun interface KeyLoader { fun load(key: Any?): Any? }
class PairRequest(@JvmField val loader: KeyLoader, @JvmField val key: Any?)
class ly4(@JvmField val a: Any?)
object ky4 { @JvmField val o = "OPEN" }
class SerialDescriptor(@JvmField val name: String, @JvmField val kind: Any, @JvmField val builder: Any?)
object id0 { @JvmStatic fun m(name: String, kind: Any, params: Array<Any?>, builder: Any?) = SerialDescriptor(name, kind, builder) }
class DescriptorBuilderAction(@JvmField val target: Any?, @JvmField val kind: Int)
class PolymorphicDecoder(@JvmField val descriptor: SerialDescriptor, @JvmField val baseClass: Any?)
class TypeTokenHolder : com.google.gson.reflect.TypeToken<List<Any?>>()

// Kind 25: the permission dialog's view binding.
fun Analytics.findChildView(root: View, id: Int): View? = root.findViewById(id)
