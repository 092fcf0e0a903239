// Stand-in: a library's lazily created value and the key it is created for.
package provider

class ProviderKey(val name: String)

class LazyProvider(private val factory: (ProviderKey) -> Any?) {
    var value: Any? = null
    fun create(key: ProviderKey): Any? = factory(key)
}
