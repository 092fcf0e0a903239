/*
 * Implements a three-argument callback that casts its five stored slots, according to kind, into
 * the inputs of one of five composed UI bodies: a tier picker, an embedded view with an animated
 * status overlay, an outfit card, a popup trigger and an occasion section. invoke receives a
 * scope, a composer and an integer change mask. It skips work when the mask and the composer allow
 * it, and otherwise emits layout nodes directly through the composer. Click and state objects are
 * cached in remembered slots and rebuilt only when their captured inputs report a change. Every
 * started node is closed with end(true) in reverse order.
 */
package unnamed

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.virtualtryon.R

// Composable bodies shared by several screens; [kind] picks the body that is rendered.
class ContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : ThreeArgLambda {

    /**
     * Takes the popup arguments in the order target, host, extra, close, confirm, but stores extra
     * in the fifth slot and the two actions in the third and fourth. Branch 3 reads them back from
     * exactly those slots. kind is fixed at 3.
     */
    constructor(
        target: ZTarget,
        host: PopupHost,
        extra: MessageHost,
        closeAction: NoArgAction,
        confirmAction: NoArgAction,
    ) : this(target, host, closeAction, confirmAction, extra, 3)

    /**
     * Each branch casts the five slots and the three arguments to the types its kind expects, so
     * an instance whose kind does not match its slot contents fails with a ClassCastException on
     * the first call. Every branch returns the same unit instance.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val baseModifier = EmptyModifier.INSTANCE
        val done = UnitValue.INSTANCE
        // Sentinel that rememberedValue returns for a slot that has never been written. Comparing
        // against it by identity tells a first composition apart from a cached value.
        val emptySlot = ComposerDefaults.EMPTY
        return when (kind) {
            // tier selection: title plus a "pro" row and a "free" row
            0 -> {
                val target = first as ZTarget
                val host = second as PopupHost
                val closeAction = third as NoArgAction
                val proAction = fourth as NoArgAction
                val freeAction = fifth as NoArgAction
                scopeArg as ColumnContent
                val composer = composerArg as UiComposer
                val flags = flagsArg as Int
                // Skips the body only when bit 0x10 is set, bit 0x01 is clear and the composer
                // reports that it can skip. Flags 16 gives 16 and may skip, while 17 gives 17 and
                // always recomposes.
                if ((flags and 0x11) == 16 && composer.canSkip()) {
                    composer.skipRest()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d.a
                    val topArrangement = UiFactory.TOP_ARRANGEMENT
                    val columnAlign = Alignments.COLUMN_ALIGN
                    // Starts the outer column of the picker. The steps that follow are the node
                    // emission sequence repeated for every layout in this class: compute the
                    // policy, key hash, locals and materialized modifier, start a node, create it
                    // on first insertion or reuse it otherwise, then write the four properties.
                    val outerPolicy = ColumnPolicies.columnPolicy(topArrangement, columnAlign, composer, 0)
                    val outerHash = composer.compoundKeyHash
                    val outerLocals = composer.currentLocals()
                    val outerModifier = ModifierMaterializer.materialize(composer, fillWidth)
                    val nodeFactory = NodeSetters.CONSTRUCTOR
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.SET_MEASURE_POLICY
                    ComposeOps.setValue(composer, setPolicy, outerPolicy)
                    val setLocals = NodeSetters.SET_LOCALS
                    ComposeOps.setValue(composer, setLocals, outerLocals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is written only when the node is new or the stored value
                    // differs, so an unchanged hash costs no write on recomposition.
                    if (composer.inserting || composer.rememberedValue() != outerHash) {
                        SharedHelpers.applyKeyHash(outerHash, composer, outerHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    ComposeOps.setValue(composer, setModifier, outerModifier)
                    // The title text comes from resources and uses the theme's title style, read
                    // through the typography local and coloured with the primary text colour.
                    val title = TextResources.string(R.string.popup_select_tier_title, composer)
                    val typographyKey = ThemeLocals.TYPOGRAPHY
                    val titleStyle = (composer.consume(typographyKey) as TextStyles).titleStyle
                    val primaryText = AppColors.PRIMARY_TEXT
                    TextComponents.text(title, androidx.compose.foundation.layout.a.h(fillWidth, 16.0f), primaryText, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 65528)
                    // Uses the non-short-circuit or, so every changed and changedInstance call
                    // runs on each pass. With ||, an early true result would skip the later calls,
                    // and the composer would read a different number of slots than on the previous
                    // pass.
                    val proChanged = composer.changedInstance(target) or composer.changed(host) or
                            composer.changed(closeAction) or composer.changed(proAction)
                    var proClick = composer.rememberedValue()
                    // The cached click handler is rebuilt when any captured input changed or the
                    // slot is empty. The last argument 0 marks the pro choice, while the free row
                    // below builds the same type with 1.
                    if (proChanged || proClick === emptySlot) {
                        proClick = TierChoiceAction(target, host, closeAction, proAction, 0)
                        composer.updateRememberedValue(proClick)
                    }
                    val proRowModifier = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.a.e(fillWidth,
                        false, null, proClick as NoArgAction, 7), 16.0f, 8.0f)
                    val rowAlign = Alignments.ICON_ROW_ALIGN
                    val startArrangement = UiFactory.START_ARRANGEMENT
                    // The row policy, with start arrangement and icon-row alignment, places the
                    // icon, a 16 spacer and a text column side by side.
                    val proRowPolicy = RowPolicies.rowPolicy(startArrangement, rowAlign, composer, 48)
                    val proRowHash = composer.compoundKeyHash
                    val proRowLocals = composer.currentLocals()
                    val proRowMaterialized = ModifierMaterializer.materialize(composer, proRowModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.setValue(composer, setPolicy, proRowPolicy)
                    ComposeOps.setValue(composer, setLocals, proRowLocals)
                    if (composer.inserting || composer.rememberedValue() != proRowHash) {
                        SharedHelpers.applyKeyHash(proRowHash, composer, proRowHash, setKeyHash)
                    }
                    ComposeOps.setValue(composer, setModifier, proRowMaterialized)
                    UiHelpers.image(PainterResources.painter(R.drawable.ic_best_quality, composer), null, null, null, null,
                        0.0f, composer, 48, 124)
                    Spacers.horizontal(16, 6, composer)
                    // The inner column stacks the pro title over its subtitle with a gap of 2. It
                    // is built on the bare base modifier.
                    val proTextPolicy = ColumnPolicies.columnPolicy(topArrangement, columnAlign, composer, 0)
                    val proTextHash = composer.compoundKeyHash
                    val proTextLocals = composer.currentLocals()
                    val proTextModifier = ModifierMaterializer.materialize(composer, baseModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.setValue(composer, setPolicy, proTextPolicy)
                    ComposeOps.setValue(composer, setLocals, proTextLocals)
                    if (composer.inserting || composer.rememberedValue() != proTextHash) {
                        SharedHelpers.applyKeyHash(proTextHash, composer, proTextHash, setKeyHash)
                    }
                    ComposeOps.setValue(composer, setModifier, proTextModifier)
                    val proTitle = TextResources.string(R.string.tier_save_pro_title, composer)
                    val proTitleStyle = (composer.consume(typographyKey) as TextStyles).itemTitleStyle
                    // The title is 14 sp with the title weight in the primary colour. The subtitle
                    // below is 12 sp with the body weight in the secondary colour.
                    val titleSize = UiHelpers.sp(14)
                    val titleWeight = Weight.TITLE_WEIGHT
                    TextComponents.text(proTitle, null, primaryText, titleSize, null, titleWeight, 0L, null, 0L, 0, false,
                        0, 0, proTitleStyle, composer, 199680, 0, 65490)
                    Spacers.vertical(2, 6, composer)
                    val proSubtitle = TextResources.string(R.string.tier_save_pro_subtitle, composer)
                    val proSubtitleStyle = (composer.consume(typographyKey) as TextStyles).itemSubtitleStyle
                    val subtitleSize = UiHelpers.sp(12)
                    val subtitleWeight = Weight.BODY_WEIGHT
                    val secondaryText = AppColors.SECONDARY_TEXT
                    TextComponents.text(proSubtitle, null, secondaryText, subtitleSize, null, subtitleWeight, 0L, null, 0L,
                        0, false, 0, 0, proSubtitleStyle, composer, 199680, 0, 65490)
                    // Closes the pro text column and then the pro row, in reverse order of their
                    // startNode calls. The free row must begin after both so that it becomes a
                    // sibling of the pro row inside the outer column.
                    composer.end(true)
                    composer.end(true)
                    // Same remember rule as the pro row, but keyed on freeAction, so changing only
                    // proAction leaves this handler cached.
                    val freeChanged = composer.changedInstance(target) or composer.changed(host) or
                            composer.changed(closeAction) or composer.changed(freeAction)
                    var freeClick = composer.rememberedValue()
                    if (freeChanged || freeClick === emptySlot) {
                        freeClick = TierChoiceAction(target, host, closeAction, freeAction, 1)
                        composer.updateRememberedValue(freeClick)
                    }
                    val freeRowModifier = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.a.e(fillWidth,
                        false, null, freeClick as NoArgAction, 7), 16.0f, 8.0f)
                    val freeRowPolicy = RowPolicies.rowPolicy(startArrangement, rowAlign, composer, 48)
                    val freeRowHash = composer.compoundKeyHash
                    val freeRowLocals = composer.currentLocals()
                    val freeRowMaterialized = ModifierMaterializer.materialize(composer, freeRowModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.setValue(composer, setPolicy, freeRowPolicy)
                    ComposeOps.setValue(composer, setLocals, freeRowLocals)
                    if (composer.inserting || composer.rememberedValue() != freeRowHash) {
                        SharedHelpers.applyKeyHash(freeRowHash, composer, freeRowHash, setKeyHash)
                    }
                    ComposeOps.setValue(composer, setModifier, freeRowMaterialized)
                    UiHelpers.image(PainterResources.painter(R.drawable.ic_save_free, composer), null, null, null, null,
                        0.0f, composer, 48, 124)
                    Spacers.horizontal(16, 6, composer)
                    val freeTextPolicy = ColumnPolicies.columnPolicy(topArrangement, columnAlign, composer, 0)
                    val freeTextHash = composer.compoundKeyHash
                    val freeTextLocals = composer.currentLocals()
                    val freeTextModifier = ModifierMaterializer.materialize(composer, baseModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.setValue(composer, setPolicy, freeTextPolicy)
                    ComposeOps.setValue(composer, setLocals, freeTextLocals)
                    if (composer.inserting || composer.rememberedValue() != freeTextHash) {
                        SharedHelpers.applyKeyHash(freeTextHash, composer, freeTextHash, setKeyHash)
                    }
                    ComposeOps.setValue(composer, setModifier, freeTextModifier)
                    val freeTitle = TextResources.string(R.string.tier_save_free_title, composer)
                    val freeTitleStyle = (composer.consume(typographyKey) as TextStyles).itemTitleStyle
                    TextComponents.text(freeTitle, null, primaryText, UiHelpers.sp(14), null, titleWeight, 0L, null, 0L, 0,
                        false, 0, 0, freeTitleStyle, composer, 199680, 0, 65490)
                    Spacers.vertical(2, 6, composer)
                    val freeSubtitle = TextResources.string(R.string.tier_save_free_subtitle, composer)
                    val freeSubtitleStyle = (composer.consume(typographyKey) as TextStyles).itemSubtitleStyle
                    TextComponents.text(freeSubtitle, null, secondaryText, UiHelpers.sp(12), null, subtitleWeight, 0L, null,
                        0L, 0, false, 0, 0, freeSubtitleStyle, composer, 199680, 0, 65490)
                    // These three ends close the free text column, the free row and finally the
                    // outer column opened at the top of this branch.
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                }
                // Returns the unit result whether the body was skipped or emitted.
                done
            }
            // embedded Android view with an animated overlay
            1 -> {
                val viewState = first as ObservedState
                val boundsState = second as ObservedState
                val attached = third as MutableValue
                val statusState = fourth as ObservedState
                val taskScope = fifth as TaskScope
                val box = scopeArg as androidx.compose.foundation.layout.c
                val composer = composerArg as UiComposer
                var flags = flagsArg as Int
                // When bits 0x2 and 0x4 are both zero, the caller did not report the box state, so
                // it is computed here: 4 when the box changed, otherwise 2. For example, flagsArg
                // 16 with an unchanged box becomes 18.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(box)) 4 else 2
                }
                // Skips only when 0x10 and 0x02 are set and 0x01 is clear. Continuing the example,
                // 18 and 0x13 is 18, so an unchanged box lets the composer skip.
                if ((flags and 0x13) == 18 && composer.canSkip()) {
                    composer.skipRest()
                } else {
                    // boxFlags isolates bits 0x2 through 0x8. A value of exactly 4 means the box
                    // changed, which is the only case that forces a new view factory.
                    val boxFlags = flags and 0xe
                    val boxChanged = boxFlags == 4
                    var factory = composer.rememberedValue()
                    if (boxChanged || factory === emptySlot) {
                        // The factory captures the box and the attached flag, and it is kept until
                        // the box changes.
                        factory = ViewFactory(4, box, attached)
                        composer.updateRememberedValue(factory)
                    }
                    val viewFactory = factory as OneArgAction
                    // The updater depends on viewState, the box and boundsState, so it is
                    // recreated when any of them changes while the factory stays in place.
                    val updateChanged = composer.changed(viewState) or (boxFlags == 4) or composer.changed(boundsState)
                    var updater = composer.rememberedValue()
                    if (updateChanged || updater === emptySlot) {
                        updater = ViewUpdater(box, viewState, boundsState, 2)
                        composer.updateRememberedValue(updater)
                    }
                    // The factory and the updater are handed together to the embedded-view call.
                    androidx.compose.ui.viewinterop.a.a(viewFactory, null, updater as OneArgAction, composer, 0, 2)
                    // The overlay is visible only while the status value is an ActiveStatus. Any
                    // other value, including null, hides it with the exit transition.
                    val visible = statusState.getValue() is ActiveStatus
                    val enter = Transitions.enter(null, 3)
                    val exit = Transitions.exit(null, 3)
                    // The overlay lambda captures statusState and taskScope and is placed in the
                    // box at the overlay alignment.
                    androidx.compose.animation.a.c(visible,
                        androidx.compose.foundation.layout.a.h(box.a(baseModifier, Alignments.OVERLAY_ALIGN), 16.0f), enter,
                        exit, null, UiParts.composableLambda(-2133358415, OverlayContent(2, statusState, taskScope), composer),
                        composer, 1600512)
                }
                done
            }
            // outfit card: result image, clothing thumbnails and a menu button
            2 -> {
                val outfit = first as Outfit
                val firstMenuAction = second as OneArgAction
                val secondMenuAction = third as OneArgAction
                val thirdMenuAction = fourth as OneArgAction
                val fourthMenuAction = fifth as OneArgAction
                scopeArg as ColumnContent
                val composer = composerArg as UiComposer
                val flags = flagsArg as Int
                if ((flags and 0x11) == 16 && composer.canSkip()) {
                    composer.skipRest()
                } else {
                    val fillSize = androidx.compose.foundation.layout.d.c
                    // The box policy layers children in emission order: the outfit image first,
                    // then the gradient thumbnail row, then the menu button.
                    val boxPolicy = BoxPolicies.boxPolicy(Alignments.CONTENT_ALIGN, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocals()
                    val boxModifier = ModifierMaterializer.materialize(composer, fillSize)
                    val nodeFactory = NodeSetters.CONSTRUCTOR
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.SET_MEASURE_POLICY
                    ComposeOps.setValue(composer, setPolicy, boxPolicy)
                    val setLocals = NodeSetters.SET_LOCALS
                    ComposeOps.setValue(composer, setLocals, boxLocals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        SharedHelpers.applyKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    ComposeOps.setValue(composer, setModifier, boxModifier)
                    // Loads outfit.resultUrl across the full box using the cover scale mode.
                    RemoteImage.show(outfit.resultUrl, "Outfit Image", fillSize, ScaleModes.COVER, composer, 1573296, 1976)
                    val gradientAlign = Alignments.GRADIENT_ALIGN
                    val boxScope = androidx.compose.foundation.layout.b.a
                    val gradientArea = androidx.compose.foundation.layout.d.c(boxScope.a(baseModifier, gradientAlign)
                        .then(androidx.compose.foundation.layout.d.a), 80.0f)
                    // Two colour stops: FADE_START at the start and SHADE at 0.7 alpha at the end.
                    val colors = arrayOfNulls<androidx.compose.ui.graphics.Color>(2)
                    val fadeStart = ColorHolder.FADE_START
                    colors[0] = ColorHolder(fadeStart)
                    val fadeEnd = ColorHolder.withAlpha(ColorHolder.SHADE, 0.7f)
                    colors[1] = ColorHolder(fadeEnd)
                    val gradientColors = Lists.of(*colors)
                    // Start (0,0) and end (0, infinity) give a vertical gradient that runs top to
                    // bottom over whatever height the area receives.
                    val gradientStart = Offsets.pack(0.0f, 0.0f)
                    val gradientEnd = Offsets.pack(0.0f, Float.POSITIVE_INFINITY)
                    val thumbRowModifier = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.a.a(gradientArea,
                        GradientBrush(gradientColors, null, gradientStart, gradientEnd), null, 6), 8.0f)
                    // The spaced arrangement places the thumbnails 8 apart.
                    val thumbRowPolicy = RowPolicies.rowPolicy(SpacedArrangement(8.0f, true, AlignLambda(2, 28)),
                        Alignments.THUMB_ROW_ALIGN, composer, 54)
                    val thumbRowHash = composer.compoundKeyHash
                    val thumbRowLocals = composer.currentLocals()
                    val thumbRowMaterialized = ModifierMaterializer.materialize(composer, thumbRowModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.setValue(composer, setPolicy, thumbRowPolicy)
                    ComposeOps.setValue(composer, setLocals, thumbRowLocals)
                    if (composer.inserting || composer.rememberedValue() != thumbRowHash) {
                        SharedHelpers.applyKeyHash(thumbRowHash, composer, thumbRowHash, setKeyHash)
                    }
                    ComposeOps.setValue(composer, setModifier, thumbRowMaterialized)
                    // Each thumbnail uses the same 44 and 55 size values, 8 rounded corners and a
                    // border of width 1, so all thumbnails match.
                    val resultThumbSize = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.m(
                        baseModifier, 44.0f), 55.0f)
                    val resultShape = Shapes.rounded(8.0f)
                    val resultBorder = UiFactory.border(UiFactory.colorOf(452984831), 1.0f)
                    // The click handler has no keys, so it is created once on the first pass and
                    // reused afterwards.
                    var resultClick = composer.rememberedValue()
                    if (resultClick === emptySlot) {
                        resultClick = NoOpAction(16)
                        composer.updateRememberedValue(resultClick)
                    }
                    ComposeOps.clickableSurface(resultClick as NoArgAction, resultThumbSize, false, resultShape, null, null,
                        resultBorder, UiParts.composableLambda(1454287717, OutfitContent(outfit, 2), composer), composer,
                        102236214, 180)
                    // The first clothe is typed as nullable and passed to ClotheContent as it is,
                    // unlike the second, which is checked for null.
                    val clothe = ListOps.first(outfit.clothes) as Clothe?
                    val clotheThumbSize = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.m(
                        baseModifier, 44.0f), 55.0f)
                    val clotheShape = Shapes.rounded(8.0f)
                    val clotheBorder = UiFactory.border(UiFactory.colorOf(452984831), 1.0f)
                    var clotheClick = composer.rememberedValue()
                    if (clotheClick === emptySlot) {
                        clotheClick = NoOpAction(17)
                        composer.updateRememberedValue(clotheClick)
                    }
                    ComposeOps.clickableSurface(clotheClick as NoArgAction, clotheThumbSize, false, clotheShape, null, null,
                        clotheBorder, UiParts.composableLambda(-1285561906, ClotheContent(clothe, 4), composer), composer,
                        102236214, 180)
                    // A second thumbnail appears only when the outfit has an item at index 1. The
                    // two branches open groups with different keys so the composer can tell the
                    // shapes apart, and the empty group still balances start and end.
                    val secondClothe = ListOps.getOrNull(1, outfit.clothes) as Clothe?
                    if (secondClothe != null) {
                        composer.startGroup(-3206887)
                        val secondThumbSize = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.m(
                            baseModifier, 44.0f), 55.0f)
                        val secondShape = Shapes.rounded(8.0f)
                        val secondBorder = UiFactory.border(UiFactory.colorOf(452984831), 1.0f)
                        var secondClick = composer.rememberedValue()
                        if (secondClick === emptySlot) {
                            secondClick = NoOpAction(18)
                            composer.updateRememberedValue(secondClick)
                        }
                        ComposeOps.clickableSurface(secondClick as NoArgAction, secondThumbSize, false, secondShape, null,
                            null, secondBorder, UiParts.composableLambda(-1173276374, ClotheContent(secondClothe, 5), composer),
                            composer, 102236214, 180)
                        composer.end(false)
                    } else {
                        composer.startGroup(-2159800)
                        composer.end(false)
                    }
                    // Closes the thumbnail row, so the menu button below is emitted as a direct
                    // child of the box.
                    composer.end(true)
                    // menuOpen is a boolean state remembered once, starting at false. The toggle
                    // and OutfitMenu share this same instance, so both read and write the same
                    // value.
                    var menuOpen = composer.rememberedValue()
                    if (menuOpen === emptySlot) {
                        menuOpen = StateFactory.mutableState(false, Policies.DEFAULT_POLICY)
                        composer.updateRememberedValue(menuOpen)
                    }
                    val menuState = menuOpen as MutableValue
                    var toggle = composer.rememberedValue()
                    if (toggle === emptySlot) {
                        toggle = StateToggle(menuState, 16)
                        composer.updateRememberedValue(toggle)
                    }
                    // The button sits in the box at the menu alignment. OutfitMenu receives the
                    // four menu actions, the state and the outfit.
                    Buttons.iconButton(toggle as NoArgAction, boxScope.a(baseModifier, Alignments.MENU_ALIGN), false, null,
                        UiParts.composableLambda(897024289, OutfitMenu(firstMenuAction, secondMenuAction, thirdMenuAction,
                            fourthMenuAction, menuState, outfit), composer), composer, 196614, 28)
                    // Closes the box opened at the start of this branch.
                    composer.end(true)
                }
                done
            }
            // popup content built from the remembered action
            3 -> {
                // Reads the slots in the order the secondary constructor filled them: extra from
                // fifth, close and confirm from third and fourth.
                val target = first as ZTarget
                val host = second as PopupHost
                val extra = fifth as MessageHost
                val closeAction = third as NoArgAction
                val confirmAction = fourth as NoArgAction
                scopeArg as ColumnContent
                val composer = composerArg as UiComposer
                val flags = flagsArg as Int
                if ((flags and 0x11) == 16 && composer.canSkip()) {
                    composer.skipRest()
                } else {
                    // PopupAction is rebuilt when any of the five inputs changes. All five checks
                    // run because or does not short-circuit.
                    val changed = composer.changedInstance(target) or composer.changed(host) or composer.changed(extra) or
                            composer.changed(closeAction) or composer.changed(confirmAction)
                    var action = composer.rememberedValue()
                    if (changed || action === emptySlot) {
                        val popupAction = PopupAction(target, host, extra, closeAction, confirmAction, 4)
                        composer.updateRememberedValue(popupAction)
                        action = popupAction
                    }
                    // Popups.show receives the cached action, which is reused across passes while
                    // its inputs are unchanged.
                    Popups.show(action as NoArgAction, null, composer, 0)
                }
                done
            }
            // occasion section titled "{icon} {name}"
            else -> {
                val group = first as OccasionGroup
                val firstAction = second as OneArgAction
                val onSelect = third as OccasionHandler
                val secondAction = fourth as OneArgAction
                val thirdAction = fifth as OneArgAction
                scopeArg as ItemScope
                val composer = composerArg as UiComposer
                val flags = flagsArg as Int
                if ((flags and 0x11) == 16 && composer.canSkip()) {
                    composer.skipRest()
                } else {
                    val occasion: Occasion = group.occasion
                    // The label joins the icon and the name with one space. For example, icon "A"
                    // and name "Work" give "A Work".
                    val occasionLabel = Strings.concat(occasion.icon, " ", occasion.name)
                    val position = group.position
                    val items = group.items
                    val fillWidth = androidx.compose.foundation.layout.d.a
                    // The select handler depends only on onSelect and the occasion, so a change to
                    // position or items leaves it cached.
                    val changed = composer.changed(onSelect) or composer.changedInstance(occasion)
                    var select = composer.rememberedValue()
                    if (changed || select === emptySlot) {
                        select = OccasionSelect(onSelect, occasion, 1)
                        composer.updateRememberedValue(select)
                    }
                    // All three OneArgActions pass through unchanged. Only the occasion selection
                    // is wrapped in a remembered handler.
                    UiParts.occasionSection(occasionLabel, position, items, firstAction, select as NoArgAction, fillWidth,
                        true, secondAction, thirdAction, composer, 1769472, 0)
                }
                // The else branch covers every kind other than 0 to 3, so an unexpected kind is
                // treated as an occasion section and fails on the first cast if its slots hold
                // other types.
                done
            }
        }
    }
}
