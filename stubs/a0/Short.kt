// Stand-in names: the top-start alignment (b_2.w) and the modifier materializer (a_2.d) as the editor files reach them.
package a0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object b_2 {
    @JvmField val w: Alignment = Alignment.TopStart
}

object a_2 {
    @JvmStatic fun d(composer: androidx.compose.runtime.Composer, modifier: Modifier?): Modifier = unnamed.ModifierMaterializer.materialize(composer, modifier)
}

/** The base modifier. */
object l_2 { @JvmField val b: Modifier = Modifier }
