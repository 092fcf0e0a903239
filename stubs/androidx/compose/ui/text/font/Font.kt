// Stand-in for Compose UI font values.
package androidx.compose.ui.text.font

/**
 * Takes any weight, unlike Compose, which rejects one outside 1..1000.
 */
data class FontWeight(val weight: Int) {
    companion object {
        val Thin = FontWeight(100); val Light = FontWeight(300); val Normal = FontWeight(400); val Medium = FontWeight(500)
        val SemiBold = FontWeight(600); val Bold = FontWeight(700); val ExtraBold = FontWeight(800); val Black = FontWeight(900)
        val W400 = Normal; val W500 = Medium; val W600 = SemiBold; val W700 = Bold
    }
}
@JvmInline value class FontStyle(val value: Int) { companion object { val Normal = FontStyle(0); val Italic = FontStyle(1) } }
open class FontFamily { companion object { val Default = FontFamily(); val SansSerif = FontFamily() } }
