// Stand-in: the toolkit's lazy list state and its scroll position (index of the first visible item).
package scroll

class ScrollPosition(var index: Int)

class ScrollTracker(index: Int = 0) {
    val scroll = ScrollPosition(index)
}
