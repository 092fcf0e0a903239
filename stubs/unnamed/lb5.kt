// Stand-in name for Kotlin's kotlin.jvm.internal.ReflectionFactory (the factory Reflection falls back to).
package unnamed

open class lb5 : kotlin.jvm.internal.ReflectionFactory()
