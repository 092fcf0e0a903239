// Stand-in: Material 3's Switch under its compiled name (checked, onCheckedChange, ...): a selectable node; a tap hands the new state on.
package androidx.compose.material3

import androidx.compose.runtime.Composer

object a {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(checked: Boolean, onCheckedChange: Any?, modifier: Any?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int, default: Int) {
        composer.emit("Switch", {
            selected = checked
            this.modifier = modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier
            onClick = (onCheckedChange as? (Any?) -> Any?)?.let { f -> { f(!checked); Unit } }
        })
    }
}
