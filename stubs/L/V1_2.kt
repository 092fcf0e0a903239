// Stand-in name: the modal bottom sheet's state as the editor files reach it (b = hide).
package L

class V1_2 {
    var isVisible = true
    suspend fun b() { isVisible = false }
}
