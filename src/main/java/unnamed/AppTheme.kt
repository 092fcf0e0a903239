/*
 * The app's colours and typography as its composables read them, and the composition locals
 * that carry them.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object ColorPrimary {
    const val closeIcon = 0xFF667085
    const val progress = 0xFF7F56D9
    const val seeAllText = 0xFF7F56D9
    const val link = 0xFF7F56D9
    const val onAccent = 0xFFFFFFFF
    const val primaryText = 0xFF101828
    const val tertiaryText = 0xFF667085
    const val base = 0xFF7F56D9
    const val accent = 0xFF7F56D9
}
/** The app's palette under its compiled name (a: text on dark, b: secondary text on dark). */
object wo0 { const val a = 0xFFFFFFFF; const val b = 0xFFD0D5DD }
object ColorPalette { const val chevronTint = 0xFF98A2B3 }
class AppColors(val titleText: Long = 0xFF101828, val primaryText: Long = 0xFF101828) { companion object { val bannerContainer = Color(0xFFF4EBFF) } }
class AppTypography(
    val title: TextStyle = TextStyle(), val label: TextStyle = TextStyle(), val caption: TextStyle = TextStyle(),
    val titleMedium: TextStyle = TextStyle(), val bodyMedium: TextStyle = TextStyle(), val titleStyle: TextStyle = TextStyle(),
    val labelStyle: TextStyle = TextStyle(), val bodyStyle: TextStyle = TextStyle(), val captionStyle: TextStyle = TextStyle(),
    val subtitleStyle: TextStyle = TextStyle(),
)
object ColorSchemeLocal { @JvmField val local = staticCompositionLocalOf { AppColors() } }
object TypographyLocal { @JvmField val local = staticCompositionLocalOf { AppTypography() } }
typealias TypographyLocals = TypographyLocal
object ColorAccent
object ColorSecondary
val LoadingSpinnerColor = Color(0xFFFFFFFF)
val ButtonTextColor = Color(0xFFFFFFFF)
