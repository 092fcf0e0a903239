/*
 * Supplies the bodies of several three-argument composable lambdas, choosing one by caseId and
 * reading its captured inputs from first, second and third. Each branch casts p2 to the composer
 * and p3 to change flags. It skips the whole body when the flags and the composer allow it, and
 * otherwise emits its UI. Branches that build layouts by hand open nested nodes with
 * startReusableNode and must close each one with endGroup(true) in reverse order. Click callbacks
 * are cached in the composer's remembered slots and rebuilt only when their inputs change, and
 * every call returns the shared unit value.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.virtualtryon.R

/** Composable lambda interior (3-arg overload). */
class ComposeContentLambda3(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int,
) : ComposeFunction3 {

    /**
     * Builds the grouped occasion chip. onOpen is stored in second and onSelect in third, the
     * reverse of the parameter order. caseId 6 has no case of its own, so it falls into the else
     * branch, which reads the two slots back in the same crossed order.
     */
    constructor(group: OccasionClotheGroup, onSelect: ClickAction2, onOpen: ComposableFunction2) :
        this(group, onOpen, onSelect, 6)

    /**
     * p1 is the receiver scope, p2 the composer and p3 the change flags for this call. The
     * captured values come from the fields, so each branch's casts must match what was passed for
     * that caseId, or a ClassCastException is thrown.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // These shared values are read once before the switch, and not every branch uses each of
        // them.
        val boxScope = androidx.compose.foundation.layout.b.a
        val modifier = BaseModifier.INSTANCE
        // rememberedValue returns this value for a slot that has never been written, so it is
        // compared by identity to decide when a fresh callback must be built and stored.
        val empty = ComposerDefaults.EMPTY
        val unit = UnitValue.INSTANCE
        when (caseId) {
            // Occasion filter
            0 -> {
                @Suppress("UNCHECKED_CAST") val occasions = first as List<Occasion>
                val filter = second as FilterSelection
                val onOccasionToggle = third as ClickAction2
                p1 as ChipRowScope
                val composer = p2 as UiComposer
                // The skip test keeps only bits 0x10 and 0x01 of the flags. For example, flags 16
                // give 16 and allow skipping when the composer agrees, while flags 17 or 0 give 17
                // or 0 and force the body to run.
                val changedFlags = p3 as Int
                // Skips when the inputs are unchanged and the composer allows skipping.
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits one chip per occasion in list order, so an empty list emits nothing.
                    for (occasion in occasions) {
                        // The label is the occasion's icon, a single space, then its name.
                        val label = ComposeUtils.join(occasion.icon, " ", occasion.name)
                        // A chip shows as selected only when its occasion id is in the filter's
                        // selectedIds.
                        val selected = filter.selectedIds.contains(occasion.id)
                        // Plain or, not ||, makes all three checks run on every pass, which keeps
                        // the sequence of composer calls the same whatever changed. A change in
                        // any one of them forces a new toggle callback.
                        val invalid = composer.changed(filter) or composer.changedInstance(occasion) or
                            composer.changed(onOccasionToggle)
                        // Each loop pass reads the next remembered slot, so the cached toggle
                        // belongs to this position in the list. If a different occasion instance
                        // lands at that position, changedInstance reports it and the toggle is
                        // rebuilt.
                        var toggle = composer.rememberedValue()
                        if (invalid || toggle === empty) {
                            toggle = SegmentCallback(
                                filter,
                                occasion,
                                onOccasionToggle,
                                3,
                            )
                            composer.updateRememberedValue(toggle)
                        }
                        OccasionChipKt.FilterChip(label, selected, toggle as ClickAction, null, null, composer, 0, 56)
                    }
                }
            }

            1 -> {
                // Case 1 wraps SheetContent, built from the three captured values, in a surface
                // that uses the shared surface colour, and passes it through composableLambda with
                // a fixed integer.
                val viewModel = first as ImagePickerViewModel
                val dimensions = second as DimensionsState
                val sheet = third as DismissibleSheet
                p1 as ClickListener
                val composer = p2 as UiComposer
                val changedFlags = p3 as Int
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeSingletons.surface(
                        null, null, null, null, ColorHolder.surfaceColor, 0L, 0L, 0L,
                        ComposableHelpers.composableLambda(1661604857, SheetContent(viewModel, dimensions, sheet), composer),
                        composer, 805502976, 479,
                    )
                }
            }

            // NSFW Warning
            2 -> {
                // Case 2 builds a box holding a centred, padded column with an icon, title,
                // message and button, plus a close button aligned inside the box. Both buttons
                // call onDismiss.
                val onDismiss = first as ClickAction
                val titleToUse = second as String
                val messageToUse = third as String
                p1 as ContainerScope
                val composer = p2 as UiComposer
                val changedFlags = p3 as Int
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The box node is set up in a fixed order: measure policy, then locals, then
                    // key hash, then the materialized modifier. The column below repeats the same
                    // steps.
                    val boxPolicy = BoxPolicies.boxPolicy(AlignmentPreset.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val boxModifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = UiNodeSetters.nodeFactory
                    // Opens the box node, which the second endGroup(true) further down closes. The
                    // inserting flag decides whether a new node is created or the existing one is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    NodeUpdater.set(composer, setLocalMap, localMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    // The key hash is written only on first insertion or when the remembered value
                    // differs from the current hash, so an unchanged hash causes no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeKeys.updateCompoundKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    NodeUpdater.set(composer, setModifier, boxModifier)
                    // The same fillWidth modifier is reused for the column padding, the title, the
                    // message and the button.
                    val fillWidth = androidx.compose.foundation.layout.d.a
                    val paddedModifier = androidx.compose.foundation.layout.a.h(fillWidth, 16.0f)
                    val centered = AlignmentPreset.centeredColumn
                    // The column stacks its children from the top and centres them horizontally.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, centered, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(composer, paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(composer, setLocalMap, columnLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeKeys.updateCompoundKey(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, columnModifier)
                    val nsfwPainter = ComposeSingletons.painter(R.drawable.im_nsfw, composer)
                    val tint = ColorHolder.imageTint
                    IconViews.icon(
                        nsfwPainter, null, androidx.compose.foundation.layout.d.i(modifier, 72.0f), tint,
                        composer, 3504, 0,
                    )
                    // Gaps of 16, 8 and 24 separate the icon, title, message and button in that
                    // order.
                    LazyListComposable.verticalSpace(16, 6, composer)
                    val textStylesLocal = TextStyleLocals.local
                    val titleStyle = (composer.consume(textStylesLocal) as TextStyles).headlineStyle
                    val titleColor = ColorPrimary.textPrimary
                    TextViews.text(
                        titleToUse, androidx.compose.foundation.layout.a.j(fillWidth, 8.0f, 0.0f, 2), titleColor,
                        0L, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 65016,
                    )
                    LazyListComposable.verticalSpace(8, 6, composer)
                    val messageStyle = (composer.consume(textStylesLocal) as TextStyles).bodyStyle
                    TextViews.text(
                        messageToUse, fillWidth, ColorPrimary.textSecondary, 0L, null, null, 0L, TextAlignment(3),
                        0L, 0, false, 0, 0, messageStyle, composer, 48, 0, 65016,
                    )
                    LazyListComposable.verticalSpace(24, 6, composer)
                    PrimaryButtons.primaryButton(
                        StringResources.load(R.string.common_got_it, composer), onDismiss, fillWidth,
                        null, null, null, false, 58.0f, composer, 12583296, 120,
                    )
                    // Closes the column, so the close button that follows is a child of the box
                    // rather than the column. That is what lets boxScope align it on its own.
                    composer.endGroup(true)
                    IconButtons.iconButton(
                        onDismiss, boxScope.a(modifier, AlignmentPreset.dismissAlignment), false, null,
                        CloseIcons.close, composer, 196608, 28,
                    )
                    // Closes the box opened first. Dropping or reordering either endGroup(true)
                    // would leave the composer's groups unbalanced.
                    composer.endGroup(true)
                }
            }

            // Portrait with a corner button
            3 -> {
                // Case 3 places a cropped remote image that fills a box, with an icon button
                // aligned to a corner. The button gets a PortraitAction built from
                // onPortraitAction and this portrait.
                val portrait = first as Portrait
                val imageModifier = second as UiModifier
                val onPortraitAction = third as ClickAction2
                p1 as ContainerScope
                val composer = p2 as UiComposer
                val changedFlags = p3 as Int
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize = androidx.compose.foundation.layout.d.c
                    val boxPolicy = BoxPolicies.boxPolicy(AlignmentPreset.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val boxModifier = ModifierMaterializer.materialize(composer, fillSize)
                    val nodeFactory = UiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, UiNodeSetters.setMeasurePolicy, boxPolicy)
                    NodeUpdater.set(composer, UiNodeSetters.setLocalMap, localMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeKeys.updateCompoundKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, UiNodeSetters.setModifier, boxModifier)
                    // The caller's imageModifier comes first, and fill size is chained after it
                    // with then.
                    EmptyBox.remoteImage(
                        portrait.uri, "Portrait", imageModifier.then(fillSize), ImageScaling.crop,
                        composer, 1572912, 1976,
                    )
                    // The cached PortraitAction is rebuilt when either the callback or the
                    // portrait instance changes, and both checks always run.
                    val invalid = composer.changed(onPortraitAction) or composer.changedInstance(portrait)
                    var openAction = composer.rememberedValue()
                    if (invalid || openAction === empty) {
                        openAction = PortraitAction(onPortraitAction, portrait, 1)
                        composer.updateRememberedValue(openAction)
                    }
                    IconButtons.iconButton(
                        openAction as ClickAction, boxScope.a(modifier, AlignmentPreset.cornerAlignment), false,
                        null, PrimaryButtons.cornerIcon, composer, 196608, 28,
                    )
                    // Closes the box, leaving the image and the corner button as its only
                    // children.
                    composer.endGroup(true)
                }
            }

            // Premium plan list
            4 -> {
                // Case 4 lays out a padded column. It holds a row with the title and a round close
                // button, an optional note, a spacer, one PlanRow per plan and a closing spacer.
                val planState = first as PremiumPlanState
                val onClose = second as ClickAction
                val onPlanSelected = third as ClickAction2
                p1 as ContainerScope
                val composer = p2 as UiComposer
                val changedFlags = p3 as Int
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d.a
                    val paddedModifier = androidx.compose.foundation.layout.a.j(fillWidth, 16.0f, 0.0f, 2)
                    val columnPolicy =
                        ColumnPolicies.columnPolicy(Arrangements.top, AlignmentPreset.startColumn, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(composer, paddedModifier)
                    val nodeFactory = UiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    NodeUpdater.set(composer, setLocalMap, columnLocalMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeKeys.updateCompoundKey(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    NodeUpdater.set(composer, setModifier, columnModifier)
                    // The row places its children from the start and centres them vertically.
                    val centeredRow = AlignmentPreset.centeredRow
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centeredRow, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(composer, fillWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(composer, setLocalMap, rowLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        NodeKeys.updateCompoundKey(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, rowModifier)
                    // The title gets a LayoutWeightElement with weight 1 and fill set to true, so
                    // it takes all the width the close button leaves in the row.
                    val title = StringResources.load(R.string.popup_choose_plan_title, composer)
                    val textStylesLocal = TextStyleLocals.local
                    val titleStyle = (composer.consume(textStylesLocal) as TextStyles).sheetTitleStyle
                    val paletteLocal = PaletteLocals.local
                    val titleColor = (composer.consume(paletteLocal) as Palette).textColor
                    TextViews.text(
                        title, LayoutWeightElement(1.0f, true), titleColor, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, titleStyle, composer, 0, 0, 65528,
                    )
                    val closeTint = ColorPrimary.iconColor
                    val circle = RoundShapes.circle
                    ButtonComposable.roundButton(
                        onClose, androidx.compose.foundation.layout.d.i(modifier, 28.0f), false, circle, closeTint,
                        0L, 0.0f, null, null, ComposeSingletons.closeIconContent, composer, 48, 996,
                    )
                    // Closes the row, so the note, spacers and plan rows below belong to the
                    // column.
                    composer.endGroup(true)
                    val selectedPlan = planState.selectedPlan
                    // The cancel-anytime note appears only when a plan is selected and that plan
                    // is not lifetime. With no selection, or with a lifetime plan, the empty
                    // branch runs instead.
                    if (selectedPlan != null && !selectedPlan.isLifetime()) {
                        // Both branches open a replace group with its own key, even when it is
                        // empty. Switching branches therefore replaces this group instead of
                        // shifting the slots that follow.
                        composer.startReplaceGroup(-1727082155)
                        val note = StringResources.load(R.string.premium_plan_prompt_cancel_anytime, composer)
                        val noteStyle = (composer.consume(textStylesLocal) as TextStyles).captionStyle
                        val noteColor = (composer.consume(paletteLocal) as Palette).textColor
                        TextViews.text(
                            note, androidx.compose.foundation.layout.a.l(modifier, 0.0f, 8.0f, 0.0f, 0.0f, 13),
                            noteColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 48, 0, 65528,
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1726770357)
                        composer.endGroup(false)
                    }
                    Spacers.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 16.0f))
                    // Reads the scope holder from the next remembered slot. An empty slot gets a
                    // new holder from rememberScopeHolder using compositionScope;
                    // otherwise the stored holder is reused.
                    val stored = composer.rememberedValue()
                    val scopeHolder = (
                        if (stored === empty) {
                            ComposeUtils.rememberScopeHolder(compositionScope(composer), composer)
                        } else {
                            stored
                        }
                        ) as ScopeHolder
                    val taskScope = scopeHolder.scope
                    val plans = planState.plans
                    // A null plans list emits an empty group under one key. A non-null list, even
                    // an empty one, emits its loop under the other key.
                    if (plans == null) {
                        composer.startReplaceGroup(-1726612692)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1726612691)
                        for (entry in plans) {
                            val current = planState.selectedPlan
                            // A row is selected when its productId equals the selected plan's.
                            // With no selection the left side is null, so no row is selected
                            // unless an entry's productId is null too.
                            val selected = current?.productId() == entry.productId()
                            // The callback depends only on taskScope, onPlanSelected and onClose,
                            // not on the entry, so every row gets an equivalent PlanSelectAction.
                            // All three checks run because of the plain or.
                            val invalid = composer.changedInstance(taskScope) or composer.changed(onPlanSelected) or
                                composer.changed(onClose)
                            var onSelect = composer.rememberedValue()
                            if (invalid || onSelect === empty) {
                                onSelect = PlanSelectAction(taskScope, onPlanSelected, onClose)
                                composer.updateRememberedValue(onSelect)
                            }
                            PlanRow(
                                entry, selected, onSelect as ClickAction2, true,
                                androidx.compose.foundation.layout.a.l(modifier, 0.0f, 2.0f, 0.0f, 0.0f, 13),
                                composer, 27656,
                            )
                            // A gap of 12 follows every row, the last one included.
                            LazyListComposable.verticalSpace(12, 6, composer)
                        }
                        composer.endGroup(false)
                    }
                    // The final spacer combines a size of 24 with SystemBars.padding applied to
                    // the base modifier.
                    Spacers.spacer(
                        composer,
                        androidx.compose.foundation.layout.d.c(SystemBars.padding(modifier), 24.0f),
                    )
                    // Closes the outer column opened at the start of this case.
                    composer.endGroup(true)
                }
            }

            // Item list
            5 -> {
                // Case 5 hands the items, the captured ClickAction and a callback built from the
                // DimensionsState to itemGrid at full width.
                val items = first as List<*>
                val tableState = second as ClickAction
                val gridScrollState = third as DimensionsState
                p1 as LazyColumnScope
                val composer = p2 as UiComposer
                val changedFlags = p3 as Int
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d.a
                    // The StateUpdate wrapping gridScrollState is built only while the slot is
                    // empty, which is the first pass. After that the stored one is reused with no
                    // change check.
                    var filePickerViewModel = composer.rememberedValue()
                    if (filePickerViewModel === empty) {
                        filePickerViewModel = StateUpdate(gridScrollState, 13)
                        composer.updateRememberedValue(filePickerViewModel)
                    }
                    LazyListComposable.itemGrid(
                        items, tableState, filePickerViewModel as ClickAction2, fillWidth, composer, 3456,
                    )
                }
            }

            // grouped-category occasion chip
            else -> {
                // Reads second as onOpen and third as onSelect, matching the crossed order used by
                // the secondary constructor.
                val group = first as OccasionClotheGroup
                val onSelect = third as ClickAction2
                val onOpen = second as ComposableFunction2
                p1 as LazyColumnScope
                val composer = p2 as UiComposer
                val changedFlags = p3 as Int
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val occasion = group.occasion
                    // The label joins the occasion's icon and name with one space, as the filter
                    // chips do.
                    val groupedLabel = ComposeUtils.join(occasion.icon, " ", occasion.name)
                    val count = group.count
                    val items = group.items
                    // Only onOpen and the occasion instance decide whether the detail callback is
                    // rebuilt. Count, items and onSelect are passed straight to ChipGroup on every
                    // pass.
                    val invalid = composer.changed(onOpen) or composer.changedInstance(occasion)
                    var onNavigateToDetail = composer.rememberedValue()
                    if (invalid || onNavigateToDetail === empty) {
                        // The cached detail callback is a Callable2 holding onOpen and this
                        // occasion.
                        onNavigateToDetail = Callable2(onOpen, occasion, 0)
                        composer.updateRememberedValue(onNavigateToDetail)
                    }
                    ComposableHelpers.ChipGroup(
                        groupedLabel, count, items, onSelect, onNavigateToDetail as ClickAction,
                        androidx.compose.foundation.layout.d.a, false, null, null, composer, 196608, 448,
                    )
                }
            }
        }
        // Every branch, including skipped ones, returns the same shared unit value.
        return unit
    }
}
