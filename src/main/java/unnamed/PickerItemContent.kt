/*
 * Renders one entry of a lazily laid out picker list. It is called with a scope, an item index, a
 * Composer and change flags, and variant picks one of eight item kinds: assets, occasion chips,
 * styles, store options, clothes, outfit cards, portrait thumbnails and portrait items. Each
 * branch casts items[index], extra and handler to the types its kind needs, so the variant must
 * match what the caller stored. Every branch follows the same path: fold scope and index changes
 * into the flags, and skip if nothing changed. Otherwise it opens a replaceable group, remembers
 * click handlers keyed on their inputs, calls the item composable and closes the group.
 */
package unnamed

import android.content.Context
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.virtualtryon.R

/**
 * Item content for the picker lists; [variant] selects which kind of item is rendered.
 */
class PickerItemContent(
    val items: List<Any?>,
    val extra: Any?,
    val handler: Any?,
    val variant: Int,
) : ComposableLambdaBase(4), QuadFunction {
    /**
     * Builds the outfit variant: the view model is stored as extra and the click action as
     * handler, which is the order branch 5 reads them back in.
     */
    constructor(items: List<Any?>, handler: ClickAction2, viewModel: OutfitViewModel) : this(items, viewModel, handler, 5)

    /**
     * p1 is the list scope, p2 the Int index, p3 the Composer and p4 the incoming change flags. An
     * index outside items throws from the list lookup, and a variant whose fields hold other types
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Used as the base of the 0.8f modifier in variants 4 and 6.
        val baseModifier = EmptyModifier.INSTANCE
        // Sentinel that a remembered slot holds before anything was stored there; each branch
        // compares against it by identity to know when to build its handler.
        val empty = SlotMarkers.EMPTY
        when (variant) {
            0 -> {
                val scope = p1 as SpacerScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flg = (p4 as Number).toInt()
                val onSelect = handler as ClickAction2
                val pickerState = extra as AssetPickerState
                // Change flags: skip the item when neither scope nor index changed
                if ((flg and 0x6) == 0) {
                    // Bit 4 marks the scope as changed and 2 as unchanged; the check above leaves
                    // untouched any bits the caller already set.
                    flg = flg or if (composer.changed(scope)) 4 else 2
                }
                if ((flg and 0x30) == 0) {
                    // Same for the index, using 0x20 for changed and 0x10 for unchanged.
                    flg = flg or if (composer.changed(index)) 0x20 else 0x10
                }
                // The item is skipped only when bits 0x80, 0x10 and 0x2 are set and 0x1 is clear.
                // For example, incoming 0x80 with both unchanged gives 0x92, which matches, while
                // a changed index gives 0xA2, masked to 0x82, so the item recomposes.
                if ((flg and 0x93) == 0x92 && composer.skipping) composer.skipToGroupEnd() else {
                    val asset = items[index] as AssetSelectedEvent
                    composer.startReplaceableGroup(-1710155932)
                    // Items are selectable only in multiple selection mode; any other selection
                    // type yields false.
                    val selectable = pickerState.options.selectionType is SelectionType.Multiple
                    val changed = composer.changed(onSelect) or composer.changedInstance(asset) or composer.changed(pickerState)
                    // Each rememberedValue call reads the next slot of this group, so the order of
                    // these reads and updates must stay the same on every pass or handlers end up
                    // in the wrong slots.
                    var selectionHandler = composer.rememberedValue()
                    // The handler is rebuilt when the callback, the asset or the picker state
                    // changed, keeping it bound to the current values.
                    if (changed || selectionHandler === empty) {
                        selectionHandler = SelectionHandler(onSelect, asset, pickerState)
                        composer.updateRememberedValue(selectionHandler)
                    }
                    var unselectedHandler = composer.rememberedValue()
                    // The no-op handler has no inputs, so it is stored once on first composition
                    // and reused afterwards.
                    if (unselectedHandler === empty) {
                        unselectedHandler = NoopHandler.INSTANCE
                        composer.updateRememberedValue(unselectedHandler)
                    }
                    CombinedClickableBox(
                        selectionIndex = asset,
                        selectionHandler = selectionHandler as ClickAction2,
                        modifier = null,
                        selectable = selectable,
                        onClickUnselected = unselectedHandler as ClickAction2,
                        composer = composer,
                        chg = 14155824,
                    )
                    // Closes the group opened with the key above; start and end must stay paired
                    // on every path through the branch.
                    composer.endReplaceableGroup(false)
                }
            }
            1 -> {
                val scope = p1 as LazyColumnScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flg = (p4 as Number).toInt()
                val onSelect = handler as ClickAction2
                if ((flg and 0x6) == 0) {
                    flg = flg or if (composer.changed(scope)) 4 else 2
                }
                if ((flg and 0x30) == 0) {
                    flg = flg or if (composer.changed(index)) 0x20 else 0x10
                }
                if ((flg and 0x93) == 0x92 && composer.skipping) composer.skipToGroupEnd() else {
                    // Occasion entries come as OccasionItem, which carries the occasion and the
                    // count shown on the chip.
                    val occasionItem = items[index] as OccasionItem
                    composer.startReplaceableGroup(-371385146)
                    val occasion = occasionItem.occasion
                    // The occasion with id "all" shows the localized common_all string; any other
                    // shows its icon, one space, then its name.
                    val label = if (occasion.id == "all")
                        ComposeSlotReuse.stringResourceInGroup(composer, -371358084, R.string.common_all, composer, false)
                    else {
                        // This branch opens and closes an empty group with its own key, so both
                        // label branches leave a group at the same place in the slot table.
                        composer.startReplaceableGroup(-371269486)
                        composer.endReplaceableGroup(false)
                        "${occasion.icon} ${occasion.name}"
                    }
                    // The chip is selected when the selected occasion in extra equals this one by
                    // ==; a null extra selects none.
                    val isSelected = (extra as Occasion?) == occasion
                    val count = occasionItem.count
                    // changedInstance compares by identity, so a new OccasionItem instance gets a
                    // new handler even if it is equal to the old one.
                    val changed = composer.changed(onSelect) or composer.changedInstance(occasionItem)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = ItemAction(1, onSelect, occasionItem)
                        composer.updateRememberedValue(onClick)
                    }
                    BooleanUtils.selectableChip(
                        title = label,
                        count = count,
                        selected = isSelected,
                        onClick = onClick as NoArgAction,
                        leadingIcon = null,
                        composer = composer,
                        chg = 0x30,
                    )
                    composer.endReplaceableGroup(false)
                }
            }
            2 -> {
                val scope = p1 as LazyColumnScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flg = (p4 as Number).toInt()
                // Branch 2 uses extra as the callback and handler as a MutableState of
                // StylePickerState, the reverse of the field roles in branch 0.
                val callback = extra as SelectionCallback
                if ((flg and 0x6) == 0) {
                    flg = flg or if (composer.changed(scope)) 4 else 2
                }
                if ((flg and 0x30) == 0) {
                    flg = flg or if (composer.changed(index)) 0x20 else 0x10
                }
                if ((flg and 0x93) == 0x92 && composer.skipping) composer.skipToGroupEnd() else {
                    val style = items[index] as StyleItem
                    composer.startReplaceableGroup(2132429015)
                    // Selection is by identity, so a style that is equal to the selected one but
                    // held in another instance is shown unselected; the selected style is read
                    // from the state on each pass.
                    val isSelected = style === ((handler as MutableState<*>).value as StylePickerState).selectedStyle
                    // The handler depends only on the callback, not on the style, so it is rebuilt
                    // only when the callback instance changes.
                    val changed = composer.changedInstance(callback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = StateHandler(callback, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    ComposeUiUtils.styleOption(
                        styleItem = style,
                        isSelected = isSelected,
                        onClick = onClick as ClickAction2,
                        modifier = null,
                        composer = composer,
                        chg = 0,
                    )
                    composer.endReplaceableGroup(false)
                }
            }
            3 -> {
                val scope = p1 as LazyColumnScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flg = (p4 as Number).toInt()
                if ((flg and 0x6) == 0) {
                    flg = flg or if (composer.changed(scope)) 4 else 2
                }
                if ((flg and 0x30) == 0) {
                    flg = flg or if (composer.changed(index)) 0x20 else 0x10
                }
                if ((flg and 0x93) == 0x92 && composer.skipping) composer.skipToGroupEnd() else {
                    // Store options come straight from items as StoreConfig, with no wrapper.
                    val config = items[index] as StoreConfig
                    composer.startReplaceableGroup(-1940486396)
                    // Unlike branch 2, the store is matched with ==, so an equal StoreConfig
                    // instance counts as selected.
                    val isSelected = config == ((handler as ReadableState<*>).value as StorePickerState).selectedStore
                    val callback = extra as PickerCallback
                    val changed = composer.changedInstance(callback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        // The handler is a reference to the callback's setSelectedStore; the
                        // strings name that method and its single StoreConfig parameter.
                        onClick = FocusActionRouter(1, callback, PickerCallback::class.java, "setSelectedStore", "setSelectedStore(Lcom/calvoza/telrevel/data/remote/config/model/StoreConfig;)V", 0, 16)
                        composer.updateRememberedValue(onClick)
                    }
                    PremiumDialogs.storeOption(
                        config = config,
                        isSelected = isSelected,
                        onClick = onClick as ClickAction2,
                        modifier = null,
                        composer = composer,
                        chg = StoreConfig.`$stable`,
                    )
                    composer.endReplaceableGroup(false)
                }
            }
            4 -> {
                val scope = p1 as SpacerScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flg = (p4 as Number).toInt()
                val state = handler as ReadableState<*>
                val ctx = extra as Context
                if ((flg and 0x6) == 0) {
                    flg = flg or if (composer.changed(scope)) 4 else 2
                }
                if ((flg and 0x30) == 0) {
                    flg = flg or if (composer.changed(index)) 0x20 else 0x10
                }
                if ((flg and 0x93) == 0x92 && composer.skipping) composer.skipToGroupEnd() else {
                    val clothe = items[index] as Clothe
                    composer.startReplaceableGroup(-592273357)
                    // Both the context and the state feed the handler, so a change to either one
                    // rebuilds it.
                    val changed = composer.changedInstance(ctx) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = ClothePainter(1, ctx, state)
                        composer.updateRememberedValue(onClick)
                    }
                    // Clothes are shown without a selection box or close action.
                    ComposableLambdas.clotheItem(
                        clothe = clothe,
                        onClick = onClick as ClickAction2,
                        modifier = androidx.compose.foundation.layout.a.c(baseModifier, 0.8f),
                        showSelectionBox = false,
                        onClose = null,
                        painterState = null,
                        composer = composer,
                        chg = Clothe.`$stable` or 0x6d80,
                        defaults = 96,
                    )
                    composer.endReplaceableGroup(false)
                }
            }
            5 -> {
                val viewModel = extra as OutfitViewModel
                val scope = p1 as SpacerScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flg = (p4 as Number).toInt()
                if ((flg and 0x6) == 0) {
                    flg = flg or if (composer.changed(scope)) 4 else 2
                }
                if ((flg and 0x30) == 0) {
                    flg = flg or if (composer.changed(index)) 0x20 else 0x10
                }
                if ((flg and 0x93) == 0x92 && composer.skipping) composer.skipToGroupEnd() else {
                    val outfit = items[index] as Outfit
                    composer.startReplaceableGroup(508680176)
                    val onClick = handler as ClickAction2
                    // Delete, save and share each take their own remembered slot, in this order,
                    // and all three are rebuilt when the view model instance changes.
                    val deleteChanged = composer.changedInstance(viewModel)
                    var onDelete = composer.rememberedValue()
                    if (deleteChanged || onDelete === empty) {
                        val reference = FocusActionRouter(1, viewModel, OutfitViewModel::class.java, "deleteOutfit", "deleteOutfit(Lcom/calvoza/telrevel/data/model/Outfit;)V", 0, 19)
                        composer.updateRememberedValue(reference)
                        onDelete = reference
                    }
                    val saveChanged = composer.changedInstance(viewModel)
                    var onSave = composer.rememberedValue()
                    if (saveChanged || onSave === empty) {
                        val reference = FocusActionRouter(1, viewModel, OutfitViewModel::class.java, "saveOutfit", "saveOutfit(Lcom/calvoza/telrevel/data/model/Outfit;)V", 0, 20)
                        composer.updateRememberedValue(reference)
                        onSave = reference
                    }
                    val shareChanged = composer.changedInstance(viewModel)
                    var onShare = composer.rememberedValue()
                    if (shareChanged || onShare === empty) {
                        val reference = FocusActionRouter(1, viewModel, OutfitViewModel::class.java, "shareOutfit", "shareOutfit(Lcom/calvoza/telrevel/data/model/Outfit;)V", 0, 21)
                        composer.updateRememberedValue(reference)
                        onShare = reference
                    }
                    // The same click action serves both tapping the card and wearing the outfit.
                    Flows.outfitCard(
                        outfit = outfit,
                        onClick = onClick,
                        onWearOutfit = onClick,
                        onDeleteOutfit = onDelete as ClickAction2,
                        onSaveOutfit = onSave as ClickAction2,
                        onShareOutfit = onShare as ClickAction2,
                        modifier = null,
                        composer = composer,
                        chg = Outfit.`$stable`,
                    )
                    composer.endReplaceableGroup(false)
                }
            }
            6 -> {
                val scope = p1 as LazyColumnScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flg = (p4 as Number).toInt()
                val onSelect = handler as ClickAction2
                if ((flg and 0x6) == 0) {
                    flg = flg or if (composer.changed(scope)) 4 else 2
                }
                if ((flg and 0x30) == 0) {
                    flg = flg or if (composer.changed(index)) 0x20 else 0x10
                }
                if ((flg and 0x93) == 0x92 && composer.skipping) composer.skipToGroupEnd() else {
                    val portrait = items[index] as Portrait
                    composer.startReplaceableGroup(294773915)
                    // Only the thumbnail URI reaches the composable; the id is used just for the
                    // selection test.
                    val thumbnailUri = portrait.thumbnailUri
                    // extra holds the currently selected portrait or null; with null the safe call
                    // gives null, so this item shows as selected only if its own id is null.
                    val selectedPortrait = extra as Portrait?
                    val isSelected = selectedPortrait?.id == portrait.id
                    val modifier = androidx.compose.foundation.layout.a.c(baseModifier, 0.8f)
                    // Keyed on the callback and the portrait instance, like the occasion chips.
                    val changed = composer.changed(onSelect) or composer.changedInstance(portrait)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = ItemAction(4, onSelect, portrait)
                        composer.updateRememberedValue(onClick)
                    }
                    ComposerHolder.portraitThumbnail(
                        uri = thumbnailUri,
                        onClick = onClick as NoArgAction,
                        isSelected = isSelected,
                        modifier = modifier,
                        modifier2 = null,
                        painterState = null,
                        composer = composer,
                        chg = 0x6c00,
                    )
                    composer.endReplaceableGroup(false)
                }
            }
            else -> {
                // Every variant above 6 lands here, using handler as a PortraitState and extra as
                // a Context.
                val scope = p1 as SpacerScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flg = (p4 as Number).toInt()
                val portraitState = handler as PortraitState
                val ctx = extra as Context
                if ((flg and 0x6) == 0) {
                    flg = flg or if (composer.changed(scope)) 4 else 2
                }
                if ((flg and 0x30) == 0) {
                    flg = flg or if (composer.changed(index)) 0x20 else 0x10
                }
                if ((flg and 0x93) == 0x92 && composer.skipping) composer.skipToGroupEnd() else {
                    val portrait = items[index] as Portrait
                    composer.startReplaceableGroup(1372985680)
                    // Click and long click take two slots in this order; the click handler follows
                    // the context and the long-click handler follows the portrait state.
                    val contextChanged = composer.changedInstance(ctx)
                    var onClick = composer.rememberedValue()
                    if (contextChanged || onClick === empty) {
                        onClick = PortraitHandler(ctx, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    val stateChanged = composer.changedInstance(portraitState)
                    var onLongClick = composer.rememberedValue()
                    if (stateChanged || onLongClick === empty) {
                        onLongClick = StateHandler(portraitState, 2)
                        composer.updateRememberedValue(onLongClick)
                    }
                    ButtonColors.portraitItem(
                        portrait = portrait,
                        onClick = onClick as ClickAction2,
                        onLongClick = onLongClick as ClickAction2,
                        modifier = androidx.compose.foundation.layout.a.c(androidx.compose.foundation.layout.d.a, 0.8f),
                        composer = composer,
                        chg = Portrait.`$stable` or 0xc00,
                    )
                    composer.endReplaceableGroup(false)
                }
            }
        }
        // Every branch is drawn only for its effect, so the lambda always returns Unit.
        return Unit
    }
}
