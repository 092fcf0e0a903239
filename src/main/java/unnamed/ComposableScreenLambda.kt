/*
 * Draws one small piece of Compose UI chosen by an integer selector fixed at construction. Most
 * selectors draw either an icon from a drawable resource or a single localized text. Selector 10
 * instead builds a whole row node step by step through the composer. The instance is itself the
 * composable function: the caller passes it where a two-argument composable lambda is expected,
 * and invoke then receives the current composer and change flags. Selectors 4, 15, 17 and 24 draw
 * nothing, and any value outside 0 to 28 falls to the edit-type text.
 */
package unnamed

import com.calvoza.telrevel.virtualtryon.R

/**
 * selector is read on every invocation, so one instance always draws the same branch, and two
 * instances with the same selector draw identical content.
 */
class ComposableScreenLambda(@JvmField val selector: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Branches 12, 13 and 23 feed this empty modifier through further modifier calls; every
        // other icon or text branch passes null instead.
        val modifier = Modifier.empty
        // Every branch skips its content when the composer allows it
        if ((changed and 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }
        // Each case makes exactly one drawing call, except 10, which emits a row node with three
        // children, and the empty cases, which emit nothing.
        when (selector) {
            0 -> ImageIcon(PainterHelper.painterOf(R.drawable.trash_03_red, composer), null, null,
                ColorHolder.unspecified, composer, 3120, 4)
            1 -> Text(StringResources.stringResource(R.string.tabbar_outfit, composer), null, 0L, 0L, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            2 -> ImageIcon(PainterHelper.painterOf(R.drawable.pro_button, composer), null, null,
                ColorHolder.unspecified, composer, 3120, 4)
            // Only selectors 3, 21 and 28 pass a content description (Menu, Back, Close); every
            // other icon branch passes null.
            3 -> ImageIcon(PainterHelper.painterOf(R.drawable.settings_02, composer), "Menu", null, 0L,
                composer, 48, 12)
            4 -> { }
            5 -> ImageIcon(PainterHelper.painterOf(R.drawable.ic_close, composer), null, null,
                ColorPrimary.closeIcon, composer, 48, 4)
            6 -> Text(StringResources.stringResource(R.string.home_section_popular_title, composer), null, 0L, 0L,
                null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            7 -> ImageIcon(PainterHelper.painterOf(R.drawable.back, composer), null, null, 0L, composer, 48, 12)
            8 -> Text(StringResources.stringResource(R.string.home_recent_portrait_title, composer), null, 0L, 0L,
                null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            9 -> ImageIcon(PainterHelper.painterOf(R.drawable.back, composer), null, null, 0L, composer, 48, 12)
            10 -> {
                // Row with the app name, the pro label and the pro icon
                val verticalAlignment = Alignments.rowVertical
                val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowHorizontal, verticalAlignment,
                    composer, 48)
                // The key hash and the composition locals are read before the node starts, and
                // both are written onto that node in the update steps below.
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val rowModifier = Modifier.empty
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.nodeFactory
                // startReusableNode must be matched by composer.end(true) at the end of this
                // branch. Every Text or image call between the two becomes a child of the row, so
                // moving one outside that span takes it out of the row.
                composer.startReusableNode()
                // On first composition a fresh node comes from the factory; on recomposition the
                // existing node is reused and only the updates below run.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.update(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                NodeUpdater.update(composer, NodeSetters.setCompositionLocals, locals)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash setter runs only on insert or when the remembered value differs
                // from the current hash, so an unchanged row skips that write.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    CompositeKeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                }
                NodeUpdater.update(composer, NodeSetters.setModifier, materialized)
                val appName = StringResources.stringResource(R.string.app_name, composer)
                val colorsLocal = ColorSchemeLocal.local
                // Colour and typography come from composition locals cast to AppColors and
                // AppTypography; a provided value of any other type makes the cast throw
                // ClassCastException.
                val appNameColor = (composer.consume(colorsLocal) as AppColors).titleText
                val typographyLocal = TypographyLocal.local
                val appNameStyle = (composer.consume(typographyLocal) as AppTypography).title
                // The app name uses the title style with an explicit 24 sp size and bold weight.
                // The pro label that follows reuses the same colour, style and size with semibold
                // weight.
                Text(appName, null, appNameColor, UiElements.sp(24), null, FontWeight.bold, 0L, null, 0L, 0, false,
                    0, 0, appNameStyle, composer, 199680, 0, 65490)
                val proLabel = StringResources.stringResource(R.string.premium_plan_label_pro, composer)
                val proColor = (composer.consume(colorsLocal) as AppColors).titleText
                val proStyle = (composer.consume(typographyLocal) as AppTypography).title
                val proSize = UiElements.sp(24)
                val proWeight = FontWeight.semiBold
                // The label and the icon both derive their modifier from rowModifier with the same
                // 4.0f argument; the icon passes that result through one more call with 32.0f.
                Text(proLabel, androidx.compose.foundation.layout.a.l(rowModifier, 4.0f, 0.0f, 0.0f, 0.0f, 14),
                    proColor, proSize, FontStyle(1), proWeight, 0L, null, 0L, 0, false, 0, 0, proStyle, composer,
                    199728, 0, 65472)
                UiElements.image(PainterHelper.painterOf(R.drawable.pro_icon, composer), null,
                    androidx.compose.foundation.layout.d.i(androidx.compose.foundation.layout.a.l(rowModifier, 4.0f,
                        0.0f, 0.0f, 0.0f, 14), 32.0f), null, null, 0.0f, composer, 432, 120)
                // Closes the node opened by startReusableNode; without it the row's group would
                // stay open and the composer's group nesting would no longer balance.
                composer.end(true)
            }
            11 -> ImageIcon(PainterHelper.painterOf(R.drawable.popup_close_button, composer), null, null,
                ColorHolder.unspecified, composer, 3120, 4)
            12 -> {
                val arrow = PainterHelper.painterOf(R.drawable.premium_item_arrow_down, composer)
                val tint = ColorHolder.unspecified
                ImageIcon(arrow, null, androidx.compose.foundation.layout.a.h(modifier, 8.0f), tint, composer,
                    3504, 0)
            }
            13 -> ImageIcon(PainterHelper.painterOf(R.drawable.ic_close, composer), null,
                androidx.compose.foundation.layout.d.i(androidx.compose.foundation.layout.a.h(modifier, 4.0f), 20.0f),
                ColorHolder.closeButton, composer, 3504, 0)
            14 -> ImageIcon(PainterHelper.painterOf(R.drawable.popup_close_button, composer), null, null,
                ColorHolder.unspecified, composer, 3120, 4)
            15 -> { }
            16 -> ImageIcon(PainterHelper.painterOf(R.drawable.ic_close, composer), null, null,
                ColorPrimary.closeIcon, composer, 48, 4)
            17 -> { }
            18 -> ImageIcon(PainterHelper.painterOf(R.drawable.ic_close, composer), null, null,
                ColorPrimary.closeIcon, composer, 48, 4)
            19 -> ButtonRow.draw(null, 2.0f, ColorPrimary.progress, composer, 48, 1)
            20 -> Text(StringResources.stringResource(R.string.setting_title, composer), null, 0L, 0L, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            21 -> ImageIcon(PainterHelper.painterOf(R.drawable.back, composer), "Back", null, 0L, composer, 48, 12)
            22 -> ImageIcon(PainterHelper.painterOf(R.drawable.popup_close_button, composer), null, null,
                ColorHolder.unspecified, composer, 3120, 4)
            23 -> {
                val seeAll = StringResources.stringResource(R.string.common_see_all, composer)
                val seeAllSize = UiElements.sp(14)
                val seeAllWeight = FontWeight.semiBold
                val seeAllColor = ColorPrimary.seeAllText
                // Unlike the other text branches, which pass null style and zeros, See all reads
                // the label style from the typography local. It also sets its own 14 sp size,
                // semibold weight and colour.
                val seeAllStyle = (composer.consume(TypographyLocal.local) as AppTypography).label
                Text(seeAll, androidx.compose.foundation.layout.a.k(modifier, 8.0f, 4.0f, 8.0f, 2.0f), seeAllColor,
                    seeAllSize, null, seeAllWeight, 0L, null, 0L, 0, false, 0, 0, seeAllStyle, composer, 199680, 0,
                    65488)
            }
            24 -> { }
            25 -> ImageIcon(PainterHelper.painterOf(R.drawable.close_icon, composer), null, null,
                ColorHolder.unspecified, composer, 3120, 4)
            26 -> Text(StringResources.stringResource(R.string.vietnameses_traditional_costume_title, composer), null,
                0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            27 -> ImageIcon(PainterHelper.painterOf(R.drawable.back, composer), null, null, 0L, composer, 48, 12)
            28 -> ImageIcon(PainterHelper.painterOf(R.drawable.ic_close, composer), "Close", null,
                ColorPrimary.closeIcon, composer, 48, 4)
            else -> Text(StringResources.stringResource(R.string.clothes_detail_button_edit_type, composer), null, 0L,
                0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }
}
