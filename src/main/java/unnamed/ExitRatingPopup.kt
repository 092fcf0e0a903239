/*
 * Builds the content of three popups by driving a Compose composer directly: a back-press prompt,
 * a cloth-check warning and a like/dislike rating prompt, chosen by the variant fixed at
 * construction. Each branch first checks the changed flags and skips when nothing changed.
 * Otherwise it opens layout nodes in strict nesting, sets each node's measure policy, locals, key
 * hash and modifier, emits text, spacers, images and buttons, and closes every node with
 * endLayout. Click handlers built from onExit and onConfirm are kept in remembered slots and
 * rebuilt only when an input changes, so slot reads and change checks must run in the same order
 * on every pass.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.calvoza.telrevel.virtualtryon.R

/**
 * Holds the two popup callbacks and the variant, and implements ThreeArgFunction so a caller can
 * invoke it as content taking a scope, a composer and changed flags. Variant 0 and 1 pick their
 * own popups; every other value, negative ones included, falls to the rating popup.
 */
class ExitRatingPopup(
    @JvmField val onExit: NoArgFunction,
    @JvmField val onConfirm: NoArgFunction,
    @JvmField val variant: Int,
) : ThreeArgFunction {

    // Emits the popup content selected by variant.
    override fun invoke(scope: Any?, composerArg: Any?, changedFlags: Any?): Any? {
        // Sentinel for a slot that has never been written; the remembered-value checks below
        // compare against it by identity.
        val empty = SlotMarkers.empty
        val onConfirm = this.onConfirm
        // The same Unit result is returned whatever the variant or path taken, including the
        // skipped path.
        val result = UnitValue.instance
        when (variant) {
            // Back-press popup: title, body, exit button and a second button.
            0 -> {
                // The casts throw ClassCastException if the caller passes a different scope,
                // composer or flags type; a null flags value also fails the Int cast.
                scope as ContentScope
                val composer = composerArg as ComposerState
                val flags = changedFlags as Int
                // Skips only when the bits masked by 0x11 equal exactly 16 and the composer allows
                // skipping. Flags 16 give 16 and 0x11 = 16, so the previous output is kept; flags
                // 17 give 17 and the content is recomposed.
                if ((flags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillWidth: FillElement = androidx.compose.foundation.layout.d.a
                    val paddedModifier = androidx.compose.foundation.layout.a.h(fillWidth, 16.0f)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
                    val factory = NodeSetters.factory
                    // Every startReusableNode must be matched by an endLayout(true) later in the
                    // same branch; here the single column opened now is closed on the last step of
                    // this branch.
                    composer.startReusableNode()
                    // A node is created only while the composer is inserting new content; on later
                    // passes the existing node is reused and only its properties are reapplied.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(composer, NodeSetters.setLocalMap, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The compound key hash is written only for a new node or when the stored
                    // value differs from the current hash, which avoids a redundant write on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, NodeSetters.setModifier, materialized)
                    val title = StringResources.stringResource(R.string.popup_back_title, composer)
                    val typographyLocal = TypographyLocals.localTypography
                    // Typography is read through the composition local on each pass, so the title
                    // and body styles follow whatever AppTypography the surrounding theme
                    // provides.
                    val titleStyle = (composer.consume(typographyLocal) as AppTypography).titleMedium
                    // textColor is reused below as the content colour of the second button, so
                    // both texts and that button share one colour.
                    val textColor = ColorPrimary.textPrimary
                    TextComposable.text(title, fillWidth, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 65528)
                    // Spacers of 8, 24 and 12 separate title, body, exit button and second button
                    // in this column's top-to-bottom order.
                    SpacerComposable.verticalSpace(8, 6, composer)
                    val body = StringResources.stringResource(R.string.popup_back_body, composer)
                    val bodyStyle = (composer.consume(typographyLocal) as AppTypography).bodyMedium
                    TextComposable.text(body, fillWidth, ColorPrimary.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 65528)
                    SpacerComposable.verticalSpace(24, 6, composer)
                    val exitLabel = StringResources.stringResource(R.string.common_exit, composer)
                    val onExit = this.onExit
                    // changed() must run on every pass, even when a stored callback exists, so the
                    // composer's slot positions stay aligned with the previous pass.
                    val exitChanged = composer.changed(onExit)
                    var exitClick = composer.rememberedValue()
                    // The wrapper is rebuilt only when onExit changed or the slot is still empty;
                    // otherwise the stored instance is reused, so later passes hand the button the
                    // same callback object.
                    if (exitChanged || exitClick === empty) {
                        // onExit is wrapped with index 9, while the second button's onConfirm
                        // below gets index 10.
                        exitClick = IndexedCallback(9, onExit)
                        composer.updateRememberedValue(exitClick)
                    }
                    PrimaryButtons.primaryButton(exitLabel, exitClick as NoArgFunction, fillWidth, null, null, null, false, 58.0f, composer, 12583296, 120)
                    SpacerComposable.verticalSpace(12, 6, composer)
                    val buttonModifier = androidx.compose.foundation.layout.d.c(fillWidth, 46.0f)
                    // The second button uses buttonBackground with textPrimary as its colours,
                    // rounded by 12, and draws its label through clothesItemLambda.
                    val buttonColors = ButtonColorsDefaults.colors(ColorPrimary.buttonBackground, textColor, composer)
                    val shape = RoundedShapes.rounded(12.0f)
                    val confirmChanged = composer.changed(onConfirm)
                    var confirmClick = composer.rememberedValue()
                    if (confirmChanged || confirmClick === empty) {
                        confirmClick = IndexedCallback(10, onConfirm)
                        composer.updateRememberedValue(confirmClick)
                    }
                    IconButtonComposable.button(confirmClick as NoArgFunction, buttonModifier, false, shape, buttonColors, null, null, FilterUiHelpers.clothesItemLambda, composer, 805306416, 484)
                    // Closes the column opened above; with no other node open in this branch, the
                    // column is this popup's whole content.
                    composer.endLayout(true)
                }
            }
            // Cloth-check warning popup: title row with a close button, body and a button.
            1 -> {
                scope as ContentScope
                val composer = composerArg as ComposerState
                val flags = changedFlags as Int
                if ((flags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch opens a column and, inside it, a row; the row is closed before
                    // the body text, so body and button are column children beneath the title row.
                    val emptyModifier = EmptyModifier.instance
                    val paddedModifier = androidx.compose.foundation.layout.a.h(emptyModifier, 16.0f)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(composer, paddedModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    NodeUpdater.set(composer, setLocalMap, columnLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, setModifier, columnModifier)
                    // The row is built on fillWidth, while the outer column started from
                    // EmptyModifier.
                    val fillWidth: FillElement = androidx.compose.foundation.layout.d.a
                    val centerVertically = Alignments.centerVertically
                    // The row centres its children vertically, so the title text and the close
                    // icon line up on one axis.
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(composer, fillWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(composer, setLocalMap, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, rowModifier)
                    val title = StringResources.stringResource(R.string.popup_cloth_check_warning_title, composer)
                    val typographyLocal = TypographyLocals.localTypography
                    val titleStyle = (composer.consume(typographyLocal) as AppTypography).titleMedium
                    val titleSize = UiHelpers.sp(16)
                    val textColor = ColorPrimary.textPrimary
                    val weight = TextWeight.emphasized
                    // Weight 1.0 with fill true lets the title take the row width left after the
                    // close icon is measured, pushing the icon to the row's end.
                    TextComposable.text(title, LayoutWeightElement(1.0f, true), textColor, titleSize, null, weight, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                            composer, 199680, 0, 65488)
                    val closeIcon = ClothCheckLambdas.closeIcon
                    // The close icon calls onConfirm directly, and the bottom button below calls
                    // onExit directly; neither is wrapped in a remembered callback in this branch.
                    IconButtons.iconButton(this.onConfirm, null, false, null, closeIcon, composer, 196608, 30)
                    // Ends the title row only; the column stays open for the body and button and
                    // is closed on this branch's last step.
                    composer.endLayout(true)
                    val body = StringResources.stringResource(R.string.popup_cloth_check_warning_body_unclear_cloth, composer)
                    val bodyStyle = (composer.consume(typographyLocal) as AppTypography).bodyMedium
                    val bodyColor = ColorPrimary.textSecondary
                    TextComposable.text(body, androidx.compose.foundation.layout.a.l(emptyModifier, 0.0f, 8.0f, 0.0f, 0.0f, 13), bodyColor, 0L, null,
                            null, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 65016)
                    val buttonModifier = androidx.compose.foundation.layout.a.l(fillWidth, 0.0f, 16.0f, 0.0f, 0.0f, 13)
                    val shape = RoundedShapes.rounded(8.0f)
                    val buttonContent = ClothCheckLambdas.buttonContent
                    IconButtonComposable.button(this.onExit, buttonModifier, false, shape, null, null, null, buttonContent, composer, 805306416, 500)
                    composer.endLayout(true)
                }
            }
            // Rating popup: title, body, dislike and like choices and a close button.
            else -> {
                scope as ContentScope
                val composer = composerArg as ComposerState
                val flags = changedFlags as Int
                if ((flags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch nests a box, a column, a row and two choice columns, and lays
                    // the close icon over the box as a second child. It opens five nodes and
                    // closes five, in reverse order.
                    val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocalMap()
                    val emptyModifier = EmptyModifier.instance
                    val boxModifier = ModifierMaterializer.materialize(composer, emptyModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    NodeUpdater.set(composer, setLocalMap, boxLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        KeyHashUpdater.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, setModifier, boxModifier)
                    val fillWidth: UiModifier = androidx.compose.foundation.layout.d.a
                    val paddedModifier = androidx.compose.foundation.layout.a.h(fillWidth, 16.0f)
                    val top = Arrangements.top
                    val columnPolicy = ColumnPolicies.columnPolicy(top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(composer, paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(composer, setLocalMap, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, columnModifier)
                    val title = StringResources.stringResource(R.string.popup_rating_title, composer)
                    val typographyLocal = TypographyLocals.localTypography
                    val titleStyle = (composer.consume(typographyLocal) as AppTypography).titleMedium
                    val textColor = ColorPrimary.textPrimary
                    TextComposable.text(title, androidx.compose.foundation.layout.a.l(fillWidth, 0.0f, 0.0f, 24.0f, 0.0f, 11), textColor, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 65528)
                    SpacerComposable.verticalSpace(16, 6, composer)
                    val body = StringResources.stringResource(R.string.popup_rating_body, composer)
                    val bodyStyle = (composer.consume(typographyLocal) as AppTypography).bodyMedium
                    TextComposable.text(body, fillWidth, ColorPrimary.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 65528)
                    SpacerComposable.verticalSpace(24, 6, composer)
                    // The Android Context is read from a composition local and captured by both
                    // rating handlers, so a different Context instance forces both handlers to be
                    // rebuilt.
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.top, composer, 0)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(composer, setLocalMap, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, rowModifier)
                    // Both choice columns carry weight 1.0 with fill, so they split the row
                    // evenly: a row 300 wide gives each column 150.
                    val dislikeWeight = fillWidth.then(LayoutWeightElement(1.0f, true))
                    // The non-short-circuit or makes every changed call run even after one returns
                    // true; with || a skipped call would leave the slot order out of step with the
                    // previous pass.
                    val contextOrConfirmChanged = composer.changedInstance(context) or composer.changed(onConfirm)
                    val onExit = this.onExit
                    val dislikeChanged = contextOrConfirmChanged or composer.changed(onExit)
                    var dislikeClick = composer.rememberedValue()
                    if (dislikeChanged || dislikeClick === empty) {
                        // Both handlers take the same context and callbacks; the trailing 0 here
                        // and 1 for the like column are the only difference between them.
                        dislikeClick = RatingClickHandler(context, onConfirm, onExit, 0)
                        composer.updateRememberedValue(dislikeClick)
                    }
                    // The remembered handler is passed into the dislike column's modifier chain,
                    // so the whole column, image and label together, carries the click.
                    val dislikeModifier = androidx.compose.foundation.a.e(dislikeWeight, false, null, dislikeClick as NoArgFunction, 7)
                    val centerHorizontally = Alignments.centerHorizontally
                    // Each choice column centres its image and label horizontally within its half
                    // of the row.
                    val dislikePolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48)
                    val dislikeKeyHash = composer.compoundKeyHash
                    val dislikeLocals = composer.currentLocalMap()
                    val dislikeMaterialized = ModifierMaterializer.materialize(composer, dislikeModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, dislikePolicy)
                    NodeUpdater.set(composer, setLocalMap, dislikeLocals)
                    if (composer.inserting || composer.rememberedValue() != dislikeKeyHash) {
                        KeyHashUpdater.update(dislikeKeyHash, composer, dislikeKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, dislikeMaterialized)
                    UiHelpers.image(PainterResources.painterResource(R.drawable.rating_dislike, composer), null, null, null, null, 0.0f, composer, 48, 124)
                    SpacerComposable.verticalSpace(8, 6, composer)
                    val dislikeLabel = StringResources.stringResource(R.string.popup_rating_btn_dislike, composer)
                    val dislikeStyle = (composer.consume(typographyLocal) as AppTypography).titleMedium
                    val labelSize = UiHelpers.sp(14)
                    val weight = TextWeight.emphasized
                    // The dislike label uses textTertiary while the like label below uses
                    // textPrimary; both are emphasized and sized 14 sp.
                    TextComposable.text(dislikeLabel, null, ColorPrimary.textTertiary, labelSize, null, weight, 0L, null, 0L, 0, false, 0, 0, dislikeStyle, composer, 199680, 0, 65490)
                    composer.endLayout(true)
                    val likeWeight = fillWidth.then(LayoutWeightElement(1.0f, true))
                    // Repeats the same three change checks as the dislike handler, each consuming
                    // its own slot, because this remembered value sits in a separate slot
                    // position.
                    val likeChanged = composer.changedInstance(context) or composer.changed(onConfirm) or composer.changed(onExit)
                    var likeClick = composer.rememberedValue()
                    if (likeChanged || likeClick === empty) {
                        likeClick = RatingClickHandler(context, onConfirm, onExit, 1)
                        composer.updateRememberedValue(likeClick)
                    }
                    val likeModifier = androidx.compose.foundation.a.e(likeWeight, false, null, likeClick as NoArgFunction, 7)
                    val likePolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48)
                    val likeKeyHash = composer.compoundKeyHash
                    val likeLocals = composer.currentLocalMap()
                    val likeMaterialized = ModifierMaterializer.materialize(composer, likeModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, likePolicy)
                    NodeUpdater.set(composer, setLocalMap, likeLocals)
                    if (composer.inserting || composer.rememberedValue() != likeKeyHash) {
                        KeyHashUpdater.update(likeKeyHash, composer, likeKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, likeMaterialized)
                    UiHelpers.image(PainterResources.painterResource(R.drawable.rating_like, composer), null, null, null, null, 0.0f, composer, 48, 124)
                    SpacerComposable.verticalSpace(8, 6, composer)
                    val likeLabel = StringResources.stringResource(R.string.popup_rating_btn_like, composer)
                    val likeStyle = (composer.consume(typographyLocal) as AppTypography).titleMedium
                    TextComposable.text(likeLabel, null, textColor, UiHelpers.sp(14), null, weight, 0L, null, 0L, 0, false, 0, 0, likeStyle, composer, 199680, 0, 65490)
                    // Closes the like column, then the row on the next line; the spacer that
                    // follows is the column's last child.
                    composer.endLayout(true)
                    composer.endLayout(true)
                    SpacerComposable.verticalSpace(12, 6, composer)
                    // Closing the column here leaves only the box open, so the close icon emitted
                    // next becomes the box's second child and is drawn over the column.
                    composer.endLayout(true)
                    val topEnd = Alignments.topEnd
                    // The close icon calls onExit; topEnd is handed along with the modifier for
                    // its placement inside the box.
                    IconButtons.iconButton(onExit, androidx.compose.foundation.layout.b.a.a(emptyModifier, topEnd), false, null, RatingLambdas.closeIcon, composer, 196608, 28)
                    // Closes the box, the last node still open, leaving the composer at the
                    // nesting depth it had on entry.
                    composer.endLayout(true)
                }
            }
        }
        // Returned on every path, whether the content was emitted or skipped.
        return result
    }
}
