// Stand-in: the blur library's (Haze) layout state and area as its debug messages read them.
package app.telrevel.actions

class LayoutState(
    var positionOnScreen: Any? = null,
    var size: Any? = null,
    var backgroundAreas: List<Any?> = emptyList(),
    var areaOffsets: Map<Any?, Any?> = emptyMap()
) {
    fun positionOnScreens(): List<Any?> = listOf(positionOnScreen)
}

class AreaItem(val layout: LayoutState)
