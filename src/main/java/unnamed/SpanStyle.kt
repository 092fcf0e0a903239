/*
 * Holds styling attributes for a run of text and keeps the foreground as one lf6 value whose parts
 * toString labels color, brush and alpha. Two secondary constructors build that foreground, one
 * from a brush and alpha via pc0 and one from a packed color via ip0 or c53.u. Equality is split
 * into a layout check and a paint check, and hashCode and toString walk the fields in the same
 * order. platformStyle is accepted but never stored, so equals, hashCode, merge and toString never
 * use it.
 */
package unnamed

/**
 * fontSize, letterSpacing and background are plain Long values, defaulting to xg6.c and ro0.g in
 * the color constructor. All other fields are nullable.
 */
class SpanStyle(
    val foreground: lf6,
    val fontSize: Long,
    val fontWeight: ih2?,
    val fontStyle: eh2?,
    val fontSynthesis: fh2?,
    val fontFamily: hg2?,
    val fontFeatureSettings: String?,
    val letterSpacing: Long,
    val baselineShift: h50?,
    val textGeometricTransform: of6?,
    val localeList: cn3?,
    val background: Long,
    val textDecoration: yd6?,
    val shadow: bu5?,
    platformStyle: va?,
    val drawStyle: id0?,
) {
    /**
     * Wraps brush and alpha into the foreground through pc0 before delegating. The banner passes
     * Float.NaN as alpha here.
     */
    constructor(
        brush: ui3?,
        alpha: Float,
        fontSize: Long,
        fontWeight: ih2?,
        fontStyle: eh2?,
        fontSynthesis: fh2?,
        fontFamily: hg2?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: h50?,
        textGeometricTransform: of6?,
        localeList: cn3?,
        background: Long,
        textDecoration: yd6?,
        shadow: bu5?,
        platformStyle: va?,
        drawStyle: id0?,
    ) : this(
        pc0(brush, alpha), fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow,
        platformStyle, drawStyle
    )

    // A color value of 16 means "unspecified" and maps to the unspecified foreground
    constructor(
        color: Long = ro0.g,
        fontSize: Long = xg6.c,
        fontWeight: ih2? = null,
        fontStyle: eh2? = null,
        fontSynthesis: fh2? = null,
        fontFamily: hg2? = null,
        fontFeatureSettings: String? = null,
        letterSpacing: Long = xg6.c,
        baselineShift: h50? = null,
        textGeometricTransform: of6? = null,
        localeList: cn3? = null,
        background: Long = ro0.g,
        textDecoration: yd6? = null,
        shadow: bu5? = null,
        platformStyle: va? = null,
    ) : this(
        if (color != 16L) ip0(color) else c53.u, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
        fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background,
        textDecoration, shadow, platformStyle, null
    )

    /**
     * Identity short-circuits. Otherwise another SpanStyle is equal only when both the layout
     * check and the paint check pass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpanStyle) return false
        return hasSameLayoutAttributes(other) && hasSamePaintAttributes(other)
    }

    /**
     * Compares the font, size, spacing, shift, transform and locale fields, plus background.
     * fontSize and letterSpacing go through xg6.a and background through tu6.a instead of ==.
     */
    fun hasSameLayoutAttributes(other: SpanStyle): Boolean {
        if (this === other) return true
        return xg6.a(fontSize, other.fontSize) &&
                fontWeight == other.fontWeight &&
                fontStyle == other.fontStyle &&
                fontSynthesis == other.fontSynthesis &&
                fontFamily == other.fontFamily &&
                fontFeatureSettings == other.fontFeatureSettings &&
                xg6.a(letterSpacing, other.letterSpacing) &&
                baselineShift == other.baselineShift &&
                textGeometricTransform == other.textGeometricTransform &&
                localeList == other.localeList &&
                tu6.a(this.background, other.background)
    }

    /**
     * Covers the fields the layout check leaves out: foreground, textDecoration, shadow and
     * drawStyle.
     */
    fun hasSamePaintAttributes(other: SpanStyle): Boolean = foreground == other.foreground
            && textDecoration == other.textDecoration
            && shadow == other.shadow
            && drawStyle == other.drawStyle

    /**
     * A null other returns this unchanged. Otherwise this and every field of other go to u16.a,
     * with other's foreground split into its b(), m() and a() parts and the platform style passed
     * as null.
     */
    fun merge(other: SpanStyle?): SpanStyle {
        if (other == null) return this
        val otherForeground = other.foreground
        return u16.a(
            this, otherForeground.b(), otherForeground.m(), otherForeground.a(), other.fontSize,
            other.fontWeight, other.fontStyle, other.fontSynthesis, other.fontFamily, other.fontFeatureSettings,
            other.letterSpacing, other.baselineShift, other.textGeometricTransform, other.localeList,
            other.background, other.textDecoration, other.shadow, null, other.drawStyle
        )
    }

    /**
     * Running hash: each field's hash is added and the sum multiplied by 31, null fields add 0,
     * and Long fields are folded in through x93.c. The foreground contributes its b(), m() and a()
     * parts separately.
     */
    override fun hashCode(): Int {
        val foreground = this.foreground
        var result = foreground.b().hashCode() * 31
        result = (result + (foreground.m()?.hashCode() ?: 0)) * 31
        result = (foreground.a().hashCode() + result) * 31
        result = x93.c(result, 31, fontSize)
        result = (result + (fontWeight?.a ?: 0)) * 31
        result = (result + (fontStyle?.a?.hashCode() ?: 0)) * 31
        result = (result + (fontSynthesis?.a?.hashCode() ?: 0)) * 31
        result = (result + (fontFamily?.hashCode() ?: 0)) * 31
        result = x93.c((result + (fontFeatureSettings?.hashCode() ?: 0)) * 31, 31, letterSpacing)
        result = (result + (baselineShift?.a?.hashCode() ?: 0)) * 31
        result = (result + (textGeometricTransform?.hashCode() ?: 0)) * 31
        result = x93.c((result + (localeList?.a?.hashCode() ?: 0)) * 31, 31, background)
        result = (result + (textDecoration?.a ?: 0)) * 31
        // The platform style is always null and contributes 0
        result = ((result + (shadow?.hashCode() ?: 0)) * 31 + 0) * 31
        return result + (drawStyle?.hashCode() ?: 0)
    }

    /**
     * Color is printed through ro0.h and both sizes through xg6.d. x93.q appends background
     * together with the next label, and platformStyle always prints as null.
     */
    override fun toString(): String {
        val builder = StringBuilder("SpanStyle(color=")
        val foreground = this.foreground
        builder.append(ro0.h(foreground.b()))
        builder.append(", brush=")
        builder.append(foreground.m())
        builder.append(", alpha=")
        builder.append(foreground.a())
        builder.append(", fontSize=")
        builder.append(xg6.d(fontSize))
        builder.append(", fontWeight=")
        builder.append(fontWeight)
        builder.append(", fontStyle=")
        builder.append(fontStyle)
        builder.append(", fontSynthesis=")
        builder.append(fontSynthesis)
        builder.append(", fontFamily=")
        builder.append(fontFamily)
        builder.append(", fontFeatureSettings=")
        builder.append(fontFeatureSettings)
        builder.append(", letterSpacing=")
        builder.append(xg6.d(letterSpacing))
        builder.append(", baselineShift=")
        builder.append(baselineShift)
        builder.append(", textGeometricTransform=")
        builder.append(textGeometricTransform)
        builder.append(", localeList=")
        builder.append(localeList)
        builder.append(", background=")
        x93.q(background, ", textDecoration=", builder)
        return builder.append(textDecoration).append(", shadow=").append(shadow)
            .append(", platformStyle=").append(null as Any?)
            .append(", drawStyle=").append(drawStyle).append(')').toString()
    }
}
