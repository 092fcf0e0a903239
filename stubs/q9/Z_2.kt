// Stand-in name: coroutineScope (Z_2.q) as the editor's clothe lambda calls it.
package q9

object Z_2 {
    @JvmStatic suspend fun q(block: suspend () -> Any?): Any? = kotlinx.coroutines.coroutineScope { block() }
}
