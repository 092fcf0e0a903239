/*
 * Wraps the caller's content in a Box whose modifier chain runs in a fixed order: it enforces a
 * minimum interactive size, then draws the surface, then makes the area selectable with a ripple
 * indication.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Lays out [content] on a selectable surface with the given shape, background,
 * border and elevation.
 */
@Composable
fun SelectableItemContent(
    modifier: Modifier,
    shape: Shape,
    color: Color,
    tonalElevation: Dp,
    border: BorderStroke?,
    selected: Boolean,
    interactionSource: MutableInteractionSource?,
    enabled: Boolean,
    onClick: () -> Unit,
    shadowElevation: Dp,
    content: @Composable () -> Unit
) {
    // The color passes through surfaceColorAtElevation with tonalElevation, while shadowElevation
    // is turned into pixels with the current density, so 4.dp gives 12f at density 3; role is
    // null, so selectable sets no accessibility role.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .surface(
                shape,
                surfaceColorAtElevation(color, tonalElevation),
                border,
                with(LocalDensity.current) { shadowElevation.toPx() }
            )
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = rememberRippleIndication(),
                enabled = enabled,
                role = null,
                onClick = onClick
            ),
        propagateMinConstraints = true
    ) {
        // Because propagateMinConstraints is true, content gets the Box's minimum constraints and
        // is measured at least that large.
        content()
    }
}
