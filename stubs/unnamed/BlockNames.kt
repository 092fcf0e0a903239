// Stand-in names: the UI toolkit stand-in under the names ComposeBlockLambda calls (text, icon, spacers, layouts, colours, segmented buttons).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.recordText
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Painter

typealias ColumnLayouts = ColumnLayout
typealias ColorSchemeLocals = ColorSchemeLocal
typealias AppColorScheme = AppColors
typealias SegmentRowScope = RowScope
/** Kotlin's Function0 under the name the block pieces' actions go by. */
typealias ActionCallback = ClickAction

val ColorSchemeLocal.localColorScheme get() = local
val UiDefaults.startArrangement: Arrangement.Horizontal get() = Arrangement.Start
val UiDefaults.topArrangement: Arrangement.Vertical get() = Arrangement.Top
val Alignments.startHorizontally: Alignment.Horizontal get() = Alignment.Start
val ColorHolder.outline: Long get() = 0xFF98A2B3
val TextWeight.regular get() = FontWeight.Normal
fun RowLayout.rowMeasurePolicy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = measurePolicy(arrangement, alignment, composer, changed)
fun ColumnLayout.columnMeasurePolicy(arrangement: Any?, alignment: Any?, composer: st0, changed: Int) = measurePolicy(arrangement, alignment, composer, changed)
fun Spacers.horizontalSpacer(width: Int, changed: Int, composer: st0) = horizontal(width, changed, composer)
fun Spacers.verticalSpacer(height: Int, changed: Int, composer: st0) = vertical(height, changed, composer)
fun Painters.painterResource(id: Int, composer: st0): Painter = Painter(id)
fun IconViews.ImageIcon(painter: Painter?, description: String?, modifier: Modifier?, tint: Any?, composer: st0, changed: Int, default: Int) =
    icon(painter, description, modifier, tint, composer, changed, default)
fun UiHelpers.resourceString(id: Int, composer: st0): String = StringResources.stringResource(id, composer)
/**
 * Only the text and modifier are kept; colour, weight and style are dropped, unlike Compose's
 * Text, which applies them.
 */
fun TextComposables.BodyMediumSize(text: Any?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: Any?, letterSpacing: Any?,
                                   textDecoration: Any?, lineHeight: Any?, overflow: Any?, softWrap: Any?, maxLines: Any?, minLines: Any?, style: Any?,
                                   composer: st0, changed: Int, changed1: Int, default: Int) = recordText(text.toString(), modifier ?: Modifier)

/** Material 3's segmented-button colours (checked/unchecked container, content, border, disabled). */
class SegmentColors(val checkedContainer: Long, val checkedContent: Long, val uncheckedContainer: Long, val checkedBorder: Long,
                    val uncheckedBorder: Long, val disabledContainer: Long, val disabledContent: Long)
object SegmentDefaults {
    // The scheme is ignored and the same fixed colours come back, unlike Material 3, which derives
    // them from the colour scheme.
    @JvmStatic fun colorsFor(scheme: AppColorScheme) = SegmentColors(0xFF7F56D9, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF7F56D9, 0xFFD0D5DD, 0xFFF2F4F7, 0xFF98A2B3)
}
/** Material 3's segmented button: a selectable node with its icon and label; a tap runs [onClick]. */
object SegmentButtons {
    @JvmStatic fun segmentButton(scope: Any?, selected: Boolean, onClick: ActionCallback, label: Any?, modifier: Modifier?, enabled: Boolean,
                                 icon: Any?, alwaysIcon: Boolean, colors: SegmentColors, composer: st0, changed: Int) {
        // enabled is ignored, so a tap runs onClick even when disabled, unlike Material 3, where a
        // disabled button takes no clicks.
        composer.emit("SegmentedButton", { this.selected = selected; this.onClick = { onClick() }; this.modifier = modifier ?: Modifier }) {
            (icon as? (Any?, Any?) -> Any?)?.invoke(composer, 0)
            (label as? (Any?, Any?) -> Any?)?.invoke(composer, 0)
        }
    }
}
