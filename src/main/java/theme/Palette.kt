/*
 * The app's label colours as the Java files of app.telrevel.ui read them.
 */
package theme

object Palette {
    const val accent = 0xFF7F56D9
    const val muted = 0xFF667085
}

/** The app's palette (unnamed.AppColors) as the content banner reads it. */
typealias AppColors = unnamed.AppColors
