/*
 * The selectable chip that the clothe detail sheet, the occasion filter chips and the occasion
 * counts of the picker lists all show: its label, an optional count, and whether it is selected;
 * a tap runs its action.
 */
package unnamed

import androidx.compose.material3.recordText

fun st0.selectableChip(label: String, count: Int?, selected: Boolean, modifier: Modifier? = null, onClick: () -> Unit) {
    emit("Chip", { text = label; this.selected = selected; this.onClick = onClick; this.modifier = modifier ?: Modifier }) {
        if (count != null) recordText(count.toString(), Modifier)
    }
}
