// Stand-in: kotlinx-serialization's enum serializer and enum descriptor under the names ActionLambda uses.
package schema

class EnumHolder(val values: Array<out Enum<*>>)

class EnumSource(val values: Array<out Enum<*>>)

open class EnumSchemaImpl(val serialName: String, size: Int) {
    val elementNames = ArrayList<String>(size)
    fun addValue(name: String, optional: Boolean) { elementNames.add(name) }
}
