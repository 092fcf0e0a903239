// Stand-in for Compose UI's ContentScale values (recorded, nothing is scaled).
package androidx.compose.ui.layout

class ContentScale private constructor(val name: String) {
    companion object {
        val Crop = ContentScale("Crop"); val Fit = ContentScale("Fit"); val FillBounds = ContentScale("FillBounds")
        val FillWidth = ContentScale("FillWidth"); val FillHeight = ContentScale("FillHeight"); val Inside = ContentScale("Inside")
        val None = ContentScale("None")
    }
}
