/*
 * Draws a style option for the style picker. The item, its selected flag, click action, modifier,
 * composer and changed bits are handed unchanged to ComposeUiUtils.styleOption.
 */
package options

object OptionComposables {
    /** A style option (the style picker's item). */
    @JvmStatic fun optionItem(item: unnamed.StyleItem, isSelected: Boolean, onClick: unnamed.ClickAction2, modifier: unnamed.Modifier?,
                              composer: unnamed.st0, changed: Int) = unnamed.ComposeUiUtils.styleOption(item, isSelected, onClick, modifier, composer, changed)
}
