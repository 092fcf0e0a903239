/*
 * Draws one clothing tile in Jetpack Compose, with variant choosing among six nearly identical
 * bodies. Every variant runs the same skip test, opens one box node with the d.c value, fills it
 * with images and closes it with p(true). Variants 0, 2, 3, 4 and the fallback draw the
 * transpariant_item drawable under the clothe's thumbnailUri. They differ only in the content
 * description ("" for 0, null for the rest) and in whether a null clothe is allowed. Variant 1
 * draws the full uri without the background and overlays the tag_new drawable. Because of the
 * shared structure, a change to the box setup or skip test has to be made in all six branches.
 */
package unnamed

import androidx.compose.foundation.layout.FillElement
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.virtualtryon.R

/**
 * Both constructor values are stored unchanged and never reassigned, so one instance always draws
 * the same variant.
 */
class ClotheItemContent(
    clothe: Clothe?,
    variant: Int,
) : uk2<Any?, Any?, Any?, Any?> {

    /**
     * Selects the body in e: 0 to 4 each have a branch, and every other value, negatives included,
     * falls to the last one.
     */
    @JvmField
    val variant: Int = variant

    /**
     * Must be non-null for variants 0, 1, 3 and the fallback, which dereference it with !! and
     * throw NullPointerException otherwise. Variants 2 and 4 pass a null thumbnail on to ev3.b.
     */
    @JvmField
    val clothe: Clothe? = clothe

    /**
     * composerArg must be an st0 and changedArg an Int; every branch returns wv6.a.
     */
    override fun e(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {

        val unit = wv6.a

        return when (variant) {

            0 -> {

                val composer = composerArg as st0
                val changed = changedArg as Int

                // Skip test masked with 0x11: changed 16 or 18 gives 16, and with composer.x()
                // true only K() runs. Changed 17 gives 17 and the tile is drawn.
                if ((changed and 0x11) == 16 && composer.x()) {

                    composer.K()

                } else {

                    // The same d.c value is passed to the box and to every image, so all layers
                    // share one modifier.
                    val fillModifier: FillElement = androidx.compose.foundation.layout.d.c
                    val measurePolicy = kb0.d(qn0.c, false)
                    // P is captured before U() and compared with G() below to decide whether sx0.o
                    // runs.
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = gk4.Q(composer, fillModifier)
                    val constructor = kt0.b
                    composer.U()
                    // l(kt0.b) runs when O is true, d0() otherwise; this open is matched by the
                    // p(true) at the end of the branch.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, kt0.f, measurePolicy)
                    oo6.C(composer, kt0.e, locals)
                    val setKeyHash = kt0.g
                    // sx0.o runs only when O is true or G() differs from the captured key hash.
                    if (composer.O || composer.G() != keyHash) {
                        sx0.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    oo6.C(composer, kt0.d, modifier)

                    // The background is emitted first, so within the box the thumbnail draws over
                    // it.
                    val background = gz4.Q(R.drawable.transpariant_item, composer)
                    val contentScale = vz0.a
                    zn.b(background, "", fillModifier, null, contentScale, 0.0f, composer, 25008, 104)
                    // The !! throws when clothe is null; "" is the content description here,
                    // unlike the other thumbnail variants.
                    ev3.b(clothe!!.thumbnailUri, "", fillModifier, contentScale, composer, 1573296, 1976)
                    // Closes the box opened by U() above; leaving it out would unbalance the node
                    // calls.
                    composer.p(true)

                }

                unit

            }

            // Variant 1 shows the full uri with no background drawable and puts the tag_new image
            // on top.
            1 -> {

                val composer = composerArg as st0
                val changed = changedArg as Int

                // Same skip test as variant 0.
                if ((changed and 0x11) == 16 && composer.x()) {

                    composer.K()

                } else {

                    val fillModifier: FillElement = androidx.compose.foundation.layout.d.c
                    val measurePolicy = kb0.d(qn0.c, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = gk4.Q(composer, fillModifier)
                    val constructor = kt0.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, kt0.f, measurePolicy)
                    oo6.C(composer, kt0.e, locals)
                    val setKeyHash = kt0.g
                    if (composer.O || composer.G() != keyHash) {
                        sx0.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    oo6.C(composer, kt0.d, modifier)

                    // Uses uri rather than thumbnailUri, and clothe must be non-null.
                    ev3.b(clothe!!.uri, "", fillModifier, vz0.a, composer, 1573296, 1976)

                    // "New" tag aligned in the box
                    val tag = gz4.Q(R.drawable.tag_new, composer)
                    // The tag is positioned with qn0.e through b.a.a, then given 8 in the second
                    // float slot of a.l.
                    val alignment = qn0.e
                    zn.b(
                        tag,
                        "",
                        androidx.compose.foundation.layout.a.l(
                            androidx.compose.foundation.layout.b.a.a(f34.b, alignment),
                            0.0f, 8.0f, 0.0f, 0.0f, 13,
                        ),
                        null,
                        null,
                        0.0f,
                        composer,
                        48,
                        120,
                    )
                    // Closes the box only after the tag, so the tag stays inside it and above the
                    // image.
                    composer.p(true)

                }

                unit

            }

            // Variant 2 matches variant 0 except that a null clothe is allowed and the content
            // description is null.
            2 -> {

                val composer = composerArg as st0
                val changed = changedArg as Int

                // Same skip test as variant 0.
                if ((changed and 0x11) == 16 && composer.x()) {

                    composer.K()

                } else {

                    val fillModifier: FillElement = androidx.compose.foundation.layout.d.c
                    val measurePolicy = kb0.d(qn0.c, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = gk4.Q(composer, fillModifier)
                    val constructor = kt0.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, kt0.f, measurePolicy)
                    oo6.C(composer, kt0.e, locals)
                    val setKeyHash = kt0.g
                    if (composer.O || composer.G() != keyHash) {
                        sx0.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    oo6.C(composer, kt0.d, modifier)

                    val background = gz4.Q(R.drawable.transpariant_item, composer)
                    val contentScale = vz0.a
                    zn.b(background, "", fillModifier, null, contentScale, 0.0f, composer, 25008, 104)
                    // With a null clothe, ev3.b receives a null uri instead of throwing.
                    ev3.b(clothe?.thumbnailUri, null, fillModifier, contentScale, composer, 1573296, 1976)
                    composer.p(true)

                }

                unit

            }

            // Variant 3 matches variant 0 but passes null as the content description; clothe must
            // still be non-null.
            3 -> {

                val composer = composerArg as st0
                val changed = changedArg as Int

                // Same skip test as variant 0.
                if ((changed and 0x11) == 16 && composer.x()) {

                    composer.K()

                } else {

                    val fillModifier: FillElement = androidx.compose.foundation.layout.d.c
                    val measurePolicy = kb0.d(qn0.c, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = gk4.Q(composer, fillModifier)
                    val constructor = kt0.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, kt0.f, measurePolicy)
                    oo6.C(composer, kt0.e, locals)
                    val setKeyHash = kt0.g
                    if (composer.O || composer.G() != keyHash) {
                        sx0.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    oo6.C(composer, kt0.d, modifier)

                    val background = gz4.Q(R.drawable.transpariant_item, composer)
                    val contentScale = vz0.a
                    zn.b(background, "", fillModifier, null, contentScale, 0.0f, composer, 25008, 104)
                    // Throws NullPointerException when clothe is null.
                    ev3.b(clothe!!.thumbnailUri, null, fillModifier, contentScale, composer, 1573296, 1976)
                    composer.p(true)

                }

                unit

            }

            // Variant 4 is identical to variant 2, including the null-tolerant thumbnail.
            4 -> {

                val composer = composerArg as st0
                val changed = changedArg as Int

                // Same skip test as variant 0.
                if ((changed and 0x11) == 16 && composer.x()) {

                    composer.K()

                } else {

                    val fillModifier: FillElement = androidx.compose.foundation.layout.d.c
                    val measurePolicy = kb0.d(qn0.c, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = gk4.Q(composer, fillModifier)
                    val constructor = kt0.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, kt0.f, measurePolicy)
                    oo6.C(composer, kt0.e, locals)
                    val setKeyHash = kt0.g
                    if (composer.O || composer.G() != keyHash) {
                        sx0.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    oo6.C(composer, kt0.d, modifier)

                    val background = gz4.Q(R.drawable.transpariant_item, composer)
                    val contentScale = vz0.a
                    zn.b(background, "", fillModifier, null, contentScale, 0.0f, composer, 25008, 104)
                    // A null clothe passes a null uri here, as in variant 2.
                    ev3.b(clothe?.thumbnailUri, null, fillModifier, contentScale, composer, 1573296, 1976)
                    composer.p(true)

                }

                unit

            }

            else -> {

                // Fallback for every variant not listed above; it behaves exactly like variant 3.
                val composer = composerArg as st0
                val changed = changedArg as Int

                if ((changed and 0x11) == 16 && composer.x()) {

                    composer.K()

                } else {

                    val fillModifier: FillElement = androidx.compose.foundation.layout.d.c
                    val measurePolicy = kb0.d(qn0.c, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = gk4.Q(composer, fillModifier)
                    val constructor = kt0.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, kt0.f, measurePolicy)
                    oo6.C(composer, kt0.e, locals)
                    val setKeyHash = kt0.g
                    if (composer.O || composer.G() != keyHash) {
                        sx0.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    oo6.C(composer, kt0.d, modifier)

                    val background = gz4.Q(R.drawable.transpariant_item, composer)
                    val contentScale = vz0.a
                    zn.b(background, "", fillModifier, null, contentScale, 0.0f, composer, 25008, 104)
                    // Throws NullPointerException when clothe is null.
                    ev3.b(clothe!!.thumbnailUri, null, fillModifier, contentScale, composer, 1573296, 1976)
                    composer.p(true)

                }

                unit

            }

        }

    }

}
