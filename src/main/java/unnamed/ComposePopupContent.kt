/*
 * Renders one of four popup bodies, chosen by kind: a filter sheet with four chip groups and two
 * buttons, a four-item outfit menu, a sheet host driven by three callbacks, and a saved-image
 * sheet with a preview, a share button and two more buttons. The secondary constructors set or
 * pass kind and store their arguments in the same six untyped fields. invoke casts these fields
 * back to the types that its branch expects, so a constructor and its branch must agree on which
 * field holds what. Each branch creates its actions once, keeps them through composer.G() and
 * composer.a0(), and rebuilds an action only when an input it captures reports a change. Each
 * layout container begins with a fixed sequence of steps and is balanced later by a
 * composer.p(true) call, in reverse order.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.virtualtryon.R

/**
 * Holds the popup's inputs with their types erased. Only invoke gives them meaning, by casting
 * each field according to kind. Any kind other than 0, 1 or 2 falls through to the saved-image
 * branch, so an unexpected value still draws something instead of failing on kind alone.
 */
class ComposePopupContent private constructor(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val action: tk2?,
    @JvmField val extra: Any?,
    @JvmField val callback: tk2?,
) : ComposeFunction3 {

    /**
     * Builds the kind-2 variant. Its parameter order differs from the primary constructor's, with
     * extra before action. Each argument still goes to the field of the same name, which is what
     * the kind-2 casts in invoke read.
     */
    constructor(primary: rz5?, secondary: z01?, tertiary: dw5?, extra: wm6?, action: nk2?, callback: ok2?) :
        this(2, primary, secondary, tertiary, action, extra, callback)

    /**
     * The caller picks kind here, and this is the only way to reach kind 0 or the else branch.
     * Passing 1 or 2 would send these fields to that branch's casts instead.
     */
    constructor(primary: Any?, secondary: z01?, tertiary: dw5?, action: nk2?, extra: Any?, callback: tk2?, kind: Int) :
        this(kind, primary, secondary, tertiary, action, extra, callback)

    /**
     * Builds the kind-1 outfit menu. callback is the first parameter and the Outfit is the last.
     * action is declared tk2?, and this constructor and the kind-2 one both pass ok2 or nk2 values
     * into tk2? fields, so the compiler requires both to be subtypes of tk2.
     */
    constructor(callback: ok2?, secondary: ok2?, tertiary: ok2?, action: ok2?, extra: g74<*>?, primary: Outfit?) :
        this(1, primary, secondary, tertiary, action, extra, callback)

    /**
     * Every branch casts composerArg to st0 and changedArg to Int before drawing anything. A value
     * of another type, or a null changedArg, therefore throws instead of being ignored. All four
     * branches return wv6.a.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = wv6.a
        // Sentinel that is compared by identity (===) against the value from composer.G(). When
        // they match, nothing has been stored in that slot yet, so every remembered action below
        // is created on the first pass even if none of its inputs reports a change.
        val empty = nt0.a
        // Only 0, 1 and 2 have their own branches. A value of 3, a negative value or any larger
        // value takes the else branch.
        when (kind) {
            0 -> {
                // Filter sheet: handle, title, four option groups and the button row
                val filterState = primary as FilterSelection?
                val coroutineScope = secondary as z01?
                val bottomSheetState = tertiary as dw5?
                val onClose = action as nk2?
                val filter = extra as Filter?
                val onApply = callback as ok2?
                val composer = composerArg as st0
                val changed = changedArg as Int
                // One alignment value, passed to all four nr calls that space the chip groups.
                val spacedAlignment = ih.x
                // The mask keeps bits 0x10 and 0x01. For changed = 0x10 the result is 16, and the
                // choice then depends on composer.x(). For 0x11 the result is 17 and for 0x01 it
                // is 1, so both of those always draw the sheet. Every branch of this method uses
                // the same test.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Only filterState is compared for the selection state. Callbacks and the
                    // filter do not cause it to be rebuilt.
                    val stateChanged = composer.f(filterState)
                    var remembered = composer.G()
                    if (stateChanged || remembered === empty) {
                        // A null filterState starts from a default FilterSelection(). The new
                        // value is built from filterState and ao3.f alone, so nothing from a
                        // previously remembered selection carries over when it is rebuilt.
                        remembered = lt6.A(filterState ?: FilterSelection(), ao3.f)
                        composer.a0(remembered)
                    }
                    // This single g74 is shared by all four FilterOptionChips groups, the outlined
                    // button's StateAction and the apply action, so all of them read and write the
                    // same selection.
                    val selectionState = remembered as g74<*>
                    val fillWidth = androidx.compose.foundation.layout.d.c
                    val topArrangement = dh3.e
                    val startAlignment = qn0.B
                    // The steps from here to the modifier set build the outer column, and the same
                    // sequence repeats for every container in this method. The order matters: the
                    // hash, locals and modifier are read before composer.U(), the O check chooses
                    // between l(nodeFactory) and d0(), and only then are the policy, locals, hash
                    // and modifier applied.
                    val columnPolicy = kp0.a(topArrangement, startAlignment, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = gk4.Q(composer, fillWidth)
                    val nodeFactory = kt0.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = kt0.f
                    oo6.C(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = kt0.e
                    oo6.C(composer, setLocals, columnLocals)
                    val setCompositeHash = kt0.g
                    // The hash setter runs only when O is true or composer.G() differs from the
                    // hash read before U(). When the hash is unchanged, sx0.o is skipped.
                    if (composer.O || composer.G() != columnHash) {
                        sx0.o(columnHash, composer, columnHash, setCompositeHash)
                    }
                    val setModifier = kt0.d
                    oo6.C(composer, setModifier, columnModifier)
                    val handleAlignment = qn0.C
                    // Handle bar, built from HorizontalAlignElement(handleAlignment) with the
                    // values 8, 40 and 6, AppColors.handle and aj5.a(20.0f). The saved-image
                    // branch builds the same chain, so a change to one usually belongs in both.
                    kb0.a(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.a.l(HorizontalAlignElement(handleAlignment),
                        0.0f, 8.0f, 0.0f, 0.0f, 13), 40.0f), 6.0f), AppColors.handle, aj5.a(20.0f)), composer, 0)
                    Spacers.vertical(4, 6, composer)
                    val fillSize = androidx.compose.foundation.layout.d.a
                    // Box holding the close button and the title. It uses the qn0.c policy, and
                    // both children are emitted into it before the next composer.p(true).
                    val boxPolicy = kb0.d(qn0.c, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = gk4.Q(composer, fillSize)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, boxPolicy)
                    oo6.C(composer, setLocals, boxLocals)
                    if (composer.O || composer.G() != boxHash) {
                        sx0.o(boxHash, composer, boxHash, setCompositeHash)
                    }
                    oo6.C(composer, setModifier, boxModifier)
                    // The coroutine scope is compared with h and the other two inputs with f. A
                    // change in any of them gives a new SheetCallbackAction, so the close button
                    // never keeps an old scope, sheet state or onClose.
                    val closeChanged = composer.h(coroutineScope) or composer.f(bottomSheetState) or composer.f(onClose)
                    var closeAction = composer.G()
                    if (closeChanged || closeAction === empty) {
                        closeAction = SheetCallbackAction(coroutineScope, bottomSheetState, onClose, 4)
                        composer.a0(closeAction)
                    }
                    // Close button. It draws FilterSheetComposables.iconButtonContent and calls
                    // the remembered close action.
                    cr2.c(closeAction as nk2, null, false, null, FilterSheetComposables.iconButtonContent, composer, 196608, 30)
                    val title = m81.A(R.string.common_filters, composer)
                    val typographyLocal = eu6.a
                    // The title uses the h style of the du6 read through eu6.a. The group labels
                    // below use its i style instead.
                    val titleStyle = (composer.k(typographyLocal) as du6).h
                    val titleColor = AppColors.textPrimary
                    val titleAlignment = qn0.t
                    val boxScope = androidx.compose.foundation.layout.b.a
                    val modifier = f34.b
                    // Placed through boxScope.a with titleAlignment, while the close button relies
                    // on the box's own policy.
                    xf6.b(title, boxScope.a(modifier, titleAlignment), titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65528)
                    // Balances the box begun for the close button and title. Everything from the
                    // list column on goes back into the outer column.
                    composer.p(true)
                    // List column: fillWidth passed through np0.a, padded by 16, then wrapped by
                    // tt5.I together with tt5.B(composer). It holds the four label-and-chips
                    // groups.
                    val listModifier = tt5.I(androidx.compose.foundation.layout.a.j(np0.a(fillWidth), 16.0f, 0.0f, 2), tt5.B(composer), 14)
                    val listPolicy = kp0.a(topArrangement, startAlignment, composer, 0)
                    val listHash = composer.P
                    val listLocals = composer.m()
                    val listNodeModifier = gk4.Q(composer, listModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, listPolicy)
                    oo6.C(composer, setLocals, listLocals)
                    if (composer.O || composer.G() != listHash) {
                        sx0.o(listHash, composer, listHash, setCompositeHash)
                    }
                    oo6.C(composer, setModifier, listNodeModifier)
                    // Top space of 16 inside the list, before the first group label.
                    Spacers.vertical(16, 6, composer)
                    val categoryTitle = m81.A(R.string.clothes_filter_category, composer)
                    val labelColor = AppColors.textSecondary
                    val labelSize = zn.w(12)
                    val medium = ih2.d
                    // Group label using labelColor, a size from zn.w(12), the medium value and the
                    // i style. The other three labels repeat these arguments, so a style change
                    // must be made in all four.
                    xf6.b(categoryTitle, null, labelColor, labelSize, null, medium, 0L, null, 0L, 0, false, 0, 0, (composer.k(typographyLocal) as du6).i, composer, 199680,
                        0, 65490)
                    Spacers.vertical(8, 6, composer)
                    // Each group receives its own nr(8.0f, true, spacedAlignment), although the
                    // values are identical in all four.
                    val chipSpacing = nr(8.0f, true, spacedAlignment)
                    // Category chips. The last FilterOptionChips argument picks the group, running
                    // 0 to 3 in the order category, occasion, season, color. Each call has its own
                    // ad4.E constant.
                    val categoryChips = ad4.E(-894762720, FilterOptionChips(filter, selectionState, 0), composer)
                    qe2.a(null, chipSpacing, null, 0, 0, null, categoryChips, composer, 1572912, 61)
                    // Space of 24 between groups, from d.c on the base modifier through xx6.g. No
                    // such space follows the last group.
                    xx6.g(composer, androidx.compose.foundation.layout.d.c(modifier, 24.0f))
                    // Occasion group, index 1, built the same way as the category group.
                    xf6.b(m81.A(R.string.clothes_filter_occasion, composer), null, labelColor, zn.w(12), null, medium, 0L, null, 0L,
                        0, false, 0, 0, (composer.k(typographyLocal) as du6).i, composer, 199680, 0, 65490)
                    Spacers.vertical(8, 6, composer)
                    qe2.a(null, nr(8.0f, true, spacedAlignment), null, 0, 0, null,
                        ad4.E(-2064942455, FilterOptionChips(filter, selectionState, 1), composer), composer, 1572912, 61)
                    xx6.g(composer, androidx.compose.foundation.layout.d.c(modifier, 24.0f))
                    // Season group, index 2.
                    xf6.b(m81.A(R.string.clothes_filter_season, composer), null, labelColor, zn.w(12), null, medium, 0L, null, 0L, 0,
                        false, 0, 0, (composer.k(typographyLocal) as du6).i, composer, 199680, 0, 65490)
                    Spacers.vertical(8, 6, composer)
                    qe2.a(null, nr(8.0f, true, spacedAlignment), null, 0, 0, null,
                        ad4.E(-1351744536, FilterOptionChips(filter, selectionState, 2), composer), composer, 1572912, 61)
                    xx6.g(composer, androidx.compose.foundation.layout.d.c(modifier, 24.0f))
                    // Color group, index 3, the last item in the list column.
                    xf6.b(m81.A(R.string.clothes_filter_color, composer), null, labelColor, zn.w(12), null, medium, 0L, null, 0L, 0,
                        false, 0, 0, (composer.k(typographyLocal) as du6).i, composer, 199680, 0, 65490)
                    Spacers.vertical(8, 6, composer)
                    qe2.a(null, nr(8.0f, true, spacedAlignment), null, 0, 0, null,
                        ad4.E(-638546617, FilterOptionChips(filter, selectionState, 3), composer), composer, 1572912, 61)
                    // Balances the list column. The button row that follows is its sibling inside
                    // the outer column.
                    composer.p(true)
                    val centerVertically = qn0.z
                    // Row modifier: the base modifier with 16 of top padding from a.l, so the
                    // buttons sit apart from the last chip group.
                    val rowModifier = androidx.compose.foundation.layout.a.l(modifier, 0.0f, 16.0f, 0.0f, 0.0f, 13)
                    // Row using the dh3.c arrangement and qn0.z, so the two buttons are centred
                    // against each other vertically.
                    val rowPolicy = ij5.b(dh3.c, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowNodeModifier = gk4.Q(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, rowPolicy)
                    oo6.C(composer, setLocals, rowLocals)
                    if (composer.O || composer.G() != rowHash) {
                        sx0.o(rowHash, composer, rowHash, setCompositeHash)
                    }
                    oo6.C(composer, setModifier, rowNodeModifier)
                    // The outlined button's action captures only selectionState. Unlike the apply
                    // action, it receives no scope, sheet state, onClose or onApply, so it acts on
                    // the selection alone.
                    val stateActionChanged = composer.f(selectionState)
                    var stateAction = composer.G()
                    if (stateActionChanged || stateAction === empty) {
                        stateAction = StateAction(selectionState, 14)
                        composer.a0(stateAction)
                    }
                    // Outlined button with 48 from d.c on the base modifier and no weight. Its
                    // size is fixed, and the apply button takes what remains of the row.
                    wf4.c(stateAction as nk2, androidx.compose.foundation.layout.d.c(modifier, 48.0f), false, aj5.a(12.0f), null,
                        null, null, FilterSheetComposables.outlinedButtonContent, composer, 805306416, 500)
                    Spacers.horizontal(8, 6, composer)
                    val applyText = m81.A(R.string.common_apply, composer)
                    // Weight 1 with fill, so the apply button takes the row width left after the
                    // outlined button and the 8 spacer.
                    val applyModifier = fillSize.j(LayoutWeightElement(1.0f, true))
                    // Five inputs are compared. A change to any of them, including onApply or the
                    // selection state, creates a new SheetApplyAction, so applying never calls an
                    // outdated callback.
                    val applyChanged = composer.h(coroutineScope) or composer.f(bottomSheetState) or composer.f(onClose) or composer.f(onApply) or composer.f(selectionState)
                    var applyAction = composer.G()
                    if (applyChanged || applyAction === empty) {
                        applyAction = SheetApplyAction(coroutineScope, bottomSheetState, onClose, onApply, selectionState, 1)
                        composer.a0(applyAction)
                    }
                    // The apply button receives the remembered action and the weighted modifier.
                    // Its text comes from R.string.common_apply.
                    AppButtons.primaryButton(applyText, applyAction as nk2, applyModifier, null, null, null, false, 48.0f, composer, 12582912, 120)
                    // Balances the button row.
                    composer.p(true)
                    Spacers.vertical(16, 6, composer)
                    // Balances the outer column. The 16 spacer just before it is therefore the
                    // column's last child, below the button row.
                    composer.p(true)
                }
                return unit
            }

            // Menu branch: four entries emitted in call order. Each has an OutfitMenuAction that
            // captures its own callback, the outfit and menuState, plus an index from 0 to 3 that
            // tells the four actions apart.
            1 -> {
                // Outfit menu: four items, each bound to its own callback
                val onFirstItem = callback as ok2?
                val outfit = primary as Outfit?
                val onSecondItem = secondary as ok2?
                val onThirdItem = tertiary as ok2?
                val onFourthItem = action as ok2?
                val menuState = extra as g74<*>?
                val composer = composerArg as st0
                val changed = changedArg as Int
                // Same skip test as the filter branch. The menu has no container of its own, so
                // the four entries are emitted directly into whatever encloses this content.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val firstLabel = OutfitMenuComposables.firstItemLabel
                    // Only the callback (with f) and the outfit (with h) are compared. menuState
                    // is captured but not compared, so a new menuState on its own leaves the
                    // earlier action in place. The other three entries follow the same rule.
                    val firstChanged = composer.f(onFirstItem) or composer.h(outfit)
                    var firstAction = composer.G()
                    if (firstChanged || firstAction === empty) {
                        firstAction = OutfitMenuAction(onFirstItem, outfit, menuState, 0)
                        composer.a0(firstAction)
                    }
                    // Each entry passes a label, its action and an icon from
                    // OutfitMenuComposables. The remaining arguments are the same for all four.
                    xe.b(firstLabel, firstAction as nk2, null, OutfitMenuComposables.firstItemIcon, false, null, null, composer, 3078)
                    val secondLabel = OutfitMenuComposables.secondItemLabel
                    val secondChanged = composer.f(onSecondItem) or composer.h(outfit)
                    var secondAction = composer.G()
                    if (secondChanged || secondAction === empty) {
                        secondAction = OutfitMenuAction(onSecondItem, outfit, menuState, 1)
                        composer.a0(secondAction)
                    }
                    xe.b(secondLabel, secondAction as nk2, null, OutfitMenuComposables.secondItemIcon, false, null, null, composer, 3078)
                    val thirdLabel = OutfitMenuComposables.thirdItemLabel
                    val thirdChanged = composer.f(onThirdItem) or composer.h(outfit)
                    var thirdAction = composer.G()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = OutfitMenuAction(onThirdItem, outfit, menuState, 2)
                        composer.a0(thirdAction)
                    }
                    xe.b(thirdLabel, thirdAction as nk2, null, OutfitMenuComposables.thirdItemIcon, false, null, null, composer, 3078)
                    val fourthLabel = OutfitMenuComposables.fourthItemLabel
                    val fourthChanged = composer.f(onFourthItem) or composer.h(outfit)
                    var fourthAction = composer.G()
                    if (fourthChanged || fourthAction === empty) {
                        fourthAction = OutfitMenuAction(onFourthItem, outfit, menuState, 3)
                        composer.a0(fourthAction)
                    }
                    xe.b(fourthLabel, fourthAction as nk2, null, OutfitMenuComposables.fourthItemIcon, false, null, null, composer, 3078)
                }
                return unit
            }

            // Sheet-host branch. It builds no layout itself and hands sheetHost, one selection
            // action and two fixed callbacks to c05.a.
            2 -> {
                val sheetHost = primary as rz5?
                val coroutineScope = secondary as z01?
                val bottomSheetState = tertiary as dw5?
                val extraState = extra as wm6?
                val onClose = action as nk2?
                val onSelect = callback as ok2?
                val composer = composerArg as st0
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The scope is compared with h and the other four inputs with f. Any change,
                    // including to extraState, gives a new SheetSelectAction that captures all
                    // five.
                    val selectChanged = composer.h(coroutineScope) or composer.f(bottomSheetState) or composer.f(extraState) or composer.f(onClose) or composer.f(onSelect)
                    var selectAction = composer.G()
                    if (selectChanged || selectAction === empty) {
                        selectAction = SheetSelectAction(coroutineScope, bottomSheetState, extraState, onClose, onSelect)
                        composer.a0(selectAction)
                    }
                    val onSelected = selectAction as ok2
                    // Neither IndexedCallback captures an input, so each is created only on the
                    // first pass, when the value from composer.G() is identical to empty. It is
                    // then reused unchanged.
                    var firstCallback = composer.G()
                    if (firstCallback === empty) {
                        firstCallback = IndexedCallback(26)
                        composer.a0(firstCallback)
                    }
                    val firstHandler = firstCallback as ok2
                    var secondCallback = composer.G()
                    if (secondCallback === empty) {
                        secondCallback = IndexedCallback(27)
                        composer.a0(secondCallback)
                    }
                    // onSelected goes in the third position. The two fixed callbacks fill the last
                    // two callback positions, just before the composer.
                    c05.a(sheetHost, false, onSelected, null, false, null, false, false, firstHandler, secondCallback as ok2, composer, 920150072, 40)
                }
                return unit
            }

            else -> {
                // Saved image popup: title, preview card, share button and two actions
                val imageUri = primary as Uri?
                val coroutineScope = secondary as z01?
                val bottomSheetState = tertiary as dw5?
                val onClose = action as nk2?
                val onFirstButton = extra as nk2?
                val onSecondButton = callback as nk2?
                val composer = composerArg as st0
                val changed = changedArg as Int
                // Same mask test as the other branches: 0x10 leaves the choice to composer.x(),
                // and 0x11 or 0x01 always draws the sheet.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d.c
                    // Outer column, set up with the same step sequence and the same dh3.e and
                    // qn0.B values as the filter sheet.
                    val columnPolicy = kp0.a(dh3.e, qn0.B, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = gk4.Q(composer, fillWidth)
                    val nodeFactory = kt0.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = kt0.f
                    oo6.C(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = kt0.e
                    oo6.C(composer, setLocals, columnLocals)
                    val setCompositeHash = kt0.g
                    if (composer.O || composer.G() != columnHash) {
                        sx0.o(columnHash, composer, columnHash, setCompositeHash)
                    }
                    val setModifier = kt0.d
                    oo6.C(composer, setModifier, columnModifier)
                    val handleAlignment = qn0.C
                    // Same handle chain as in the filter sheet.
                    kb0.a(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.a.l(HorizontalAlignElement(handleAlignment),
                        0.0f, 8.0f, 0.0f, 0.0f, 13), 40.0f), 6.0f), AppColors.handle, aj5.a(20.0f)), composer, 0)
                    Spacers.vertical(4, 6, composer)
                    val fillSize = androidx.compose.foundation.layout.d.a
                    // Box holding the close button and the title row, like the filter sheet's
                    // header box.
                    val boxPolicy = kb0.d(qn0.c, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = gk4.Q(composer, fillSize)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, boxPolicy)
                    oo6.C(composer, setLocals, boxLocals)
                    if (composer.O || composer.G() != boxHash) {
                        sx0.o(boxHash, composer, boxHash, setCompositeHash)
                    }
                    oo6.C(composer, setModifier, boxModifier)
                    // Same three inputs as the filter sheet's close action, but the
                    // SheetCallbackAction is built with 7 instead of 4.
                    val closeChanged = composer.h(coroutineScope) or composer.f(bottomSheetState) or composer.f(onClose)
                    var closeAction = composer.G()
                    if (closeChanged || closeAction === empty) {
                        closeAction = SheetCallbackAction(coroutineScope, bottomSheetState, onClose, 7)
                        composer.a0(closeAction)
                    }
                    // The close button draws SavedImageComposables.iconButtonContent.
                    cr2.c(closeAction as nk2, null, false, null, SavedImageComposables.iconButtonContent, composer, 196608, 30)
                    val titleAlignment = qn0.t
                    val boxScope = androidx.compose.foundation.layout.b.a
                    val modifier = f34.b
                    // The title row is placed in the box through boxScope.a with titleAlignment.
                    // Its own policy centres the icon and the text vertically.
                    val titleRowModifier = boxScope.a(modifier, titleAlignment)
                    val centerVertically = qn0.z
                    val startArrangement = dh3.c
                    val titleRowPolicy = ij5.b(startArrangement, centerVertically, composer, 48)
                    val titleRowHash = composer.P
                    val titleRowLocals = composer.m()
                    val titleRowNodeModifier = gk4.Q(composer, titleRowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, titleRowPolicy)
                    oo6.C(composer, setLocals, titleRowLocals)
                    if (composer.O || composer.G() != titleRowHash) {
                        sx0.o(titleRowHash, composer, titleRowHash, setCompositeHash)
                    }
                    oo6.C(composer, setModifier, titleRowNodeModifier)
                    // Icon from the check_green400 drawable, drawn with ro0.g. It is followed by a
                    // 6 horizontal spacer and the title.
                    ww2.a(gz4.Q(R.drawable.check_green400, composer), null, null, ro0.g, composer, 3120, 4)
                    Spacers.horizontal(6, 6, composer)
                    val title = m81.A(R.string.popup_saved_image_title, composer)
                    val titleStyle = (composer.k(eu6.a) as du6).h
                    val medium = ih2.d
                    val titleSize = zn.w(16)
                    // Title with AppColors.textPrimary, a size from zn.w(16), the medium value and
                    // the h style.
                    xf6.b(title, null, AppColors.textPrimary, titleSize, null, medium, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 199680, 0, 65490)
                    // Two balancing calls in a row: the first ends the title row and the second
                    // ends the header box that contains it.
                    composer.p(true)
                    composer.p(true)
                    // Preview box: fillWidth through np0.a with 16 from a.h, using titleAlignment
                    // as its box policy.
                    val previewModifier = androidx.compose.foundation.layout.a.h(np0.a(fillWidth), 16.0f)
                    val previewPolicy = kb0.d(titleAlignment, false)
                    val previewHash = composer.P
                    val previewLocals = composer.m()
                    val previewNodeModifier = gk4.Q(composer, previewModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, previewPolicy)
                    oo6.C(composer, setLocals, previewLocals)
                    if (composer.O || composer.G() != previewHash) {
                        sx0.o(previewHash, composer, previewHash, setCompositeHash)
                    }
                    oo6.C(composer, setModifier, previewNodeModifier)
                    // Card with aj5.a(12.0f) and AppColors.cardBackground run through v56.h. Its
                    // content is UriImageContent(imageUri, 1).
                    oo6.c(fillWidth, aj5.a(12.0f), v56.h(AppColors.cardBackground, composer, 24576), null, null,
                        ad4.E(950213638, UriImageContent(imageUri, 1), composer), composer, 196614, 24)
                    // Balances the preview box, so the share button is a child of the outer
                    // column.
                    composer.p(true)
                    Spacers.vertical(12, 6, composer)
                    // Read from AndroidCompositionLocals_androidKt.b and cast to Context?. A value
                    // of another type would throw here.
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context?
                    val shareText = m81.A(R.string.popup_saved_image_btn_share, composer)
                    // Share button modifier: 16 of horizontal padding from a.j, then fillSize.
                    val shareModifier = androidx.compose.foundation.layout.a.j(modifier, 16.0f, 0.0f, 2).j(fillSize)
                    // Both the context and the Uri are compared with h. A change in either
                    // rebuilds the share action, so it never keeps an outdated Uri.
                    val shareChanged = composer.h(context) or composer.h(imageUri)
                    var shareAction = composer.G()
                    if (shareChanged || shareAction === empty) {
                        shareAction = ContextUriAction(26, context, imageUri)
                        composer.a0(shareAction)
                    }
                    // Share button with its text, the remembered action and
                    // SavedImageComposables.shareButtonIcon, using 58.0f.
                    AppButtons.iconTextButton(shareText, shareAction as nk2, shareModifier, 58.0f, 0L, SavedImageComposables.shareButtonIcon, false, composer, 200064)
                    Spacers.vertical(12, 6, composer)
                    // Row for the last two buttons: fillSize with 16 of horizontal padding, using
                    // the same start arrangement and vertical centring as the title row.
                    val buttonsModifier = androidx.compose.foundation.layout.a.j(fillSize, 16.0f, 0.0f, 2)
                    val buttonsPolicy = ij5.b(startArrangement, centerVertically, composer, 48)
                    val buttonsHash = composer.P
                    val buttonsLocals = composer.m()
                    val buttonsNodeModifier = gk4.Q(composer, buttonsModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, buttonsPolicy)
                    oo6.C(composer, setLocals, buttonsLocals)
                    if (composer.O || composer.G() != buttonsHash) {
                        sx0.o(buttonsHash, composer, buttonsHash, setCompositeHash)
                    }
                    oo6.C(composer, setModifier, buttonsNodeModifier)
                    // The first button's action is a SheetCallbackAction, like the close action,
                    // but it is built with onFirstButton and 8. It captures the same scope and
                    // sheet state.
                    val firstChanged = composer.h(coroutineScope) or composer.f(bottomSheetState) or composer.f(onFirstButton)
                    var firstAction = composer.G()
                    if (firstChanged || firstAction === empty) {
                        firstAction = SheetCallbackAction(coroutineScope, bottomSheetState, onFirstButton, 8)
                        composer.a0(firstAction)
                    }
                    // Both buttons get 48 from d.c, fillSize and weight 1 with fill, so they split
                    // the row width evenly on either side of the 8 spacer.
                    wf4.c(firstAction as nk2,
                        androidx.compose.foundation.layout.d.c(modifier, 48.0f).j(fillSize)
                            .j(LayoutWeightElement(1.0f, true)), false, aj5.a(12.0f), null, null, null, SavedImageComposables.firstButtonContent,
                        composer, 805306368, 500)
                    Spacers.horizontal(8, 6, composer)
                    // The second action compares and captures only onSecondButton, wrapped in
                    // WrappedAction(26, ...). It receives no scope or sheet state.
                    val secondChanged = composer.f(onSecondButton)
                    var secondAction = composer.G()
                    if (secondChanged || secondAction === empty) {
                        secondAction = WrappedAction(26, onSecondButton)
                        composer.a0(secondAction)
                    }
                    wf4.c(secondAction as nk2,
                        androidx.compose.foundation.layout.d.c(modifier, 48.0f).j(fillSize)
                            .j(LayoutWeightElement(1.0f, true)), false, aj5.a(12.0f), null, null, null, SavedImageComposables.secondButtonContent,
                        composer, 805306368, 500)
                    // Balances the two-button row.
                    composer.p(true)
                    Spacers.vertical(16, 6, composer)
                    // Balances the outer column, after the final 16 spacer.
                    composer.p(true)
                }
                return unit
            }
        }
    }
}
