package unnamed

/**
 * A bound reference to a one-argument member of [receiver], as the lowered code builds Kotlin's
 * member references: invoke calls [owner]'s method [name] on the receiver with the argument. [id]
 * numbers the reference site.
 */
open class FocusActionRouter(
    @JvmField val arity: Int, @JvmField val receiver: Any?, @JvmField val owner: Class<*>,
    @JvmField val name: String, @JvmField val signature: String, @JvmField val flags: Int, @JvmField val id: Int,
) : SingleArgFunction, BoundMethodRef {
    override fun invoke(arg: Any?): Any? =
        owner.methods.first { it.name == name && it.parameterCount == 1 }.invoke(receiver, arg) ?: UnitValue.INSTANCE
}

/** The same reference under the name the navigation graph builds it with. */
class MethodReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, id: Int) :
    FocusActionRouter(arity, receiver, owner, name, signature, flags, id)
