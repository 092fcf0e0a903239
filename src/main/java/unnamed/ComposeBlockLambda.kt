/*
 * Draws one of several small pieces of Compose UI, picked by kind: a portrait title, an indicator
 * row, two action panels, a row of segmented buttons, an info banner, a portrait section and a
 * toggle. invoke casts first, second and the composer arguments to the types its branch expects,
 * so a kind paired with the wrong captured values fails with a ClassCastException. Each branch
 * first tests the changed flags and lets the composer skip the body when nothing it depends on has
 * changed. Callbacks are stored through rememberedValue and updateRememberedValue, so the same
 * instance is reused across recompositions until its keys change. Every call returns Unit.
 */
package unnamed

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement

import com.calvoza.telrevel.virtualtryon.R

/**
 * Composable content bodies that take a scope, the composer and the changed flags.
 * [kind] selects which body runs; [first] and [second] are its captured values.
 */
class ComposeBlockLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ComposeFunction3 {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Shared by several branches: baseModifier is used by the kind 0 and kind 6 text,
        // defaultChangedBits only by kind 4, and emptyMarker is the value rememberedValue returns
        // when a slot has never been written.
        val baseModifier = BaseModifier.instance
        val defaultChangedBits = 2
        val emptyMarker = ComposerDefaults.empty
        // Kinds 0 to 6 have their own branch; every other value, including negative ones, falls
        // through to the toggle branch at the end.
        when (kind) {

            0 -> {
                val selectedItem = first as PortraitItem
                val item = second as PortraitItem
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                // The body is skipped only when the masked flags equal exactly 16 and the composer
                // allows skipping; changed = 16 gives 16 and 0x11 = 16, so it may skip, while
                // changed = 17 gives 17 and the text is always emitted.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Compared with ==, so two distinct PortraitItem objects that are equal also
                    // count as selected and get the emphasized weight.
                    val fontWeight =
                        if (selectedItem == item) {
                            TextWeight.emphasized
                        } else {
                            TextWeight.regular
                        }
                    val text = item.name
                    val style = (composer.consume(TypographyLocals.localTypography) as AppTypography).bodyStyle
                    val fontSize = TextUnits.sp(16)
                    TextViews.BodyMediumSize(
                        text,
                        androidx.compose.foundation.layout.a.i(baseModifier, 12.0f, 10.0f),
                        0L, fontSize, null, fontWeight, 0L, null,
                        0L, 0, false, 0, 0, style, composer, 3120, 0, 65492
                    )
                }
            }

            1 -> {
                val pickerState = first as AssetPickerState
                val onCloseDrawer = second as ClickAction2
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the two ids from pickerState and the close action are passed on, so the
                    // row is rebuilt only from those values.
                    ItemIndicators.ItemIndicatorRow(pickerState.selectedAlbum, pickerState.albums, onCloseDrawer, null, composer, 8)
                }
            }

            2 -> {
                val screenState = first as AppScreenState
                val selectionCallback = second as SelectionCallback
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses the non-short-circuit or so both changed calls always run; each call
                    // records its argument in the composer's slot table, and skipping one would
                    // shift the slots read by later calls.
                    val inputsChanged = composer.changed(screenState) or composer.changedInstance(selectionCallback)
                    // rememberedValue reads the next slot in order, so the two remember blocks in
                    // this branch must keep running in the same order on every composition.
                    var firstAction = composer.rememberedValue()
                    if (inputsChanged || firstAction === emptyMarker) {
                        firstAction = PairAction(4, screenState, selectionCallback)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirst = firstAction as ActionCallback
                    // The second action is keyed only on the callback, so a new screenState
                    // rebuilds the first action but reuses the second.
                    val callbackChanged = composer.changedInstance(selectionCallback)
                    var secondAction = composer.rememberedValue()
                    if (callbackChanged || secondAction === emptyMarker) {
                        secondAction = CallbackAction(selectionCallback, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    UiHelpers.actionPanel(
                        onFirst, secondAction as ActionCallback,
                        androidx.compose.foundation.layout.d.a, composer, 384, 0
                    )
                }
            }

            3 -> {
                val dimensions = first as DimensionsState
                val pickerCallback = second as PickerCallback
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Follows the same two-slot pattern as kind 2, with dimensions in place of
                    // screenState and a HolderAction as the second action.
                    val inputsChanged = composer.changed(dimensions) or composer.changedInstance(pickerCallback)
                    var firstAction = composer.rememberedValue()
                    if (inputsChanged || firstAction === emptyMarker) {
                        firstAction = PairAction(16, dimensions, pickerCallback)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirst = firstAction as ActionCallback
                    val callbackChanged = composer.changedInstance(pickerCallback)
                    var secondAction = composer.rememberedValue()
                    if (callbackChanged || secondAction === emptyMarker) {
                        secondAction = HolderAction(pickerCallback, 14)
                        composer.updateRememberedValue(secondAction)
                    }
                    UiHelpers.actionPanel(
                        onFirst, secondAction as ActionCallback,
                        androidx.compose.foundation.layout.d.a, composer, 384, 0
                    )
                }
            }

            4 -> {
                val state = first as SegmentState
                val launchScope = second as LaunchScope
                // Only this branch reads scopeArg; the others ignore it.
                val rowScope = scopeArg as SegmentRowScope
                val composer = composerArg as UiComposer
                var changed = changedArg as Int
                // When the caller left bits 1 and 2 unset, they are filled in here: 4 if rowScope
                // changed, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(rowScope)) 4 else defaultChangedBits)
                }
                // Example: changed = 16 with an unchanged rowScope becomes 18, and 18 and 0x13 =
                // 18, so the body may skip; a changed rowScope gives 20, which masks to 16, so the
                // buttons are always redrawn.
                if ((changed and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // One remembered callback is stored per option, so the size and order of
                    // SegmentOption.options must stay stable between compositions, or the slots
                    // would line up with the wrong options.
                    for (option in SegmentOption.options) {
                        // Exactly the option whose ordinal equals state.selectedIndex() is
                        // checked; if the index matches no ordinal, none is.
                        val isChecked = option.ordinal == state.selectedIndex()
                        // The option's ordinal is a key as well, so each button's callback is tied
                        // to its own option and not shared.
                        val inputsChanged = composer.changedInstance(launchScope) or
                            composer.changed(state) or
                            composer.changedInt(option.ordinal)
                        var onClickValue = composer.rememberedValue()
                        if (inputsChanged || onClickValue === emptyMarker) {
                            onClickValue = SegmentCallback(launchScope, state, option, 12)
                            composer.updateRememberedValue(onClickValue)
                        }
                        val onClick = onClickValue as ActionCallback
                        // Each option gets its own label and icon lambdas, built from the same
                        // OptionLabel class with tags 0 and 1 and fixed keys.
                        val label = ComposableLambdas.composableLambda(1498164873, OptionLabel(option, 0), composer)
                        val icon = ComposableLambdas.composableLambda(60172966, OptionLabel(option, 1), composer)
                        var checkedColor = ColorPrimary.base
                        var uncheckedColor = ColorHolder.surface.value
                        val borderColor = ColorPrimary.accent
                        val outlineColor = ColorHolder.outline
                        val defaults = SegmentDefaults.colorsFor(
                            composer.consume(ColorSchemeLocals.localColorScheme) as AppColorScheme
                        )
                        // 16L marks an unspecified color, which falls back to the theme defaults
                        val checkedContainer = if (checkedColor != 16L) checkedColor else defaults.checkedContainer
                        if (checkedColor == 16L) {
                            checkedColor = defaults.checkedContent
                        }
                        if (uncheckedColor == 16L) {
                            uncheckedColor = defaults.uncheckedContainer
                        }
                        // One borderColor serves both the checked and the unchecked border, and
                        // one outlineColor, below, serves both disabled colors.
                        val checkedBorder = if (borderColor != 16L) borderColor else defaults.checkedBorder
                        val uncheckedBorder = if (borderColor != 16L) borderColor else defaults.uncheckedBorder
                        val disabledContainer = if (outlineColor != 16L) outlineColor else defaults.disabledContainer
                        val disabledContent = if (outlineColor != 16L) outlineColor else defaults.disabledContent
                        // The low bits of changed (and 0xe) pass on whether rowScope changed; the
                        // remaining bits are fixed values.
                        SegmentButtons.segmentButton(
                            rowScope, isChecked, onClick, label, null, false, icon, false,
                            SegmentColors(
                                checkedContainer, checkedColor, uncheckedColor, checkedBorder,
                                uncheckedBorder, disabledContainer, disabledContent
                            ),
                            composer,
                            (changed and 0xe) or 0x180c00
                        )
                    }
                }
            }

            5 -> {
                val title = first as String
                val subtitle = second as String
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fill: UiModifier = androidx.compose.foundation.layout.d.a
                    val rowModifier = androidx.compose.foundation.layout.a.h(fill, 12.0f)
                    // The row layout node is built by hand: measure policy, local map, key hash
                    // and modifier are set in this order after the node is started.
                    val rowPolicy = RowLayouts.rowMeasurePolicy(
                        UiDefaults.startArrangement, Alignments.centerVertically, composer, 0
                    )
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    // On first composition a new node is created with nodeFactory; on later ones
                    // the existing node at this position is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    NodeUpdater.set(composer, setLocalMap, rowLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The composite key hash is written only when the node is new or the stored
                    // hash differs from the current one.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        NodeKeys.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, setModifier, rowMaterialized)

                    IconViews.ImageIcon(
                        Painters.painterResource(R.drawable.info_circle, composer),
                        null, null, ColorHolder.outline, composer, 3120, 4
                    )
                    Spacers.horizontalSpacer(8, 6, composer)

                    // Weight 1 with fill true gives the text column all the width left after the
                    // icon and the 8 spacer.
                    val columnModifier = fill.then(LayoutWeightElement(1.0f, true))
                    val columnPolicy = ColumnLayouts.columnMeasurePolicy(
                        UiDefaults.topArrangement, Alignments.startHorizontally, composer, 0
                    )
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(composer, setLocalMap, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeKeys.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, columnMaterialized)

                    // The title and subtitle both read typography from the same local, but use its
                    // titleStyle and captionStyle.
                    val typographyLocal = TypographyLocals.localTypography
                    val titleStyle = (composer.consume(typographyLocal) as AppTypography).titleStyle
                    val titleWeight = TextWeight.emphasized
                    val titleSize = TextUnits.sp(14)
                    TextViews.BodyMediumSize(
                        title, null, ColorPrimary.base, titleSize, null, titleWeight, 0L, null,
                        0L, 2, false, 1, 0, titleStyle, composer, 199680, 3120, 55250
                    )
                    Spacers.verticalSpacer(4, 6, composer)
                    val subtitleStyle = (composer.consume(typographyLocal) as AppTypography).captionStyle
                    val subtitleSize = TextUnits.sp(12)
                    val subtitleWeight = TextWeight.regular
                    TextViews.BodyMediumSize(
                        subtitle, null, UiDefaults.color(4293126383L), subtitleSize, null, subtitleWeight, 0L, null,
                        0L, 0, false, 0, 0, subtitleStyle, composer, 200064, 0, 65490
                    )
                    // The first end closes the column node and the second closes the row; both
                    // must match the two startReusableNode calls above.
                    composer.end(true)
                    composer.end(true)
                }
            }

            6 -> {
                val launchScope = first as LaunchScope
                val selection = second as PortraitSelection
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only one column node is started here, so one end call closes it further
                    // down.
                    val fill: FillElement = androidx.compose.foundation.layout.d.a
                    val columnPolicy = ColumnLayouts.columnMeasurePolicy(
                        UiDefaults.topArrangement, Alignments.startHorizontally, composer, 0
                    )
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, fill)
                    val nodeFactory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(composer, NodeSetters.setLocalMap, locals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, NodeSetters.setModifier, materialized)

                    val sectionTitle = UiHelpers.resourceString(R.string.portrait_picker_your_portrait_section_title, composer)
                    val style = (composer.consume(TypographyLocals.localTypography) as AppTypography).titleStyle
                    val fontWeight = TextWeight.emphasized
                    val fontSize = TextUnits.sp(16)
                    val color = ColorPrimary.base
                    TextViews.BodyMediumSize(
                        sectionTitle,
                        androidx.compose.foundation.layout.a.j(baseModifier, 16.0f, 0.0f, 2).then(fill),
                        color, fontSize, null, fontWeight, 0L,
                        null, 0L, 0, false, 0, 0, style, composer, 199728, 0, 65488
                    )
                    Spacers.verticalSpacer(12, 6, composer)
                    // The select action is rebuilt whenever the launch scope instance or the
                    // selection changes.
                    val inputsChanged = composer.changedInstance(launchScope) or composer.changed(selection)
                    var onSelect = composer.rememberedValue()
                    if (inputsChanged || onSelect === emptyMarker) {
                        onSelect = PairAction(24, launchScope, selection)
                        composer.updateRememberedValue(onSelect)
                    }
                    PortraitSections.portraitRow(
                        onSelect as ActionCallback,
                        androidx.compose.foundation.layout.a.j(baseModifier, 16.0f, 0.0f, 2).then(fill),
                        composer, 48
                    )
                    // Closes the column started above; the section title, spacer and portrait row
                    // are its children.
                    composer.end(true)
                }
            }

            else -> {
                val toggleController = first as ToggleController
                val checkedState = second as AppScreenState
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the state's value on each run and casts it to Boolean, so a
                    // non-Boolean value throws here.
                    val isChecked = checkedState.getValue() as Boolean
                    // The toggle callback is keyed only on toggleController; a change in
                    // checkedState updates isChecked but reuses the same callback.
                    val controllerChanged = composer.changedInstance(toggleController)
                    var onToggle = composer.rememberedValue()
                    if (controllerChanged || onToggle === emptyMarker) {
                        onToggle = TargetAction(toggleController, 24)
                        composer.updateRememberedValue(onToggle)
                    }
                    androidx.compose.material3.a.a(isChecked, onToggle as ClickAction2, null, false, null, composer, 0, 124)
                    Spacers.horizontalSpacer(4, 6, composer)
                }
            }
        }

        // No branch returns a value of its own; invoke is called only for the UI it emits.
        return Unit
    }
}
