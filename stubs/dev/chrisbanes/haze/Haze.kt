// Stand-in for the Haze blur library: the source and effect modifiers are recorded, nothing is blurred.
package dev.chrisbanes.haze

import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement

class HazeSourceElement(state: Any?) : ModifierElement("hazeSource", state)

object a { @JvmStatic fun a(modifier: Modifier, state: Any?, style: Any?, block: (Any?) -> Any?): Modifier = modifier.then(ModifierElement("hazeEffect", state, style)) }
