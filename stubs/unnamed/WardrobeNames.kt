// Stand-in names: Kotlin's compiled function reference and collection helpers under the names the wardrobe files call.
package unnamed

/** Kotlin's bound function reference (FunctionReferenceImpl), its arguments in the order the compiled code passes them. */
open class FunctionRef(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)

/** A suspend function of five arguments as compiled: the continuation comes last. */
interface SixArgFunction { fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, continuation: java.io.Serializable?): Any? }

object CollectionsExt {
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
    @JvmStatic fun <T> flatten(lists: Iterable<Iterable<T>>): ArrayList<T> = ArrayList(lists.flatten())
}
object ListUtils { @JvmStatic fun throwCountOverflow(): Unit = throw ArithmeticException("Count overflow has happened.") }
