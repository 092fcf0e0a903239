// Stand-in: kotlinx-serialization's descriptor builder block (one element per enum value).
package adapter

import request.RequestBuilder
import schema.EnumSource

class ProcessorAdapter(val source: EnumSource, val kind: Int) : (RequestBuilder) -> Unit {
    override fun invoke(builder: RequestBuilder) { source.values.forEach { builder.element(it.name) } }
}
