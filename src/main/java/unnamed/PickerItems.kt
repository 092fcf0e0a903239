/*
 * What PickerItemContent's item kinds are built from: the picked items (styles, stores, assets,
 * occasion counts), the pickers that hold the pick, the click handlers each branch remembers and
 * the item composables it calls (each shows its item and runs its handler on a tap).
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.selection.selectable
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.flow.MutableStateFlow

/** A style of the style picker. */
data class StyleItem(val name: String, val imageUrl: String)

/** The style picker's state: its styles (as `clothes`) and the picked one. */
typealias StylePickerState = SelectClothesUiState

/** The store picker's state: its stores (as `clothes`) and the picked one. */
typealias StorePickerState = ClotheListUiState

/** An occasion chip's occasion and the count it shows. */
typealias OccasionItem = OccasionCount

/** The portrait a long press on a portrait item picked. */
typealias PortraitState = androidx.compose.runtime.MutableState<Portrait?>

/** The asset picker's state: the picker's config, the albums, the selected album and the sample assets. */
class AssetPickerState(@JvmField val options: AssetPickerConfig, val albums: List<*> = emptyList<Any?>(), val selectedAlbum: Any? = null,
                       val demoAssets: List<*> = emptyList<Any?>()) {
    val config: AssetPickerConfig get() = options
}

/** A sample asset of the asset picker: its id and image. */
data class AssetSelectedEvent(val assetId: String, val uri: String? = null)

/** The style picker: the styles and the one the user picked. */
class SelectionCallback(styles: List<StyleItem>) {
    @JvmField val state = MutableStateFlow(StylePickerState(styles))

    fun selectStyle(style: StyleItem) { state.value = StylePickerState(state.value.clothes, style) }
}

/** The store picker: the online stores and the one the user picked. */
class PickerCallback(stores: List<StoreConfig>) : androidx.lifecycle.ViewModel() {
    @JvmField val state = MutableStateFlow(StorePickerState(stores))

    fun setSelectedStore(store: StoreConfig) { state.value = StorePickerState(state.value.clothes, store) }
    @JvmField val disclaimerVisible = MutableStateFlow(true)
    fun onDisclaimerDismiss() { disclaimerVisible.value = false }
}

/** A tap on an item: hands [item] to [onSelect] (kind 1 occasion chips, 4 portrait thumbnails). */
class ItemAction(@JvmField val kind: Int, @JvmField val onSelect: ClickAction2, @JvmField val item: Any?) : NoArgAction {
    override fun invoke(): Any? = onSelect(item)
}

/** A picked item into its holder: kind 1 a style into the style picker, 2 a long-pressed portrait into its state. */
class StateHandler(@JvmField val target: Any?, @JvmField val kind: Int) : ClickAction2 {
    override fun invoke(item: Any?): Any? {
        if (kind == 1) (target as SelectionCallback).selectStyle(item as StyleItem)
        else (target as PortraitState).value = item as Portrait
        return Unit
    }
}

/** A tap on a clothe of a grouped list (kind 1): opens its image. */
class ClothePainter(@JvmField val kind: Int, @JvmField val context: Context, @JvmField val state: Any?) : ClickAction2 {
    override fun invoke(item: Any?): Any? {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((item as Clothe).uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return Unit
    }
}

/** A tap on a portrait item (kind 2): opens its image. */
class PortraitHandler(@JvmField val context: Context, @JvmField val kind: Int) : ClickAction2 {
    override fun invoke(item: Any?): Any? {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((item as Portrait).uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return Unit
    }
}

/** A tap on a sample asset: hands it to [onSelect]. */
class SelectionHandler(@JvmField val onSelect: ClickAction2, @JvmField val asset: AssetSelectedEvent, @JvmField val state: AssetPickerState) : ClickAction2 {
    override fun invoke(item: Any?): Any? = onSelect(asset)
}

/** A handler that does nothing. */
class NoopHandler private constructor() : ClickAction2 {
    override fun invoke(item: Any?): Any? = Unit
    companion object { @JvmField val INSTANCE = NoopHandler() }
}

/** An item tile: the image of [uri], selected or not, whose tap runs [onClick] (a long press [onLongClick], when given). */
internal fun st0.tile(uri: String?, modifier: Modifier?, selected: Boolean?, onClick: () -> Unit, content: () -> Unit = {},
                      onLongClick: (() -> Unit)? = null) =
    emit("Box", {
        this.modifier = (modifier ?: Modifier).let { if (onLongClick == null) it.clickable { onClick() } else it.combinedClickable(onLongClick = onLongClick) { onClick() } }
        this.selected = selected
    }) {
        ev3.b(uri, uri, null, null, this, 0, 0)
        content()
    }

/** A sample asset of the asset picker; a tap hands it to [selectionHandler]. */
fun CombinedClickableBox(selectionIndex: AssetSelectedEvent, selectionHandler: ClickAction2, modifier: Modifier?, selectable: Boolean,
                         onClickUnselected: ClickAction2, composer: st0, chg: Int) =
    composer.tile(selectionIndex.uri ?: selectionIndex.assetId, modifier, null, { selectionHandler(selectionIndex) })

object BooleanUtils {
    /** An occasion chip: its title and count; a tap runs [onClick]. */
    @JvmStatic fun selectableChip(title: String, count: Int, selected: Boolean, onClick: NoArgAction, leadingIcon: Any?, composer: st0, chg: Int) {
        composer.selectableChip(title, count, selected) { onClick() }
    }
}

object ComposeUiUtils {
    /** A style of the style picker: its image and name; a tap hands it to [onClick]. */
    @JvmStatic fun styleOption(styleItem: StyleItem, isSelected: Boolean, onClick: ClickAction2, modifier: Modifier?, composer: st0, chg: Int) =
        composer.tile(styleItem.imageUrl, modifier, isSelected, { onClick(styleItem) }) {
            androidx.compose.material3.recordText(styleItem.name, Modifier)
        }
}

object PremiumDialogs {
    /** An online store option; a tap hands its config to [onClick]. */
    @JvmStatic fun storeOption(config: StoreConfig, isSelected: Boolean, onClick: ClickAction2, modifier: Modifier?, composer: st0, chg: Int) {
        composer.emit("StoreOption", { this.modifier = (modifier ?: Modifier).selectable(isSelected) { onClick(config) } })
    }
}

/** A clothe tile: its thumbnail; a tap hands the clothe to [onClick]. */
fun ComposableLambdas.clotheItem(clothe: Clothe, onClick: ClickAction2, modifier: Modifier?, showSelectionBox: Boolean, onClose: Any?,
                                 painterState: Any?, composer: st0, chg: Int, defaults: Int) =
    composer.tile(clothe.thumbnailUri, modifier, null, { onClick(clothe) })

/** A portrait thumbnail, selected or not; a tap runs [onClick]. */
fun ComposerHolder.portraitThumbnail(uri: String, onClick: NoArgAction, isSelected: Boolean, modifier: Modifier?, modifier2: Modifier?,
                                     painterState: Any?, composer: st0, chg: Int) =
    composer.tile(uri, modifier, isSelected, { onClick() })

object ButtonColors {
    /** A portrait item: its thumbnail; a tap hands the portrait to [onClick] (a long press to [onLongClick]). */
    @JvmStatic fun portraitItem(portrait: Portrait, onClick: ClickAction2, onLongClick: ClickAction2, modifier: Modifier?, composer: st0, chg: Int) =
        composer.tile(portrait.thumbnailUri, modifier, null, { onClick(portrait) }, onLongClick = { onLongClick(portrait) })
}

object Flows {
    /** A saved outfit: its image (a tap hands it to [onClick]), then wear, save, share and delete. */
    @JvmStatic fun outfitCard(outfit: Outfit, onClick: ClickAction2, onWearOutfit: ClickAction2, onDeleteOutfit: ClickAction2,
                              onSaveOutfit: ClickAction2, onShareOutfit: ClickAction2, modifier: Modifier?, composer: st0, chg: Int) {
        composer.emit("Column", { this.modifier = modifier ?: Modifier }) {
            composer.tile(outfit.resultUrl, null, null, { onClick(outfit) })
            composer.emit("Row") {
                for ((label, action) in listOf(R.string.common_tryon to onWearOutfit, R.string.common_save to onSaveOutfit)) {
                    androidx.compose.material3.recordText(StringResources.stringResource(label, composer), Modifier.clickable { action(outfit) })
                }
                for ((label, action) in listOf("Share" to onShareOutfit, "Delete" to onDeleteOutfit)) {
                    composer.emit("IconButton", { description = label; this.onClick = { action(outfit) } })
                }
            }
        }
    }
}
