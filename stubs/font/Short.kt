// Stand-in name: a font weight as the Java files of app.telrevel.ui declare it.
package font

import androidx.compose.ui.text.font.FontWeight

class WeightSpec(val weight: FontWeight) { companion object { @JvmField val labelWeight = WeightSpec(FontWeight.Medium) } }
