/*
 * Builds a themed popup menu for Compose. MenuThemed resolves colours from the platform popup-menu
 * style, MenuContent puts a MenuSurface inside MenuPopup, and MenuSurface lays out MenuItem rows
 * in a scrolling column. One MenuColors value flows down to every item, and each item picks its
 * text colour by enabled state. DefaultMenuColors supplies every colour the theme leaves unset or
 * sets to the same value.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

val MenuShape = PopupSpec(14)

/**
 * Disabled text is the content colour at 38% alpha, and each variant slot repeats its main slot.
 */
val DefaultMenuColors = run {
    val contentColor = ColorHolder.content
    MenuColors(
        surface = ColorHolder.surface,
        onSurface = contentColor,
        onSurfaceVariant = contentColor,
        disabled = ColorHolder.withAlpha(contentColor, 0.38f),
        disabledVariant = ColorHolder.withAlpha(contentColor, 0.38f)
    )
}

@Composable
fun MenuSurface(
    colors: MenuColors,
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifier order matters here. IntrinsicSize.Max sizes the column to its widest item, so every
    // fillMaxWidth row matches that width. The vertical padding sits outside the scroll, so it
    // stays in place while items scroll.
    Column(
        modifier = Modifier
            .shadow(3.dp, RoundedCornerShape(4.dp))
            .background(colors.surface)
            .width(IntrinsicSize.Max)
            .padding(vertical = MenuVerticalPadding)
            .verticalScroll(rememberScrollState()),
        content = content
    )
}

@Composable
fun MenuItem(
    text: String,
    enabled: Boolean,
    colors: MenuColors,
    onClick: () -> Unit
) {
    // The lambda is remembered per enabled and onClick pair, and it checks enabled again, so
    // onClick only ever runs for an enabled item.
    val onItemClick = remember(enabled, onClick) { { if (enabled) onClick() } }
    val textColor = if (enabled) colors.onSurface else colors.disabled
    // Each row is exactly 48dp tall and 112dp to 280dp wide, and the weighted text fills whatever
    // width remains.
    Row(
        modifier = Modifier
            .clickable(enabled = enabled, onClickLabel = text, onClick = onItemClick)
            .fillMaxWidth()
            .sizeIn(minWidth = 112.dp, minHeight = 48.dp, maxWidth = 280.dp, maxHeight = 48.dp)
            .padding(horizontal = MenuItemHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(MenuItemHorizontalPadding, Alignment.Start),
        verticalAlignment = MenuItemVerticalAlignment
    ) {
        // maxLines = 1 keeps long labels on one line within the 280dp cap instead of growing the
        // row taller.
        BasicText(
            text = text,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = textColor,
                fontSize = MenuItemFontSize,
                fontWeight = MenuItemFontWeight,
                letterSpacing = MenuItemLetterSpacing,
                textAlign = MenuItemTextAlign,
                lineHeight = MenuItemLineHeight
            ),
            maxLines = 1
        )
    }
}

@Composable
fun MenuContent(
    positionProvider: PositionProvider,
    onDismissRequest: () -> Unit,
    colors: MenuColors,
    content: @Composable () -> Unit
) {
    MenuPopup(positionProvider, onDismissRequest, MenuShape) {
        // The plain composable is wrapped in a ColumnScope lambda so it can be placed inside the
        // surface column.
        MenuSurface(colors = colors, content = { content() })
    }
}

@Composable
fun MenuThemed(
    positionProvider: PositionProvider,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // Context and configuration key the remembered colours, so a theme or configuration change
    // resolves them again.
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Takes the platform popup menu colours where they differ from the defaults.
    val colors = remember(context, configuration) {
        val defaults = DefaultMenuColors

        val bgColor = defaults.surface
        // The default surface ARGB is the fallback when the popup-menu style has no background
        // attribute.
        val bgFromTheme = context.obtainStyledAttributes(android.R.style.Widget_PopupMenu, intArrayOf(android.R.attr.colorBackground))
        val argb = bgColor.toArgb()
        // The TypedArray is recycled straight after the single read, as obtainStyledAttributes
        // requires.
        val themedBg = bgFromTheme.getColor(0, argb).also { bgFromTheme.recycle() }
        // When the theme returns exactly the default ARGB, the original Color object is kept
        // rather than rebuilt from an int.
        val surface = if (themedBg != argb) Color(themedBg) else bgColor

        val textAppearance = context.obtainStyledAttributes(android.R.style.TextAppearance_Widget_PopupMenu_Large, intArrayOf(android.R.attr.textColorPrimary))
        // The colour list is null when the style defines none, and the null-safe chains below then
        // fall back to the defaults.
        val textColorList = textAppearance.getColorStateList(0).also { textAppearance.recycle() }

        val onSurfaceDefault = defaults.onSurface
        val onSurfaceArgb = onSurfaceDefault.toArgb()
        val onSurface = textColorList?.getColorForState(intArrayOf(android.R.attr.state_enabled), onSurfaceArgb)?.let { color ->
            if (color != onSurfaceArgb) Color(color) else onSurfaceDefault
        } ?: onSurfaceDefault

        val disabledDefault = defaults.disabled
        val disabledArgb = disabledDefault.toArgb()
        // A negated state id means the state is not set, so this lookup asks for the disabled
        // colour.
        val disabled = textColorList?.getColorForState(intArrayOf(-android.R.attr.state_enabled), disabledArgb)?.let { color ->
            if (color != disabledArgb) Color(color) else disabledDefault
        } ?: disabledDefault

        MenuColors(
            surface = surface,
            onSurface = onSurface,
            onSurfaceVariant = onSurface,
            disabled = disabled,
            disabledVariant = disabled
        )
    }

    MenuContent(positionProvider, onDismissRequest, colors, content)
}
