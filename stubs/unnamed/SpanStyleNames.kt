// Stand-in names: Compose's unspecified text unit under the compiled name that the premium banner's span style reads.
package unnamed

import androidx.compose.ui.unit.TextUnit

object xg6 { val c = TextUnit.Unspecified }
