/*
 * The dependency container that DependencyFactory's cases are written against (a Koin-like
 * scope): definitions keyed by class and optional name, each made once, on its first lookup.
 * a(class, parameters, qualifier) is the lookup the cases call; a class with no definition throws
 * DefinitionMissingException. ContextIdentity.resolveContext is the cases' androidContext().
 */
package unnamed

import android.content.Context
import kotlin.reflect.KClass

data class NamedQualifier(val name: String)

class DefinitionMissingException(message: String) : Exception(message)

class Scope {
    private val definitions = HashMap<Pair<KClass<*>, NamedQualifier?>, Scope.() -> Any>()
    private val instances = HashMap<Pair<KClass<*>, NamedQualifier?>, Any>()

    fun <T : Any> single(kClass: KClass<T>, qualifier: NamedQualifier? = null, definition: Scope.() -> T) {
        definitions[kClass to qualifier] = definition
    }

    /** The cases' parameters are not used by any definition made here. */
    @Synchronized
    fun a(kClass: KClass<*>, parameters: Any?, qualifier: NamedQualifier?): Any {
        val key = kClass to qualifier
        instances[key]?.let { return it }
        val definition = definitions[key]
            ?: throw DefinitionMissingException("No definition for ${kClass.qualifiedName}${qualifier?.let { " named ${it.name}" } ?: ""}")
        return definition().also { instances[key] = it }
    }

    inline fun <reified T : Any> get(qualifier: NamedQualifier? = null): T = a(T::class, null, qualifier) as T
}

object ContextIdentity {
    @JvmStatic
    fun resolveContext(scope: Scope): Context = scope.get()
}
