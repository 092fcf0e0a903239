// Stand-in for Compose UI text values: styles, weights, annotated strings (recorded values, nothing is laid out).
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

data class TextStyle(val color: Color = Color.Unspecified, val fontSize: TextUnit = TextUnit.Unspecified, val fontWeight: FontWeight? = null,
                     val fontStyle: FontStyle? = null, val fontFamily: FontFamily? = null, val letterSpacing: TextUnit = TextUnit.Unspecified,
                     val textDecoration: TextDecoration? = null, val textAlign: TextAlign? = null, val lineHeight: TextUnit = TextUnit.Unspecified) {
    /**
     * Here other replaces this whole, whereas Compose overlays only the fields other specifies
     * onto this style.
     */
    fun merge(other: TextStyle?): TextStyle = other ?: this
    companion object { val Default = TextStyle() }
}

data class SpanStyle(val color: Color = Color.Unspecified, val fontSize: TextUnit = TextUnit.Unspecified, val fontWeight: FontWeight? = null,
                     val fontStyle: FontStyle? = null, val textDecoration: TextDecoration? = null, val brush: Brush? = null) {
    /** The 17-argument brush form the hand-lowered code calls; the fields the stand-in has no use for are taken and dropped. */
    constructor(brush: Brush?, alpha: Float, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: Any?, fontFamily: FontFamily?,
                fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?, background: Long,
                textDecoration: TextDecoration?, shadow: Any?, platformStyle: Any?, drawStyle: Any?) :
        this(Color.Unspecified, fontSize, fontWeight, fontStyle, textDecoration, brush)
}

class AnnotatedString(val text: String) : CharSequence by text {
    override fun toString() = text
    /** The builder; c, a, e, d, f are its compiled names (append, addStyle, pushStyle, pop, toAnnotatedString). */
    class Builder {
        private val sb = StringBuilder()
        /**
         * Styles are discarded, so the built AnnotatedString has no spans, unlike Compose, which
         * records each range.
         */
        fun addStyle(style: SpanStyle, start: Int, end: Int) {}
        fun c(text: String) = append(text)
        fun a(style: SpanStyle, start: Int, end: Int) = addStyle(style, start, end)
        fun e(style: SpanStyle) = pushStyle(style)
        fun d(index: Int) = pop()
        fun f() = toAnnotatedString()
        fun append(text: String) { sb.append(text) }
        fun append(text: Char) { sb.append(text) }
        /**
         * The block runs without pushing or popping the style, so nothing it appends is styled.
         */
        inline fun <R> withStyle(style: SpanStyle, block: Builder.() -> R): R = block()
        /**
         * Always returns 0 and keeps no style stack, unlike Compose, which returns the index of
         * the pushed style.
         */
        fun pushStyle(style: SpanStyle): Int = 0
        fun pop() {}
        fun toAnnotatedString() = AnnotatedString(sb.toString())
    }
}
inline fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString = AnnotatedString.Builder().apply(builder).toAnnotatedString()
