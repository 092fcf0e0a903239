// Stand-in: kotlinx-serialization's descriptor kind and type parameter under the names ActionLambda uses.
package formats

enum class ContentFormat { DEFAULT }

class Option(val name: String)
