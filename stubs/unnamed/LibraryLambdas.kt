// Stand-in names: the library internals DependencyFactory's cases 10-17 reach (a composable's defaults and group state, kotlinx-serialization's serializer lookup, kotlinx-coroutines' thread-context fold).
package unnamed

object SharedDefaults {
    @JvmField val emptyModule: Any = Any()

    @JvmStatic fun create(kind: Int): Any = kind

    /** Draws nothing in this stand-in. */
    @JvmStatic fun render(defaults: Any?, composer: Composer) {}
}

class ComposeGroupState

interface TargetClass

interface TypeSerializer

class NullableSerializer(val inner: TypeSerializer) : TypeSerializer

class ListLookup(val types: List<*>, val kind: Int)

object SerializerUtils {
    @JvmStatic fun nullable(serializer: TypeSerializer): TypeSerializer = NullableSerializer(serializer)

    /** No module here registers a serializer, so none is found. */
    @JvmStatic fun serializersFor(module: Any?, types: List<*>, failOnMissing: Boolean): ArrayList<TypeSerializer> = ArrayList()

    @JvmStatic fun findSerializer(target: TargetClass, serializers: List<TypeSerializer>, lookup: ListLookup): TypeSerializer? = null
}

interface ContextElement

interface ExecutionContext

class ThreadLocalValueElement(@JvmField val threadLocal: ThreadLocal<Any?>, @JvmField val value: Any?) : ContextElement

class ThreadStateArray(@JvmField val context: ExecutionContext, size: Int) {
    @JvmField val values = arrayOfNulls<Any?>(size)
    @JvmField val elements = arrayOfNulls<ThreadLocalValueElement>(size)
    @JvmField var index = 0
}

object SystemTimeSource {
    @JvmField val initial: kotlin.time.TimeSource = kotlin.time.TimeSource.Monotonic
}
