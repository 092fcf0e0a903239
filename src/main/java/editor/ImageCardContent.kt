/*
 * Emits column content that shows an image loaded from a uri, chosen by kind. Kind 0 emits the
 * image alone with a fill modifier. Any other kind builds one layout node holding a drawable
 * resource followed by the image, with both children sharing the same fill modifier.
 */
package editor

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FillElement

internal class ImageCardContent(val uri: Uri, val kind: Int) : (ColumnScope, O.p_2, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: O.p_2, changed: Int) {
        when (kind) {
            0 -> {
                // Bits 0x11 of changed are compared with 16. Example: changed 0 gives 0, which is
                // not 16, so the image is emitted without consulting composer.x(). Only when the
                // bits equal 16 and x() is true does K() run instead.
                if ((changed and 0x11) != 16 || !composer.x()) {
                    g4.l_2.a(uri, null, androidx.compose.foundation.layout.c_2.c, null, composer, 432, 2040)
                } else {
                    composer.K()
                }
            }

            else -> {
                if ((changed and 0x11) != 16 || !composer.x()) {
                    val modifierM2: FillElement = androidx.compose.foundation.layout.c_2.c
                    // Layout node holding the placeholder drawable underneath the image loaded from the uri
                    val measurePolicy = z.p_2.e(a0.b_2.w, false)
                    val compoundKeyHash = composer.P_3
                    val currentCompositionLocalMap = composer.m()
                    val modifierForm = a0.a_2.d(composer, modifierM2)
                    val nodeFactory = z0.j.b
                    composer.U()
                    // Either a node is created from nodeFactory or the existing node is reused,
                    // depending on O_3.
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, currentCompositionLocalMap, z0.j.e)
                    val linkCurrentNodeArgs = z0.j.g
                    // The compound key hash is linked again only when O_3 is set or the stored
                    // hash differs.
                    if (composer.O_3 || composer.G() != compoundKeyHash) {
                        h3.a_2.n(compoundKeyHash, composer, compoundKeyHash, linkCurrentNodeArgs)
                    }
                    O.d_2.T(composer, modifierForm, z0.j.d)
                    com.facebook.internal.y_2.d(q9.z_2.p(2131231185, composer), "", modifierM2, null, x0.i_2.a, 0.0f, null, composer, 25008, 104)
                    g4.l_2.a(uri, "", modifierM2, x0.i_2.a, composer, 1573296, 1976)
                    // Ends the node started after U(), once both children have been emitted.
                    composer.p(true)
                } else {
                    composer.K()
                }
            }
        }
    }
}
