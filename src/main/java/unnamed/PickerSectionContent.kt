/*
 * Renders one of two composable layouts, chosen by `variant`. Variant 0 pads the picker screen by
 * the incoming insets and reads the picker UI state and item list from the two observable states.
 * It hands them, with callbacks remembered from the view model, to
 * `ImagePickerScreen.imagePickerContent`. Variant 1 builds a full-size sheet column: a drag
 * handle, a header with a close button and a title chosen by source type, then a tab row above a
 * horizontal pager whose pages come from `PickerPageContent`. Both paths read remembered values in
 * a fixed order and rebuild them only when their keys change, and every started node is ended.
 */
package unnamed

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.virtualtryon.R

/**
 * It is called with the content argument, the composer and the changed flags. Only variant 0 reads
 * the first argument, as `InsetPadding`.
 */
class PickerSectionContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds 0 or 1 and is set only by the constructors. `invoke` uses it to decide how to cast the
     * shared fields below, which hold different objects in each variant.
     */
    val variant: Int
    /**
     * Holds the `PickerSelection` in variant 0 and the `LaunchScope` in variant 1.
     */
    val subject: Any?
    val owner: Any?
    val onSelect: Function1<*, *>
    /**
     * Holds the option callback in variant 0 and a nullable `SourceType` in variant 1; a null
     * there selects the default title.
     */
    val option: Any?
    val onClose: Function0<*>
    /**
     * Holds the selection callback in variant 0. In variant 1 it is the snapshot int state holding
     * the selected tab index, which the tab row, the pager and the effect all read.
     */
    val selection: Any?
    val onFinish: Function0<*>
    /**
     * Holds the extra callback in variant 0 and the `PickerPages` in variant 1.
     */
    val extra: Any?
    val primaryState: ObservableState
    /**
     * Variant 0 reads this as the item list. Variant 1 casts it back to `MutableObservableState`
     * for `PickerPageContent`, which works because both constructors take a mutable instance.
     */
    val secondaryState: ObservableState

    /**
     * Builds variant 0. The function-typed option, selection and extra arguments are stored in the
     * `Any?` fields and cast back in `invoke`.
     */
    constructor(
        pickerSelection: PickerSelection,
        viewModel: ImagePickerViewModel,
        onSelect: Function1<*, *>,
        option: Function1<*, *>,
        onClose: Function0<*>,
        selection: Function1<*, *>,
        onFinish: Function0<*>,
        extra: Function0<*>,
        primaryState: MutableObservableState,
        secondaryState: MutableObservableState
    ) {
        variant = 0
        this.subject = pickerSelection
        this.owner = viewModel
        this.onSelect = onSelect
        this.option = option
        this.onClose = onClose
        this.selection = selection
        this.onFinish = onFinish
        this.extra = extra
        this.primaryState = primaryState
        this.secondaryState = secondaryState
    }

    /**
     * Builds variant 1. The argument order differs from the field order, so the casts in `invoke`
     * must stay in step with these assignments.
     */
    constructor(
        scope: LaunchScope,
        sheetState: BottomSheetState,
        onClose: Function0<*>,
        sourceType: SourceType?,
        pageState: ParcelableSnapshotMutableIntState,
        pages: PickerPages,
        onSelect: Function1<*, *>,
        onFinish: Function0<*>,
        primaryState: MutableObservableState,
        secondaryState: MutableObservableState
    ) {
        variant = 1
        this.subject = scope
        this.owner = sheetState
        this.onClose = onClose
        this.option = sourceType
        this.selection = pageState
        this.extra = pages
        this.onSelect = onSelect
        this.onFinish = onFinish
        this.primaryState = primaryState
        this.secondaryState = secondaryState
    }

    /**
     * Both branches return `Unit`; all output is emitted through the composer.
     */
    override fun invoke(content: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val empty = Composers.empty
        val root = BaseModifier.root
        when (variant) {
            0 -> {
                val pickerSelection = subject as PickerSelection
                val viewModel = owner as ImagePickerViewModel
                val onOption = option as Function1<*, *>
                val onSelection = selection as Function1<*, *>
                val onExtra = extra as Function0<*>
                val padding = content as InsetPadding
                val composer = composerArg as SlotComposer
                val changed = changedArg as Int
                // When the caller leaves bits 2 and 4 clear (`changed and 6` is 0), the padding is
                // compared through the slot table: changed gives 4, unchanged gives 2. For
                // example, `changed` 16 with unchanged padding yields flags 18.
                val flags = if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
                // It skips only when the masked bits are exactly 18 (bits 2 and 16 set, bit 1
                // clear) and the composer allows skipping. With flags 18 from the example above,
                // the whole body is skipped.
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val uiState = primaryState.value as PickerUiState
                    val items = secondaryState.value as List<*>
                    // Each remembered callback pairs its own `changedInstance` check with its own
                    // `rememberedValue` read. Both checks on the same view model must run, in this
                    // order, to keep the slot reads aligned.
                    val albumChanged = composer.changedInstance(viewModel)
                    var onAlbumSelected = composer.rememberedValue()
                    // The reference is rebuilt on first composition or when the view model
                    // instance differs, so it always targets the current view model's
                    // `setSelectedAlbum`.
                    if (albumChanged || onAlbumSelected === empty) {
                        val reference = BoundMethodReference(
                            1, viewModel, ImagePickerViewModel::class.java, "setSelectedAlbum",
                            "setSelectedAlbum(Lcom/calvoza/telrevel/screen/imagepicker/data/SnapAlbum;)V", 0, 5
                        )
                        composer.updateRememberedValue(reference)
                        onAlbumSelected = reference
                    }
                    val albumCallback = onAlbumSelected as Function1<*, *>
                    val assetChanged = composer.changedInstance(viewModel)
                    var onAssetUnselected = composer.rememberedValue()
                    // The same rule applies as for the album callback, here bound to
                    // `unselectAsset`.
                    if (assetChanged || onAssetUnselected === empty) {
                        onAssetUnselected = BoundMethodReference(
                            1, viewModel, ImagePickerViewModel::class.java, "unselectAsset",
                            "unselectAsset(Lcom/calvoza/telrevel/screen/imagepicker/data/SnapAsset;)V", 0, 6
                        )
                        composer.updateRememberedValue(onAssetUnselected)
                    }
                    val unselectCallback = onAssetUnselected as Function1<*, *>
                    // The insets become padding on the base modifier, so the picker content is
                    // laid out inside them.
                    val contentModifier = PaddingKt.padding(root, padding)
                    ImagePickerScreen.imagePickerContent(
                        uiState, items, pickerSelection, albumCallback, onSelect, onOption, onClose,
                        onSelection, onFinish, unselectCallback, onExtra, contentModifier, composer, 4102
                    )
                }
                return Unit
            }
            else -> {
                val scope = subject as LaunchScope
                val sheetState = owner as BottomSheetState
                val sourceType = option as SourceType?
                val pageState = selection as ParcelableSnapshotMutableIntState
                val pages = extra as PickerPages
                val mutableSecondary = secondaryState as MutableObservableState
                val composer = composerArg as SlotComposer
                val changed = changedArg as Int
                // Variant 1 skips when bit 16 is set, bit 1 is clear and the composer allows
                // skipping; no argument is compared here.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillMaxSize: FillElement = SizeKt.FillWholeMaxSize
                    val topArrangement = Arrangements.top
                    val startAlignment = Alignments.start
                    // The outer column fills the whole size with top arrangement and start
                    // alignment. Its policy, key hash, locals and modifier are gathered before the
                    // node starts so they can be set right after.
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startAlignment, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = ComposedModifiers.materialize(composer, fillMaxSize)
                    val nodeFactory = UiNodeOps.constructor
                    // The same node pattern repeats for every layout below: start a reusable node,
                    // create it when inserting or reuse the existing one, then set the measure
                    // policy, locals, key hash and modifier. Each start is matched later by an
                    // `end(true)`.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                    val setCompositionLocals = UiNodeOps.setCompositionLocals
                    NodeUpdater.set(composer, setCompositionLocals, columnLocals)
                    val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
                    // The key hash is written on insert, or when the remembered hash differs, so
                    // an unchanged node is not touched.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        KeyHashUpdater.update(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    val setModifier = UiNodeOps.setModifier
                    NodeUpdater.set(composer, setModifier, columnModifier)

                    // Drag handle
                    val centerHorizontally = Alignments.centerHorizontally
                    // The drag handle is 40 wide and 6 high, centered horizontally, 8 below the
                    // top, and filled with `AppColors.handle` in a shape rounded by 20.
                    BoxLayout.box(
                        BackgroundKt.background(
                            SizeKt.height(
                                SizeKt.width(
                                    PaddingKt.padding(HorizontalAlignElement(centerHorizontally), 0.0f, 8.0f, 0.0f, 0.0f),
                                    40.0f
                                ),
                                6.0f
                            ),
                            AppColors.handle,
                            RoundedShapes.rounded(20.0f)
                        ),
                        composer,
                        0
                    )
                    Spacing.gap(4, 6, composer)

                    // Header: close button and centered title
                    val headerModifier = SizeKt.height(SizeKt.FillWholeMaxWidth, 46.0f)
                    // The header box spans the full width at height 46 with top-start alignment.
                    // The close button therefore sits at the start, while the title row is
                    // centered explicitly.
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap()
                    val boxModifier = ComposedModifiers.materialize(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
                    NodeUpdater.set(composer, setCompositionLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        KeyHashUpdater.update(boxHash, composer, boxHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, boxModifier)
                    // The non-short-circuit `or` keeps all three changed checks running on every
                    // composition. With `||`, a true first check would skip the later ones and
                    // shift the slot reads that follow.
                    val scopeChanged = composer.changedInstance(scope) or composer.changed(sheetState)
                    val closeChanged = scopeChanged or composer.changed(onClose)
                    var closeAction = composer.rememberedValue()
                    if (closeChanged || closeAction === empty) {
                        // The close action is rebuilt when the scope instance, the sheet state or
                        // `onClose` changes; otherwise the remembered one is reused.
                        closeAction = CapturedAction(scope, sheetState, onClose, 9)
                        composer.updateRememberedValue(closeAction)
                    }
                    IconButtons.iconButton(closeAction as Function0<*>, null, false, null, PickerLambdas.closeIcon, composer, 196608, 30)
                    val center = Alignments.center
                    // The title row is centered inside the whole header box, independent of the
                    // close button.
                    val rowModifier = BoxScopeInstance.INSTANCE.align(root, center)
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap()
                    val materializedRow = ComposedModifiers.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(composer, setCompositionLocals, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        KeyHashUpdater.update(rowHash, composer, rowHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, materializedRow)
                    // A null source type maps to -1; other types go through `sourceTypeIndex` by
                    // ordinal. Index 1 picks the top title, 2 picks the bottom title, and anything
                    // else, including -1, picks the outfit label.
                    val typeIndex = if (sourceType == null) {
                        -1
                    } else {
                        SourceTypeWhenMappings.sourceTypeIndex[sourceType.ordinal]
                    }
                    val title: String
                    if (typeIndex != 1) {
                        if (typeIndex != 2) {
                            // Each branch sits in its own replace group with a distinct key, so
                            // switching source type replaces the previous string lookup instead of
                            // reusing its slots.
                            composer.startReplaceGroup(4046785)
                            title = StringResources.stringResource(R.string.editor_segment_item_outfit, composer)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(4043783)
                            title = StringResources.stringResource(R.string.image_picker_title_select_bottom, composer)
                            composer.end(false)
                        }
                    } else {
                        composer.startReplaceGroup(4040452)
                        title = StringResources.stringResource(R.string.image_picker_title_select_top, composer)
                        composer.end(false)
                    }
                    // The title uses the typography local's `titleStyle`, overridden with 16 sp,
                    // `titleWeight` and `AppColors.title`.
                    val titleStyle = (composer.consume(TypographyLocals.localTypography) as AppTypography).titleStyle
                    val titleWeight = FontWeights.titleWeight
                    val fontSize = TextUnits.sp(16)
                    TextComposables.text(
                        title, null, AppColors.title, fontSize, null, titleWeight, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 199680, 0, 65490
                    )
                    // These two calls close the title row and then the header box, in reverse
                    // order of their starts.
                    composer.end(true)
                    composer.end(true)

                    // Tab row and pager
                    val bodyModifier = ColumnContentScope.weighted(fillMaxSize)
                    // The body column takes the remaining height through its weight and holds the
                    // tab row and the pager.
                    val bodyPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startAlignment, composer, 0)
                    val bodyHash = composer.compoundKeyHash
                    val bodyLocals = composer.currentCompositionLocalMap()
                    val materializedBody = ComposedModifiers.materialize(composer, bodyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, bodyPolicy)
                    NodeUpdater.set(composer, setCompositionLocals, bodyLocals)
                    if (composer.inserting || composer.rememberedValue() != bodyHash) {
                        KeyHashUpdater.update(bodyHash, composer, bodyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, materializedBody)
                    // The tab row marks the current index of `pageState` as selected, and its
                    // remembered tab content block also receives `pageState`.
                    TabRows.tabRow(
                        pageState.intValue, null, 0L, 0L, null, PickerLambdas.tabDivider,
                        ComposableLambdas.remember(730722523, TabsBlock(pageState, 15), composer),
                        composer, 1769472, 30
                    )
                    val initialPage = pageState.intValue
                    // The page count provider is remembered with no keys, so the instance from the
                    // first composition is kept.
                    var pageCount = composer.rememberedValue()
                    if (pageCount === empty) {
                        pageCount = SimpleLambda(24)
                        composer.updateRememberedValue(pageCount)
                    }
                    // The pager starts at the tab index read now; later tab changes do not alter
                    // this initial page.
                    val pagerState = PagerStates.rememberPagerState(initialPage, pageCount as Function0<*>, composer, 384, 2)
                    val selectedPage: Int = pageState.intValue
                    val pagerChanged = composer.changed(pagerState)
                    var pageEffect = composer.rememberedValue()
                    // The effect block is rebuilt when the pager state changes and receives both
                    // the pager state and the tab state. `launchedEffect` restarts it whenever
                    // `selectedPage` changes, for example when a tab sets `pageState` from 0 to 2.
                    if (pagerChanged || pageEffect === empty) {
                        pageEffect = EffectBlock(pagerState, pageState, null, 14)
                        composer.updateRememberedValue(pageEffect)
                    }
                    // Effect keyed on the selected tab index
                    Effects.launchedEffect(composer, pageEffect as Function2<*, *, *>, selectedPage)
                    // The pager also takes weight inside the body column, filling what the tab row
                    // leaves.
                    val pagerModifier = ColumnContentScope.weighted(root)
                    SharedHelpers.horizontalPager(
                        100663296, 7932, null,
                        ComposableLambdas.remember(
                            339538533,
                            PickerPageContent(pages, scope, sheetState, onSelect, onClose, onFinish, primaryState, mutableSecondary),
                            composer
                        ),
                        composer, null, null, pagerModifier, null, null, pagerState, null, false
                    )
                    // These close the body column and then the outer column, matching the two
                    // starts still open.
                    composer.end(true)
                    composer.end(true)
                }
                return Unit
            }
        }
    }
}
