// Stand-in: kotlinx-serialization's buildSerialDescriptor and its element builder.
package request

import formats.ContentFormat
import formats.Option
import schema.EnumSchemaImpl

class RequestBuilder(val serialName: String) {
    val elementNames = ArrayList<String>()
    /**
     * This stub keeps duplicate names, while kotlinx-serialization's builder throws on them.
     */
    fun element(name: String) { elementNames.add(name) }

    companion object {
        fun build(name: String, format: ContentFormat, options: Array<Option>, block: (RequestBuilder) -> Unit): EnumSchemaImpl {
            val builder = RequestBuilder(name).apply(block)
            return EnumSchemaImpl(name, builder.elementNames.size).apply { builder.elementNames.forEach { addValue(it, false) } }
        }
    }
}
