/*
 * The editor's names in this package: EditorViewModel is the home/editor view model, and the bit
 * set that PortraitsFlowCollector walks (explicit indices, then two 64-bit blocks from base).
 */
package unnamed

typealias EditorViewModel = HomeViewModel

interface PortraitBits {
    val extraIndices: IntArray?
    val base: Int
    val lowMask: Long
    val highMask: Long
}
