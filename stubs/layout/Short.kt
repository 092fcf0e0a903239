// Stand-in names: modifiers as the Java files of app.telrevel.ui declare them (a LayoutModifier is a Modifier chain).
package layout

import androidx.compose.ui.Modifier

interface LayoutModifier : Modifier
class LayoutModifierOf(val modifier: Modifier) : LayoutModifier, Modifier by modifier
object ModifierRoot { @JvmField val base: LayoutModifier = LayoutModifierOf(Modifier) }
