/*
 * Draws a premium settings banner: a full-size box with a background drawable and a two-color
 * gradient overlay, then a row padded 16 on each side. The row holds a weighted column and a
 * trailing chevron. The column stacks a title row (styled title plus pro icon) over body text that
 * appears only when isUnlocked is false. isUnlocked also chooses which title resource is read.
 * Every layout node is started with one fixed sequence of composer calls, and near the end the
 * nodes are ended in reverse order by p(true) calls.
 */
package unnamed

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.text.SpanStyle
import com.calvoza.telrevel.virtualtryon.R

// ----- Premium Banner -----

class PremiumBannerContent(
    val isUnlocked: Boolean
) : uk2<np0, st0, Int, wv6> {
    /**
     * Always returns wv6.a and never reads scope. When changed masked with 0x11 equals 16 and
     * composer.x() is true, only composer.K() runs and nothing is emitted. Any other input emits
     * the whole tree.
     */
    override fun e(
        scope: np0,
        composer: st0,
        changed: Int
    ): wv6 {
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            // Outer box filling the whole banner
            val fillModifier: FillElement = androidx.compose.foundation.layout.d.c
            val boxPolicy = kb0.d(qn0.t, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxModifier = gk4.Q(composer, fillModifier)
            val constructor = kt0.b
            // The row, column and title row repeat this node start sequence: read P, m() and the
            // resolved modifier, call U(), then l(constructor) if O is true or d0() otherwise.
            // After that it sets the policy, the locals, the hash and finally the modifier. sx0.o
            // is called only when O is true or G() differs from the saved P value.
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = kt0.f
            oo6.C(composer, setMeasurePolicy, boxPolicy)
            val setLocals = kt0.e
            oo6.C(composer, setLocals, boxLocals)
            val setHash = kt0.g
            if (composer.O || composer.G() != boxHash) {
                sx0.o(boxHash, composer, boxHash, setHash)
            }
            val setModifier = kt0.d
            oo6.C(composer, setModifier, boxModifier)
            zn.b(
                gz4.Q(R.drawable.setting_premium_banner_bg, composer),
                null,
                fillModifier,
                null,
                vz0.a,
                0.0f,
                composer,
                25008,
                104
            )
            // Gradient overlay drawn above the background image
            kb0.a(
                androidx.compose.foundation.a.a(
                    fillModifier,
                    h13.l(
                        fo0.g(
                            ro0(ro0.b(dh3.f(4280435295L), 0.99f)),
                            ro0(ro0.b(dh3.f(4284297065L), 0.7f))
                        )
                    ),
                    null,
                    6
                ),
                composer,
                6
            )

            // Content row with horizontal padding
            val centerVertically = qn0.z
            val fillWidthModifier = androidx.compose.foundation.layout.d.a
            val rowModifier = androidx.compose.foundation.layout.a.j(fillWidthModifier, 16.0f, 0.0f, 2)
            val arrangement = dh3.c
            val rowPolicy = ij5.b(arrangement, centerVertically, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = gk4.Q(composer, rowModifier)
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            oo6.C(composer, setMeasurePolicy, rowPolicy)
            oo6.C(composer, setLocals, rowLocals)
            if (composer.O || composer.G() != rowHash) {
                sx0.o(rowHash, composer, rowHash, setHash)
            }
            oo6.C(composer, setModifier, rowMaterialized)

            // Weighted column holding the title and the body text
            val columnModifier = fillWidthModifier.j(LayoutWeightElement(1.0f, true))
            val columnPolicy = kp0.a(dh3.e, qn0.B, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = gk4.Q(composer, columnModifier)
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            oo6.C(composer, setMeasurePolicy, columnPolicy)
            oo6.C(composer, setLocals, columnLocals)
            if (composer.O || composer.G() != columnHash) {
                sx0.o(columnHash, composer, columnHash, setHash)
            }
            oo6.C(composer, setModifier, columnMaterialized)

            // Title row: title text followed by the pro icon
            val titleRowPolicy = ij5.b(arrangement, centerVertically, composer, 48)
            val titleRowHash = composer.P
            val titleRowLocals = composer.m()
            val titleRowModifier = gk4.Q(composer, f34.b)
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            oo6.C(composer, setMeasurePolicy, titleRowPolicy)
            oo6.C(composer, setLocals, titleRowLocals)
            if (composer.O || composer.G() != titleRowHash) {
                sx0.o(titleRowHash, composer, titleRowHash, setHash)
            }
            oo6.C(composer, setModifier, titleRowModifier)
            composer.Q(1793525682)
            val builder = wj()
            val appName: String = m81.A(R.string.app_name, composer)
            // The "[LOGO]" placeholder in the title is replaced by the app name
            val text: String
            // true reads setting_premium_unlocked_title and false reads
            // setting_premium_unlock_title. Each branch wraps its lookup in its own keyed Q group,
            // which p(false) closes.
            if (isUnlocked) {
                composer.Q(1235924267)
                text = i66.l(m81.A(R.string.setting_premium_unlocked_title, composer), "[LOGO]", appName)
                composer.p(false)
            } else {
                composer.Q(1236200973)
                text = i66.l(m81.A(R.string.setting_premium_unlock_title, composer), "[LOGO]", appName)
                composer.p(false)
            }
            builder.c(text)
            // Highlight the app name inside the title with a gradient brush
            if (j66.o(text, appName, false)) {
                val highlightBrush = h13.l(
                    fo0.g(
                        ro0(dh3.f(4283692777L)),
                        ro0(dh3.f(4283692777L)),
                        ro0(dh3.f(4287337471L)),
                        ro0(dh3.f(4290014975L))
                    )
                )
                val unspecifiedSize = xg6.c
                val unspecifiedColor = ro0.g
                // Uses the brush constructor, so only the brush is set. Alpha Float.NaN is handed
                // to pc0 along with it, both sizes are xg6.c, background is ro0.g and every other
                // field is null.
                val style = SpanStyle(
                    highlightBrush, Float.NaN, unspecifiedSize, null, null, null, null, null,
                    unspecifiedSize, null, null, null, unspecifiedColor, null, null, null, null
                )
                val start: Int = j66.v(text, appName, 0, false, 6)
                // The span starts at the found index and ends appName.length later. For example,
                // index 4 with a three-character name gives 4 to 7.
                builder.a(style, start, appName.length + start)
            }
            val annotatedText = builder.f()
            composer.p(false)
            val typographyLocal = eu6.a
            // The title uses field h of the du6 read from composition local eu6.a, while the body
            // later reads field k of the same object.
            val titleStyle = (composer.k(typographyLocal) as du6).h
            val titleWeight = ih2.d
            xf6.c(
                annotatedText,
                null,
                wo0.a,
                0L,
                titleWeight,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                titleStyle,
                composer,
                196608,
                0,
                131034
            )
            ww2.a(
                gz4.Q(R.drawable.pro_icon_2, composer),
                null,
                null, ro0.g, composer, 3120, 4
            )
            // Ends the title row, so the body below goes into the column beneath it.
            composer.p(true)
            // When isUnlocked is true, a keyed group is still opened and closed with nothing
            // inside, so only the title row stays in the column.
            if (!isUnlocked) {
                composer.Q(-1927161324)
                nn2.h(3, 6, composer)
                val body: String = m81.A(R.string.setting_premium_unlock_body, composer)
                val bodyStyle = (composer.k(typographyLocal) as du6).k
                val bodySize = zn.w(14)
                xf6.b(
                    body,
                    null,
                    wo0.b,
                    bodySize,
                    null, null, 0L, null, 0L, 0, false, 0, 0,
                    bodyStyle, composer,
                    3072, 0, 65522
                )
                composer.p(false)
            } else {
                composer.Q(-1926799027)
                composer.p(false)
            }
            composer.p(true)
            ww2.a(
                gz4.Q(R.drawable.chevron_right, composer),
                null,
                null,
                0L,
                composer,
                48, 12
            )
            // These calls end the row and then the outer box, the reverse of the order in which
            // they were started.
            composer.p(true)
            composer.p(true)
        }
        return wv6.a
    }
}
