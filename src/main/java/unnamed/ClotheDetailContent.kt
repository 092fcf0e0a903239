/*
 * Draws the body of a bottom sheet for a wardrobe item in one of three layouts. The constructor
 * used fixes the layout: an edit layout with a close icon and a Done button, an added-item layout
 * with a back icon and two action buttons, or a layout that hands everything to
 * DetailContent.screen. The eight fields are shared slots whose meaning depends on which
 * constructor filled them, and invoke casts them back to that constructor's types. The two layouts
 * built here open layout nodes on the composer, emit their children and close each node with
 * composer.end(true) in reverse order. Both also derive a tag selection from the item and feed it
 * to FilterPicker.picker. Remembered values are read from the composer by position, so the order
 * of rememberedValue and changed calls must not vary between recompositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement

import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.occasionId
import com.calvoza.telrevel.virtualtryon.R

/* Sheet content for a wardrobe item; [index] selects which of the three layouts is drawn. */
class ClotheDetailContent : ComposeFunction3 {

    /**
     * Chooses the branch of invoke: 0 from the first constructor, 1 from the second and 2 from the
     * third. Any value other than 0 or 1 goes to the else branch. Each constructor sets index
     * together with the meaning of every other field, so the casts in the matching branch always
     * hold. Setting index by any other route would let those casts fail with ClassCastException.
     */
    @JvmField
    val index: Int

    /**
     * Holds a Clothe in layouts 0 and 1 and a DetailState in layout 2. It is typed Any so that one
     * field can carry either.
     */
    @JvmField
    val clothe: Any

    /**
     * The only field that keeps the same type in all three layouts. Layout 0 hands it to
     * SheetDismissAction for both the close icon and the Done button. Layout 1 wraps it in
     * InvokeAction for the back icon. Layout 2 passes it directly to DetailContent.screen.
     */
    @JvmField
    val onDismiss: Callback0

    /**
     * In layouts 0 and 1 it holds the ContentSizing received as padding. Its sheetHeight sets the
     * height of the box around the picker, and the object itself is also passed to
     * FilterPicker.picker. In layout 2 it holds onRemoveItem.
     */
    @JvmField
    val scope: Any

    /**
     * Layout 0 stores the LaunchScope here and keys the close and Done actions on it. Layout 1
     * stores onSecondaryClick, a Callback2 that is captured by the outlined button's action.
     * Layout 2 stores onTryOn.
     */
    @JvmField
    val state: Any

    /**
     * Layout 0 stores the SheetController here and gives it to SheetDismissAction. Layout 1 stores
     * onTryOnClick, which is captured by the try-on button's action. Layout 2 stores the callback
     * received as onChangeMaskViewModel.
     */
    @JvmField
    val onSave: Any

    /**
     * In layouts 0 and 1 it holds the Filter handed unchanged to FilterPicker.picker. In layout 2
     * it holds the callback received as onChangeMaskFilter.
     */
    @JvmField
    val filter: Any

    /**
     * In layouts 0 and 1 it holds a ValueState whose value must be a ClothType, because invoke
     * casts it that way before calling the picker. A StateUpdateAction is also built around it for
     * the picker's second callback. In layout 2 it holds the MaskSelector received as
     * onSelectMask.
     */
    @JvmField
    val selection: Any

    /** Layout 0's tag selection once composed: what its close and Done save (LoadClothesAction). */
    @JvmField
    var tags: ValueState? = null

    /**
     * Builds the edit layout (index 0). The parameter named padding is stored in scope, so invoke
     * reads scope back as ContentSizing. The state and onSave parameters keep their own field
     * names in this constructor.
     */
    constructor(
        clothe: Clothe,
        padding: ContentSizing,
        state: LaunchScope,
        onSave: SheetController,
        onDismiss: Callback0,
        filter: Filter,
        selection: ValueState
    ) {
        // index is written before the other fields, but every field is assigned exactly once
        // whatever the order. That is required because they are all vals.
        this.index = 0
        this.clothe = clothe
        this.scope = padding
        this.state = state
        this.onSave = onSave
        this.onDismiss = onDismiss
        this.filter = filter
        this.selection = selection
    }

    /**
     * Builds the added-item layout (index 1). The two click callbacks have no fields of their own:
     * onSecondaryClick goes into state and onTryOnClick into onSave. invoke reads both back from
     * those fields as Callback2.
     */
    constructor(
        clothe: Clothe,
        padding: ContentSizing,
        onDismiss: Callback0,
        filter: Filter,
        selection: ValueState,
        onSecondaryClick: Callback2,
        onTryOnClick: Callback2
    ) {
        this.index = 1
        this.clothe = clothe
        this.scope = padding
        this.onDismiss = onDismiss
        this.filter = filter
        this.selection = selection
        // Storing the callbacks in state and onSave is what lets invoke's branch 1 cast those same
        // fields to Callback2. Swapping these two lines would swap what the outlined button and
        // the try-on button call.
        this.state = onSecondaryClick
        this.onSave = onTryOnClick
    }

    /**
     * Builds the layout that delegates to DetailContent.screen (index 2). Every slot is reused:
     * detail goes into clothe, onRemoveItem into scope, onTryOn into state and
     * onChangeMaskViewModel into onSave. onChangeMaskFilter goes into filter and onSelectMask into
     * selection. invoke's else branch reads them back in exactly this mapping, under local names
     * that differ from these parameters.
     */
    constructor(
        detail: DetailState,
        onDismiss: Callback0,
        onRemoveItem: Callback1,
        onTryOn: Callback1,
        onChangeMaskViewModel: Callback1,
        onChangeMaskFilter: Callback1,
        onSelectMask: MaskSelector
    ) {
        this.index = 2
        this.clothe = detail
        this.onDismiss = onDismiss
        this.scope = onRemoveItem
        this.state = onTryOn
        this.onSave = onChangeMaskViewModel
        this.filter = onChangeMaskFilter
        this.selection = onSelectMask
    }

    /**
     * The composer arrives as p1 and the change flags as p2. Each branch casts them first, so
     * other argument types throw ClassCastException. Every branch either draws its layout or skips
     * all work when the flags allow it, and all of them return unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val modifierRoot = ModifierRoot.instance
        // rememberedValue yields this marker for a slot that has never been written. Each remember
        // step below compares against it by identity (===) to detect the first composition, next
        // to its own change check.
        val emptyMarker = ComposerConstants.empty
        // emptySet replaces any tag group the item lacks when the starting tag selection is built.
        // This keeps FilterSelection free of nulls.
        val emptySet = EmptyStringSet.instance
        val unit = UnitValue.instance
        when (index) {
            0 -> {
                val clothe = clothe as Clothe
                val padding = scope as ContentSizing
                val state = state as LaunchScope
                val onSave = onSave as SheetController
                val filter = filter as Filter
                val selection = selection as ValueState
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // When p2 masked with 0x11 equals 16 and composer.skipping() is true,
                // skipToGroupEnd keeps the previous output. In that case none of the nodes or
                // remembered values below are touched. In every other case the whole layout is
                // emitted again from the top.
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // fillSize is reused throughout this branch. It serves as the outer column's
                    // modifier, the input to the image box's weight, and the modifier of both
                    // images.
                    val fillSize: FillElement = androidx.compose.foundation.layout.d.c

                    /* ───── outer column ───── */
                    val columnMeasurePolicy = ColumnPolicies.column(
                        Arrangements.columnDefault,
                        Alignments.startHorizontal,
                        composer,
                        0
                    )
                    // Every container in this branch follows the same steps, in this order. Read
                    // the key hash and locals, materialize the modifier, start a reusable node,
                    // and create it only while inserting, otherwise reusing the existing node.
                    // Then push the measure policy, locals, key hash and modifier. The node stays
                    // open for children until its matching composer.end(true).
                    val columnKeyHash = composer.compoundKeyHash
                    val compositionLocalMap = composer.currentLocalMap()
                    val combinedModifier =
                        Materializer.materialize(composer, fillSize)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    // On recomposition useNode keeps the existing layout node in place. A new one
                    // is created only while the composer is inserting, on first composition of
                    // this group.
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        columnMeasurePolicy
                    )
                    val setLocalMap = NodeSetters.setLocalMap
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        compositionLocalMap
                    )
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is written only on insertion or when the stored value differs
                    // from the current compoundKeyHash. An unchanged recomposition therefore skips
                    // this write.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            columnKeyHash,
                            composer,
                            columnKeyHash,
                            setKeyHash
                        )
                    }
                    val setModifier = NodeSetters.setModifier
                    // The modifier is pushed last, after policy, locals and key hash. Every
                    // container below repeats the same four updates in the same order.
                    NodeUpdater.update(composer, setModifier, combinedModifier)

                    /* ───── drag handle ───── */
                    Boxes.box(
                        androidx.compose.foundation.a.b(
                            androidx.compose.foundation.layout.d.c(
                                androidx.compose.foundation.layout.d.m(
                                    androidx.compose.foundation.layout.a.l(
                                        HorizontalAlignElement(Alignments.centerHorizontal),
                                        0.0f,
                                        8.0f,
                                        0.0f,
                                        0.0f,
                                        13
                                    ),
                                    40.0f
                                ),
                                6.0f
                            ),
                            Palette.handle,
                            CornerShapes.rounded(20.0f)
                        ),
                        composer,
                        0
                    )
                    // The spacer sits between the handle and the top bar inside the outer column.
                    // Its position in the emission order is its position on screen, since the
                    // column stacks children in the order emitted.
                    Spacers.vertical(
                        4,
                        6,
                        composer
                    )

                    /* ───── top bar ───── */
                    val fillWidth: FillElement = androidx.compose.foundation.layout.d.a
                    // The top bar box is built from fillWidth and 46.0f and uses a topStart box
                    // policy. The close icon is therefore placed at the start, while the title row
                    // gets its own placement modifier inside the same box.
                    val topBarModifier =
                        androidx.compose.foundation.layout.d.c(fillWidth, 46.0f)
                    val topStart = Alignments.topStart
                    val rowMeasurePolicy = Boxes.measurePolicy(topStart, false)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowCompositionLocalMap = composer.currentLocalMap()
                    val rowModifier =
                        Materializer.materialize(composer, topBarModifier)
                    composer.startReusableNode()
                    if (composer.inserting)
                        composer.createNode(factory)
                    else composer.useNode()
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        rowMeasurePolicy
                    )
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        rowCompositionLocalMap
                    )
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            rowKeyHash,
                            composer,
                            rowKeyHash,
                            setKeyHash
                        )
                    }
                    NodeUpdater.update(
                        composer,
                        setModifier,
                        rowModifier
                    )

                    // The close action is remembered with state, onSave and onDismiss as keys.
                    // Using or rather than || runs all three change checks every time, which keeps
                    // the composer's slot reads in a fixed order. If any key changed, or on first
                    // composition, a new SheetDismissAction is stored. Otherwise the stored
                    // instance is reused, so the icon button receives the same callback object
                    // across recompositions.
                    val dismissChanged =
                        composer.changedInstance(state) or composer.changed(onSave) or composer.changed(onDismiss)
                    var dismissAction = composer.rememberedValue()
                    if (dismissChanged || dismissAction === emptyMarker) {
                        // The Done button below uses the same three inputs; the two actions differ
                        // only in the last argument, 2 here and 0 there.
                        dismissAction = SheetDismissAction(state, onSave, onDismiss, 2)
                        composer.updateRememberedValue(dismissAction)
                    }
                    // The close icon is the first child of the top bar box, so it is placed by the
                    // box's topStart policy. The title row that follows carries its own alignment.
                    IconButtons.iconButton(
                        dismissAction as Callback0,
                        null,
                        false,
                        null,
                        SheetIcons.close,
                        composer,
                        196608,
                        30
                    )

                    // "Our Clothes" title, centered in the top bar
                    val center = Alignments.center
                    val boxScopeInstance = androidx.compose.foundation.layout.b.a
                    val titleRowModifier = boxScopeInstance.a(modifierRoot, center)
                    val centerVertical = Alignments.centerVertical
                    // The title row uses a row policy with centerVertical, so text and any icon in
                    // it share one vertical centre line.
                    val titleRowPolicy =
                        RowPolicies.row(
                            Arrangements.rowDefault,
                            centerVertical,
                            composer,
                            48
                        )
                    // The title row is the third node still open, inside the top bar and the outer
                    // column. It must be closed before the top bar is.
                    val titleKeyHash = composer.compoundKeyHash
                    val titleCompositionLocalMap = composer.currentLocalMap()
                    val titleModifier =
                        Materializer.materialize(composer, titleRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting)
                        composer.createNode(factory)
                    else composer.useNode()
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        titleRowPolicy
                    )
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        titleCompositionLocalMap
                    )
                    if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            titleKeyHash,
                            composer,
                            titleKeyHash,
                            setKeyHash
                        )
                    }
                    NodeUpdater.update(
                        composer,
                        setModifier,
                        titleModifier
                    )
                    // The title is looked up from string resources through the composer, so it
                    // follows the app's current resource configuration.
                    val textValue = ResourceStrings.get(
                        R.string.wardrobe_tab_our_clothes,
                        composer
                    )
                    // The heading style comes from the typography composition local. The text
                    // colour, the 16 sp size and the bold weight are passed alongside it as
                    // separate arguments.
                    val textStyle =
                        (composer.consume(TypographyLocals.localTypography) as TypographySet).heading
                    val boldText = FontWeights.bold
                    val textSize = UiHelpers.sp(16)
                    TextViews.text(
                        textValue,
                        null,
                        Palette.textPrimary,
                        textSize,
                        null,
                        boldText,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composer,
                        199680,
                        0,
                        65490
                    )
                    // These two ends close the title row and then the top bar, in reverse order of
                    // opening. This returns emission to the outer column for the image box.
                    composer.end(true)
                    composer.end(true)

                    /* ───── item image ───── */
                    val imageBoxModifier = ColumnArea.weight(fillSize)
                    val imageBoxPolicy = Boxes.measurePolicy(topStart, false)
                    val imageKeyHash = composer.compoundKeyHash
                    val imageCompositionLocalMap = composer.currentLocalMap()
                    val imageModifier =
                        Materializer.materialize(composer, imageBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting)
                        composer.createNode(factory)
                    else composer.useNode()
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        imageBoxPolicy
                    )
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        imageCompositionLocalMap
                    )
                    if (composer.inserting || composer.rememberedValue() != imageKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            imageKeyHash,
                            composer,
                            imageKeyHash,
                            setKeyHash
                        )
                    }
                    NodeUpdater.update(
                        composer,
                        setModifier,
                        imageModifier
                    )
                    // The placeholder drawable is emitted first and the async image of clothe.uri
                    // second in the same box. The later child draws over the earlier one, so the
                    // placeholder lies underneath the item picture.
                    UiHelpers.image(
                        Painters.load(R.drawable.transparent_bg_add_clothe, composer),
                        "",
                        fillSize,
                        null,
                        ContentScales.crop,
                        0.0f,
                        composer,
                        25008,
                        104
                    )
                    // clothe.uri goes straight to the async image call with fillSize. Nothing here
                    // checks the uri before use.
                    AsyncImages.asyncImage(
                        clothe.uri,
                        null,
                        fillSize,
                        null,
                        composer,
                        432,
                        2040
                    )

                    // Rounded strip along the bottom edge of the image
                    Boxes.box(
                        androidx.compose.foundation.a.b(
                            androidx.compose.foundation.layout.d.c(
                                boxScopeInstance.a(modifierRoot, Alignments.bottomCenter)
                                    .then(fillWidth),
                                16.0f
                            ),
                            Palette.background,
                            CornerShapes.roundedCorners(16.0f, 16.0f, 0.0f, 12)
                        ),
                        composer,
                        0
                    )
                    // This end closes the image box, including the placeholder, the picture and
                    // the rounded strip.
                    composer.end(true)

                    /* ───── tag selection ───── */
                    val clotheChanged = composer.changed(clothe)
                    // The starting tag selection is remembered with clothe as its key. It is built
                    // on first composition and rebuilt only when clothe no longer equals the
                    // previous one. Picks made in the picker therefore survive recompositions but
                    // reset when a different item arrives. For example, category "top", occasionId
                    // null, seasons null and colors {"red"} give FilterSelection({"top"},
                    // emptySet, emptySet, {"red"}).
                    var selectedState = composer.rememberedValue()
                    if (clotheChanged || selectedState === emptyMarker) {
                        val category = clothe.category
                        // category and occasionId are single values, so each is wrapped in a
                        // one-element set. seasons and colors are already sets and are used as
                        // they are. Any null becomes emptySet.
                        var categories: Set<String>? =
                            if (category != null) SetFactory.setOf(category) else null
                        if (categories == null) {
                            categories = emptySet
                        }
                        val occasionId = clothe.occasionId
                        val occasionSet: Set<String>? =
                            if (occasionId != null) SetFactory.setOf(occasionId) else null
                        val occasions = occasionSet ?: emptySet
                        val seasons = clothe.seasons
                        val seasonSet = seasons ?: emptySet
                        val colors = clothe.colors
                        val colorSet = colors ?: emptySet
                        // The state is created with a structural equality policy. Writing a
                        // FilterSelection equal to the current one does not notify its readers.
                        selectedState = StateFactory.create(
                            FilterSelection(categories, occasions, seasonSet, colorSet),
                            EqualityPolicies.structural
                        )
                        composer.updateRememberedValue(selectedState)
                    }
                    val selected = selectedState as ValueState
                    tags = selected

                    // The box that holds the picker takes its height from padding.sheetHeight,
                    // read as a float during this composition, together with fillWidth.
                    val contentBoxModifier =
                        androidx.compose.foundation.layout.d.c(
                            fillWidth,
                            padding.sheetHeight.floatValue()
                        )
                    val contentBoxPolicy = Boxes.measurePolicy(topStart, false)
                    val contentKeyHash = composer.compoundKeyHash
                    val contentCompositionLocalMap =
                        composer.currentLocalMap()
                    val contentModifier =
                        Materializer.materialize(composer, contentBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting)
                        composer.createNode(factory)
                    else composer.useNode()
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        contentBoxPolicy
                    )
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        contentCompositionLocalMap
                    )
                    if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            contentKeyHash,
                            composer,
                            contentKeyHash,
                            setKeyHash
                        )
                    }
                    NodeUpdater.update(
                        composer,
                        setModifier,
                        contentModifier
                    )

                    // Both values are read during composition, so a change to either state
                    // recomposes this content. The second cast requires selection to hold a
                    // ClothType.
                    val currentFilter = selected.value as FilterSelection
                    val filterType = selection.value as ClothType

                    // The callback that writes new tag picks back into selected is keyed on
                    // selected. If a new state object appears, the callback is rebuilt around it
                    // rather than around the old one.
                    val changed1 = composer.changed(selected)
                    var onChangeFilter = composer.rememberedValue()
                    if (changed1 || onChangeFilter === emptyMarker) {
                        onChangeFilter = StateUpdateAction(selected, 5)
                        composer.updateRememberedValue(onChangeFilter)
                    }
                    val rememberedFilter = onChangeFilter as Callback1
                    // The second picker callback wraps selection the same way and is keyed on
                    // selection alone. Its slot is read right after the previous one, keeping the
                    // positional order fixed.
                    val changed2 = composer.changed(selection)
                    var onFilterSelection = composer.rememberedValue()
                    if (changed2 || onFilterSelection === emptyMarker) {
                        onFilterSelection = StateUpdateAction(selection, 0)
                        composer.updateRememberedValue(onFilterSelection)
                    }

                    // The picker gets the current ClothType and tag selection plus the two
                    // remembered callbacks. These callbacks are its only route back into selected
                    // and selection.
                    FilterPicker.picker(
                        filterType,
                        filter,
                        currentFilter,
                        rememberedFilter,
                        onFilterSelection as Callback1,
                        fillWidth,
                        padding,
                        false,
                        false,
                        composer,
                        (Filter.`$stable` shl 3) or 0xc30000,
                        256
                    )

                    // This end closes the box around the picker. The spacer and Done button that
                    // follow belong to the outer column.
                    composer.end(true)
                    Spacers.vertical(
                        16,
                        6,
                        composer
                    )
                    // The Done label comes from string resources. Its modifier is built from
                    // fillWidth with 16.0f.
                    val doneText = ResourceStrings.get(
                        R.string.common_done,
                        composer
                    )
                    val doneModifier =
                        androidx.compose.foundation.layout.a.j(fillWidth, 16.0f, 0.0f, 2)
                    // The Done action uses the same keys and the same non-short-circuit or as the
                    // close action. It is stored in its own slot, read after the picker's slots.
                    val doneChanged =
                        composer.changedInstance(state) or composer.changed(onSave) or composer.changed(onDismiss)
                    var doneAction = composer.rememberedValue()
                    if (doneChanged || doneAction === emptyMarker) {
                        doneAction = SheetDismissAction(state, onSave, onDismiss, 0)
                        composer.updateRememberedValue(doneAction)
                    }
                    // The Done button is passed 48.0f along with its label, remembered action and
                    // modifier. It is the last visible child before the closing spacer.
                    Buttons.primaryButton(
                        doneText,
                        doneAction as Callback0,
                        doneModifier,
                        null,
                        null,
                        null,
                        false,
                        48.0f,
                        composer,
                        12583296,
                        120
                    )
                    Spacers.vertical(
                        16,
                        6,
                        composer
                    )
                    // This final end closes the outer column opened at the start of the branch.
                    // After it, every node this branch started has been closed.
                    composer.end(true)
                }
                // unit is returned on both paths, after drawing and after skipping.
                return unit
            }

            1 -> {
                val clothe = clothe as Clothe
                val padding = scope as ContentSizing
                val filter = filter as Filter
                val selection = selection as ValueState
                val state = state as Callback2
                val onSave = onSave as Callback2
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // The same skip rule as layout 0 applies. When skipped, none of the remembered
                // slots below are read.
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize: FillElement = androidx.compose.foundation.layout.d.c
                    // The same Palette.background value feeds both the outer column's modifier and
                    // the bottom strip of the image. This keeps the two matching.
                    val background = Palette.background

                    /* ───── outer column ───── */
                    val modifier = androidx.compose.foundation.a.b(
                        fillSize,
                        background,
                        BasicShapes.rectangle
                    )
                    // Unlike layout 0, the outer column's modifier combines fillSize with
                    // background and BasicShapes.rectangle before it is materialized.
                    val columnMeasurePolicy = ColumnPolicies.column(
                        Arrangements.columnDefault,
                        Alignments.startHorizontal,
                        composer,
                        0
                    )
                    val columnKeyHash = composer.compoundKeyHash
                    val compositionLocalMap = composer.currentLocalMap()
                    val combinedModifier =
                        Materializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        columnMeasurePolicy
                    )
                    val setLocalMap = NodeSetters.setLocalMap
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        compositionLocalMap
                    )
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is written only on insertion or when the stored value differs,
                    // as in every container here.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            columnKeyHash,
                            composer,
                            columnKeyHash,
                            setKeyHash
                        )
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.update(composer, setModifier, combinedModifier)

                    /* ───── drag handle ───── */
                    Boxes.box(
                        androidx.compose.foundation.a.b(
                            androidx.compose.foundation.layout.d.c(
                                androidx.compose.foundation.layout.d.m(
                                    androidx.compose.foundation.layout.a.l(
                                        HorizontalAlignElement(Alignments.centerHorizontal),
                                        0.0f,
                                        8.0f,
                                        0.0f,
                                        0.0f,
                                        13
                                    ),
                                    40.0f
                                ),
                                6.0f
                            ),
                            Palette.handle,
                            CornerShapes.rounded(20.0f)
                        ),
                        composer,
                        0
                    )
                    Spacers.vertical(
                        4,
                        6,
                        composer
                    )

                    /* ───── top bar ───── */
                    val fillWidth: UiModifier = androidx.compose.foundation.layout.d.a
                    // The top bar is built from fillWidth and 46.0f with a topStart policy, as in
                    // layout 0. Here it holds a back icon rather than a close icon.
                    val topBarModifier =
                        androidx.compose.foundation.layout.d.c(fillWidth, 46.0f)
                    val topStart = Alignments.topStart
                    val rowMeasurePolicy = Boxes.measurePolicy(topStart, false)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowCompositionLocalMap = composer.currentLocalMap()
                    val rowModifier =
                        Materializer.materialize(composer, topBarModifier)
                    composer.startReusableNode()
                    if (composer.inserting)
                        composer.createNode(factory)
                    else composer.useNode()
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        rowMeasurePolicy
                    )
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        rowCompositionLocalMap
                    )
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            rowKeyHash,
                            composer,
                            rowKeyHash,
                            setKeyHash
                        )
                    }
                    NodeUpdater.update(
                        composer,
                        setModifier,
                        rowModifier
                    )

                    // The back action wraps onDismiss in InvokeAction(1, onDismiss) and is keyed
                    // on onDismiss alone. A new wrapper is made only when a different onDismiss
                    // arrives.
                    val changed1 = composer.changed(onDismiss)
                    var onDismissRemember = composer.rememberedValue()
                    if (changed1 || onDismissRemember === emptyMarker) {
                        onDismissRemember = InvokeAction(1, onDismiss)
                        composer.updateRememberedValue(onDismissRemember)
                    }
                    IconButtons.iconButton(
                        onDismissRemember as Callback0,
                        null,
                        false,
                        null,
                        SheetIcons.back,
                        composer,
                        196608,
                        30
                    )

                    // "Added to wardrobe" title with check icon
                    val center = Alignments.center
                    val boxScopeInstance = androidx.compose.foundation.layout.b.a
                    // The title row is placed with the same center alignment as in layout 0, but
                    // its modifier also takes 48.0f.
                    val titleRowModifier = androidx.compose.foundation.layout.a.j(
                        boxScopeInstance.a(modifierRoot, center),
                        48.0f,
                        0.0f,
                        2
                    )
                    val centerVertical = Alignments.centerVertical
                    val rowArrangement = Arrangements.rowDefault
                    // Despite its name, this is a row policy with centerVertical. The check icon,
                    // spacer and title share one vertical centre.
                    val columnMeasurePolicy2 =
                        RowPolicies.row(
                            rowArrangement,
                            centerVertical,
                            composer,
                            48
                        )
                    val titleKeyHash = composer.compoundKeyHash
                    val columnCompositionLocalMap2 = composer.currentLocalMap()
                    val columnModifier =
                        Materializer.materialize(composer, titleRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting)
                        composer.createNode(factory)
                    else composer.useNode()
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        columnMeasurePolicy2
                    )
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        columnCompositionLocalMap2
                    )
                    if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            titleKeyHash,
                            composer,
                            titleKeyHash,
                            setKeyHash
                        )
                    }
                    NodeUpdater.update(
                        composer,
                        setModifier,
                        columnModifier
                    )

                    // The check drawable is loaded from resources and emitted before the title,
                    // with a horizontal spacer between them.
                    IconViews.icon(
                        Painters.load(R.drawable.check_green400, composer),
                        null,
                        null,
                        ColorValues.unspecified,
                        composer,
                        3120,
                        4
                    )
                    Spacers.horizontal(
                        6,
                        6,
                        composer
                    )
                    // The title text comes from a different string resource than layout 0's title.
                    val textValue = ResourceStrings.get(
                        R.string.screen_clothes_detail_title_added_to_wardrobe,
                        composer
                    )
                    val textStyle =
                        (composer.consume(TypographyLocals.localTypography) as TypographySet).heading
                    val boldText = FontWeights.bold
                    val textSize = UiHelpers.sp(16)
                    TextViews.text(
                        textValue,
                        null,
                        Palette.textPrimary,
                        textSize,
                        null,
                        boldText,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        textStyle,
                        composer,
                        199680,
                        3120,
                        55250
                    )
                    // These ends close the title row and then the top bar, returning emission to
                    // the outer column.
                    composer.end(true)
                    composer.end(true)

                    /* ───── item image ───── */
                    val imageBoxModifier = ColumnArea.weight(fillSize)
                    val imageBoxPolicy = Boxes.measurePolicy(topStart, false)
                    val imageKeyHash = composer.compoundKeyHash
                    val imageCompositionLocalMap = composer.currentLocalMap()
                    val imageModifier =
                        Materializer.materialize(composer, imageBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting)
                        composer.createNode(factory)
                    else composer.useNode()
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        imageBoxPolicy
                    )
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        imageCompositionLocalMap
                    )
                    if (composer.inserting || composer.rememberedValue() != imageKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            imageKeyHash,
                            composer,
                            imageKeyHash,
                            setKeyHash
                        )
                    }
                    NodeUpdater.update(
                        composer,
                        setModifier,
                        imageModifier
                    )
                    // The placeholder is emitted before the async image so it lies underneath it
                    // in the box.
                    UiHelpers.image(
                        Painters.load(R.drawable.transparent_bg_add_clothe, composer),
                        "",
                        fillSize,
                        null,
                        ContentScales.crop,
                        0.0f,
                        composer,
                        25008,
                        104
                    )
                    AsyncImages.asyncImage(
                        clothe.uri,
                        null,
                        fillSize,
                        null,
                        composer,
                        432,
                        2040
                    )

                    // Rounded strip along the bottom edge of the image
                    Boxes.box(
                        androidx.compose.foundation.a.b(
                            androidx.compose.foundation.layout.d.c(
                                boxScopeInstance.a(modifierRoot, Alignments.bottomCenter)
                                    .then(fillWidth),
                                16.0f
                            ),
                            background,
                            CornerShapes.roundedCorners(16.0f, 16.0f, 0.0f, 12)
                        ),
                        composer,
                        0
                    )
                    // This end closes the image box and its three children.
                    composer.end(true)

                    /* ───── tag selection ───── */
                    val clotheChanged = composer.changed(clothe)
                    var selectedState = composer.rememberedValue()
                    // The starting tag selection is derived from clothe exactly as in layout 0 and
                    // reset when clothe changes. Any null becomes emptySet.
                    if (clotheChanged || selectedState === emptyMarker) {
                        val category = clothe.category
                        var categories: Set<String>? =
                            if (category != null) SetFactory.setOf(category) else null
                        if (categories == null) {
                            categories = emptySet
                        }
                        val occasionId = clothe.occasionId
                        val occasionSet: Set<String>? =
                            if (occasionId != null) SetFactory.setOf(occasionId) else null
                        val occasions = occasionSet ?: emptySet
                        val seasons = clothe.seasons
                        val seasonSet = seasons ?: emptySet
                        val colors = clothe.colors
                        val colorSet = colors ?: emptySet
                        selectedState = StateFactory.create(
                            FilterSelection(categories, occasions, seasonSet, colorSet),
                            EqualityPolicies.structural
                        )
                        composer.updateRememberedValue(selectedState)
                    }
                    val selected = selectedState as ValueState

                    // The picker box height is again taken from padding.sheetHeight at composition
                    // time.
                    val contentBoxModifier =
                        androidx.compose.foundation.layout.d.c(
                            fillWidth,
                            padding.sheetHeight.floatValue()
                        )
                    val contentBoxPolicy = Boxes.measurePolicy(topStart, false)
                    val contentKeyHash = composer.compoundKeyHash
                    val contentCompositionLocalMap =
                        composer.currentLocalMap()
                    val contentModifier =
                        Materializer.materialize(composer, contentBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting)
                        composer.createNode(factory)
                    else composer.useNode()
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        contentBoxPolicy
                    )
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        contentCompositionLocalMap
                    )
                    if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            contentKeyHash,
                            composer,
                            contentKeyHash,
                            setKeyHash
                        )
                    }
                    NodeUpdater.update(
                        composer,
                        setModifier,
                        contentModifier
                    )

                    val currentFilter = selected.value as FilterSelection
                    val filterType = selection.value as ClothType

                    // The two picker callbacks follow the same pattern as layout 0, wrapping
                    // selected and selection and each keyed on the state it wraps. They pass 1 and
                    // 2 where layout 0 passes 5 and 0.
                    val changed2 = composer.changed(selected)
                    var onChangeFilter = composer.rememberedValue()
                    if (changed2 || onChangeFilter === emptyMarker) {
                        onChangeFilter = StateUpdateAction(selected, 1)
                        composer.updateRememberedValue(onChangeFilter)
                    }
                    val rememberedFilter = onChangeFilter as Callback1
                    val changed3 = composer.changed(selection)
                    var onFilterSelection = composer.rememberedValue()
                    if (changed3 || onFilterSelection === emptyMarker) {
                        onFilterSelection = StateUpdateAction(selection, 2)
                        composer.updateRememberedValue(onFilterSelection)
                    }

                    // The picker arguments match layout 0, but the two trailing int arguments
                    // differ.
                    FilterPicker.picker(
                        filterType,
                        filter,
                        currentFilter,
                        rememberedFilter,
                        onFilterSelection as Callback1,
                        fillWidth,
                        padding,
                        false,
                        false,
                        composer,
                        (Filter.`$stable` shl 3) or 0x30000,
                        384
                    )

                    // This end closes the picker box; the spacer and the button row follow in the
                    // outer column.
                    composer.end(true)
                    Spacers.vertical(
                        16,
                        6,
                        composer
                    )

                    /* ───── action buttons ───── */
                    val buttonRowModifier =
                        androidx.compose.foundation.layout.a.j(modifierRoot, 16.0f, 0.0f, 2)
                    // The button row uses a row policy with centerVertical. Its modifier is built
                    // from modifierRoot with 16.0f.
                    val columnMeasurePolicy3 =
                        RowPolicies.row(
                            rowArrangement,
                            centerVertical,
                            composer,
                            48
                        )
                    val buttonKeyHash = composer.compoundKeyHash
                    val columnCompositionLocalMap3 = composer.currentLocalMap()
                    val columnModifier3 =
                        Materializer.materialize(composer, buttonRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting)
                        composer.createNode(factory)
                    else composer.useNode()
                    NodeUpdater.update(
                        composer,
                        setMeasurePolicy,
                        columnMeasurePolicy3
                    )
                    NodeUpdater.update(
                        composer,
                        setLocalMap,
                        columnCompositionLocalMap3
                    )
                    if (composer.inserting || composer.rememberedValue() != buttonKeyHash) {
                        ComposeHelpers.applyKeyHash(
                            buttonKeyHash,
                            composer,
                            buttonKeyHash,
                            setKeyHash
                        )
                    }
                    NodeUpdater.update(
                        composer,
                        setModifier,
                        columnModifier3
                    )

                    // The outlined button's action captures the state field, which holds
                    // onSecondaryClick, together with selected and selection. It is rebuilt when
                    // any of the three changes, and or runs all three checks so the slot order
                    // stays fixed.
                    val changed4 =
                        composer.changed(state) or composer.changed(selected) or composer.changed(selection)
                    var onSaveRemember = composer.rememberedValue()
                    if (changed4 || onSaveRemember === emptyMarker) {
                        onSaveRemember = SelectionAction(state, selected, selection, 0)
                        composer.updateRememberedValue(onSaveRemember)
                    }
                    // The outlined button comes first in the row. It is given a modifier built
                    // with 48.0f and a 12.0f rounded shape.
                    OutlinedButtons.outlinedIconButton(
                        onSaveRemember as Callback0,
                        androidx.compose.foundation.layout.d.c(modifierRoot, 48.0f),
                        false,
                        CornerShapes.rounded(12.0f),
                        null,
                        null,
                        null,
                        SheetIcons.action,
                        composer,
                        805306416,
                        500
                    )
                    Spacers.horizontal(
                        8,
                        6,
                        composer
                    )

                    val tryOnText = ResourceStrings.get(
                        R.string.common_tryon,
                        composer
                    )
                    // fillWidth followed by LayoutWeightElement(1.0f, true) makes the try-on
                    // button take the row width left after the outlined button and the spacer.
                    val tryOnModifier = fillWidth.then(LayoutWeightElement(1.0f, true))
                    // The try-on action is keyed like the outlined one but captures onSave, which
                    // holds onTryOnClick. It passes 1 as SelectionAction's last argument where the
                    // outlined action passes 0.
                    val changed5 =
                        composer.changed(onSave) or composer.changed(selected) or composer.changed(selection)
                    var onSaveRemember2 = composer.rememberedValue()
                    if (changed5 || onSaveRemember2 === emptyMarker) {
                        onSaveRemember2 = SelectionAction(onSave, selected, selection, 1)
                        composer.updateRememberedValue(onSaveRemember2)
                    }
                    Buttons.primaryButton(
                        tryOnText,
                        onSaveRemember2 as Callback0,
                        tryOnModifier,
                        null,
                        null,
                        null,
                        false,
                        48.0f,
                        composer,
                        12582912,
                        120
                    )

                    // This end closes the button row. The trailing spacer then lands in the outer
                    // column below it.
                    composer.end(true)
                    Spacers.vertical(
                        16,
                        6,
                        composer
                    )
                    // This end closes the outer column, the last node this branch left open.
                    composer.end(true)
                }
                // unit is returned whether the layout was drawn or skipped.
                return unit
            }

            else -> {
                // The fields are read back using the third constructor's mapping. The locals
                // onChangeMask, onChangeAdjustments and onResetAdjustments hold the values that
                // constructor received as onChangeMaskViewModel, onChangeMaskFilter and
                // onSelectMask.
                val detail = clothe as DetailState
                val onRemoveItem = scope as Callback1
                val onTryOn = state as Callback1
                val onChangeMask = onSave as Callback1
                val onChangeAdjustments = filter as Callback1
                val onResetAdjustments = selection as MaskSelector
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // The same skip rule applies. If it holds, DetailContent.screen is not called at
                // all.
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize: FillElement = androidx.compose.foundation.layout.d.c
                    // The whole sheet body is delegated here, with this.onDismiss and fillSize
                    // added to the five casts. No node is opened in this branch, so it needs no
                    // composer.end call.
                    DetailContent.screen(
                        detail,
                        this.onDismiss,
                        onRemoveItem,
                        onTryOn,
                        onChangeMask,
                        onChangeAdjustments,
                        onResetAdjustments,
                        fillSize,
                        composer,
                        12582912
                    )
                }
                // unit is returned on both the drawn and the skipped path.
                return unit
            }
        }
    }
}
