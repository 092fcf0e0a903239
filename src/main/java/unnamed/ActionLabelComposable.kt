/*
 * Supplies small fixed pieces of Compose content through one invoke: labels, icons, spacers and
 * placeholders. The variant chosen at construction selects which piece is drawn. The composer
 * arrives as the second argument and the change bits as the third; the first argument is never
 * read. Each branch first checks whether it may skip; otherwise it emits its content using
 * StringResources, SharedComposables.ResourceImage or SpacerHelpers. Several variants emit
 * identical content, and any variant outside 0 to 17 falls through to a 164 vertical space.
 */
package unnamed

import com.calvoza.telrevel.virtualtryon.R

/**
 * The variant is not range-checked; unmatched values take the else branch.
 */
class ActionLabelComposable(
    val variant: Int
) : ComposableFunction3 {

    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?
    ): Any? {
        // Unit is returned on every path, skipped or drawn.
        val unit = UnitValue.INSTANCE
        val st = o1 as Composer
        val changed = o2 as Int
        when (variant) {
            0 -> {
                // Skips when (changed and 0x11) equals 0x10 and the composer allows skipping.
                // Example: changed = 0x10 skips, while 0x11 or 0 draws. Infix and binds tighter
                // than ==, so the mask is applied first.
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // The show-all label uses the link colour and medium font weight.
                    Texts.TextComposable(
                        StringResources.get(R.string.common_show_all, st),
                        null,
                        ColorPrimary.link,
                        0L, null, FontWeights.medium, 0L, null, 0L, 0, false, 0, 0,
                        null,
                        st,
                        196608, 0, 131034)
                }
            }

            1 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Variants 1, 2 and 12 draw the same 32 vertical space, with 6 passed
                    // unchanged as the second argument.
                    SpacerHelpers.verticalSpace(32, 6, st)
                }
            }

            2 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    SpacerHelpers.verticalSpace(32, 6, st)
                }
            }

            3 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Passes 0L for the colour, unlike the other labels, which pass a palette
                    // colour.
                    Texts.TextComposable(
                        StringResources.get(R.string.common_restore, st),
                        null,
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null,
                        st,
                        0, 0, 131070)
                }
            }

            4 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // The terms label uses the caption style and sets integer arguments that the
                    // other labels leave at 0, with its own flag values.
                    Texts.TextComposable(
                        StringResources.get(R.string.premium_plan_terms_and_policy, st),
                        null,
                        0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        (st.consume(TypographyLocals.local) as AppTypography).caption,
                        st,
                        0, 3120, 55294)
                }
            }

            5 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // The share icon is tinted with onAccent; it uses the same flags as the plus
                    // icon in variant 13.
                    IconComposables.ImageIcon(
                        SharedComposables.ResourceImage(R.drawable.share, st),
                        null,
                        null,
                        ColorPrimary.onAccent,
                        st,
                        0x30,
                        0x4)
                }
            }

            6 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Variants 6 and 7 share styling and flags and differ only in the string
                    // resource.
                    Texts.TextComposable(
                        StringResources.get(R.string.popup_saved_image_btn_new, st),
                        null,
                        ColorPrimary.onAccent,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null,
                        st,
                        0, 0, 131066)
                }
            }

            7 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    Texts.TextComposable(
                        StringResources.get(R.string.popup_saved_image_btn_home, st),
                        null,
                        ColorPrimary.onAccent,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null,
                        st,
                        0, 0, 131066)
                }
            }

            8 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Row: profile label, spacer and chevron
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = RowLayout.measurePolicy(
                        UiDefaults.arrangementStart,
                        centerVertically,
                        st,
                        48)
                    // Key hash, locals and modifier are read before the node opens, because they
                    // describe that node.
                    val keyHash = st.compoundKeyHash
                    val locals = st.currentCompositionLocalMap()
                    val rowModifier = ComposedModifiers.materialize(st, EmptyModifier.INSTANCE)
                    val nodeFactory = UiNodeSetters.nodeFactory
                    // A node is created only while inserting; otherwise the existing one is
                    // reused. It stays open until the st.end(true) after the chevron.
                    st.startReusableNode()
                    if (st.inserting) {
                        st.createNode(nodeFactory)
                    } else {
                        st.useNode()
                    }
                    Updaters.set(st, UiNodeSetters.setMeasurePolicy, rowPolicy)
                    Updaters.set(st, UiNodeSetters.setCompositionLocals, locals)
                    val setCompositeKeyHash = UiNodeSetters.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs.
                    if (st.inserting || st.rememberedValue() != keyHash) {
                        NodeKeys.setKeyHash(keyHash, st, keyHash, setCompositeKeyHash)
                    }
                    Updaters.set(st, UiNodeSetters.setModifier, rowModifier)

                    val label = StringResources.get(R.string.my_profile, st)
                    val labelStyle = (st.consume(TypographyLocals.local) as AppTypography).label
                    // A 14 sp font size is passed explicitly on top of the label style.
                    val fontSize = TextUnits.sp(14)
                    Texts.TextComposable(
                        label,
                        null,
                        UiDefaults.color(4288324786L),
                        fontSize,
                        null, null, 0L, null, 0L, 0, false, 0, 0,
                        labelStyle,
                        st,
                        3456, 0, 65522)

                    // Puts a 12 horizontal gap between the label and the chevron.
                    SpacerHelpers.horizontalSpace(12, 6, st)

                    IconComposables.ImageIcon(
                        SharedComposables.ResourceImage(R.drawable.chevron_right, st),
                        null,
                        null,
                        ColorPalette.chevronTint,
                        st,
                        0xc30,
                        0x4)
                    // Closes the row node, balancing startReusableNode.
                    st.end(true)
                }
            }

            9 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // A 120 vertical space.
                    SpacerHelpers.verticalSpace(120, 6, st)
                }
            }

            10 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // The close label matches variant 0's weight and flags but uses the onAccent
                    // colour.
                    Texts.TextComposable(
                        StringResources.get(R.string.common_close, st),
                        null,
                        ColorPrimary.onAccent,
                        0L, null, FontWeights.medium, 0L, null, 0L, 0, false, 0, 0,
                        null,
                        st,
                        196608, 0, 131034)
                }
            }

            11 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    Texts.TextComposable(
                        StringResources.get(R.string.common_view_now, st),
                        null,
                        ColorPrimary.onAccent,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null,
                        st,
                        0, 0, 131066)
                }
            }

            12 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    SpacerHelpers.verticalSpace(32, 6, st)
                }
            }

            13 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // The plus icon has the same tint and flags as the share icon.
                    IconComposables.ImageIcon(
                        SharedComposables.ResourceImage(R.drawable.ic_plus, st),
                        null,
                        null,
                        ColorPrimary.onAccent,
                        st,
                        0x30,
                        0x4)
                }
            }

            14 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Variants 14 and 17 emit the identical placeholder, whose modifier is chained
                    // from EmptyModifier.
                    ContentPlaceholders.placeholder(
                        androidx.compose.foundation.layout.a.l(EmptyModifier.INSTANCE, 0.0f, 80.0f, 0.0f, 0.0f, 13)
                            .then(androidx.compose.foundation.layout.d.a),
                        st,
                        6)
                }
            }

            15 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // Variant 15 and the else branch both draw a 164 vertical space.
                    SpacerHelpers.verticalSpace(164, 6, st)
                }
            }

            16 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    // A 16 vertical space, the smallest one here.
                    SpacerHelpers.verticalSpace(16, 6, st)
                }
            }

            17 -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    ContentPlaceholders.placeholder(
                        androidx.compose.foundation.layout.a.l(EmptyModifier.INSTANCE, 0.0f, 80.0f, 0.0f, 0.0f, 13)
                            .then(androidx.compose.foundation.layout.d.a),
                        st,
                        6)
                }
            }

            else -> {
                if (changed and 0x11 == 0x10 && st.skipping()) {
                    st.skipToGroupEnd()
                } else {
                    SpacerHelpers.verticalSpace(164, 6, st)
                }
            }
        }
        // Unit is returned, matching the composable function contract of ComposableFunction3.
        return unit
    }
}
