/*
 * Packs many small UI callbacks into one parameterless function type. The integer kind picks a
 * branch, and two untyped payloads are cast back to that branch's types only when invoke runs. A
 * caller must therefore pair each kind with payloads of exactly the types its branch casts to, or
 * invoke throws ClassCastException. Most branches run a side effect and return Unit. Kinds 0 to 3
 * return strings, kinds 5, 6 and 19 return built objects, and kind 26 returns a Boolean. Any kind
 * other than 0 to 28 falls into the final else branch.
 */
package app.telrevel.actions

import feed.ItemSource
import content.Refreshable
import provider.LazyProvider
import provider.ProviderKey
import warning.WarningState
import formats.ContentFormat
import formats.Option
import adapter.ProcessorAdapter
import schema.EnumHolder
import schema.EnumSchemaImpl
import schema.EnumSource
import loading.loadItems
import com.calvoza.telrevel.data.model.Category
import com.calvoza.telrevel.data.model.Color
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Season
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.config.model.VersionConfig
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import dialog.DialogController
import picker.ImagePick
import picker.WardrobeItem
import editor.ClipEvent
import editor.CostumeEdit
import editor.EditorTarget
import editor.HolderCallback
import portrait.PortraitSession
import portrait.uploadPortrait
import updates.UpdateController
import updates.checkForUpdates
import updates.refresh
import resource.ResourceKey
import values.ResourceValue
import selection.ClotheChosen
import selection.ClotheSelected
import selection.ClotheSelectionModel
import selection.ClotheState
import request.RequestBuilder
import scroll.ScrollTracker
import unnamed.AppHelper
import app.telrevel.ui.AnalyticsLogger
import app.telrevel.ui.FilterResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Parameterless callback; [kind] selects which action runs on [first] and [second]. */
class ActionLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any {

  /**
   * Fixes kind 1 and swaps the argument order, so the state lands in first and the message in
   * second, which is what branch 1 casts.
   */
  constructor(message: String, current: LayoutState) : this(1, current, message)

  override fun invoke(): Any {
    when (kind) {
      // Kinds 0 to 3 only format diagnostic text from layout values and change no state.
      0 -> {
        val current = first as LayoutState
        val new = second as java.util.ArrayList<*>
        return "backgroundAreas changed. Current ${current.backgroundAreas}. New: $new"
      }

      1 -> {
        val current = first as LayoutState
        val pos = current.positionOnScreen
        val size = current.size
        return "${second as String}: positionOnScreen=$pos, size=$size"
      }

      2 -> {
        val current = first as LayoutState
        val new = second as LinkedHashMap<*, *>
        return "areaOffsets changed. Current: ${current.areaOffsets}. New: $new"
      }

      3 -> {
        val areaItem = second as AreaItem
        val pos = areaItem.layout.positionOnScreen
        val size = areaItem.layout.size
        // Values are read at invoke time, so the string shows the layout as it is when the lambda
        // runs, not when it was built.
        val posOnScreens = areaItem.layout.positionOnScreens()
        return "${first as String}: positionOnScreen=$pos, size=$size, positionOnScreens=$posOnScreens"
      }

      4 -> {
        val stateImpl = first as LazyProvider
          // create runs only while value is null, so later invokes keep the first stored instance
          // instead of rebuilding it.
          if (stateImpl.value == null) {
            stateImpl.value = stateImpl.create(second as ProviderKey)
          }

          return Unit
      }

      5 -> {
          val descriptor = first as EnumHolder
          // The schema is sized to the holder's value count, and names are added in the holder's
          // own order, each with the flag false.
          return EnumSchemaImpl(second as String, descriptor.values.size).apply {
            descriptor.values.forEach { addValue(it.name, false) }
          }
      }

      6 -> {
        return RequestBuilder.build(
          first as String,
          ContentFormat.DEFAULT,
          emptyArray<Option>(),
          ProcessorAdapter(second as EnumSource, 4)
        )
      }

      7 -> {
        val stateHolder = second as MutableState<TraditionalCostume?>
        // Needs a non-null costume; the holder is cleared after the callback, so the same pending
        // edit is handed out only once and a second invoke would hit the non-null assertion.
        val updaterProvider = CostumeEdit(stateHolder.value!!)
        (first as (Any?) -> Any?).invoke(updaterProvider)
        stateHolder.value = null
        
        return Unit
      }

      8 -> {
        val event = second as ClipEvent
          (first as (Any?) -> Any?).invoke(event)
          return Unit
      }

      9 -> {
        (first as () -> Any?).invoke()
        // The callback runs first and the selection happens after it, so the callback sees the
        // selection as it was before.
        val stateListProvider = second as EditorTarget
      
        stateListProvider.select(
          selfTarget = stateListProvider.target
        )
      
        return Unit
      }

      10 -> {
        val stateHolderImpl = second as MutableState<Any?>
          val key = HolderCallback(stateHolderImpl, 2)
          (first as DialogController).show(key, false)
          return Unit
      }

      11 -> {
        // A null activity makes this kind a no-op rather than a failure.
        val context = first as Activity?
          if (context != null) {
              (second as ActivityResultLauncher<Intent>).launch(
                  AppHelper.createIntent(context, "speedup_popup")
              )
          }
          return Unit
      }

      12 -> {
        com.bumptech.glide.c_2.I(first as Context, second as Uri)
        // The event is logged only after the share call returns, so an exception there skips the
        // log.
        AnalyticsLogger.logEvent("SAVED_CLICK_SHARE")
        return Unit
      }

      13 -> {
        (first as () -> Any?).invoke()
        val context = second as Context

        com.bumptech.glide.c_2.H(context)

        return Unit
      }

      // launch returns at once; the loader runs later on the caller's scope.
      14 -> {
        (first as CoroutineScope).launch(block = loadItems(second as ItemSource))
          return Unit
      }

      15 -> {
        val currentFilter = second as MutableState<FilterResult>

        // toMutableSet copies the set, so the old FilterResult keeps its own set. Assigning a new
        // copy is what notifies observers of the state. Example: categories {1, 3}, clicking id 3
        // gives {1}, then clicking 2 gives {1, 2}.
        val newCategories = currentFilter.value.categories.toMutableSet()

        val category = first as Category

        if (newCategories.contains(category.id)) {
            newCategories.remove(category.id)
        } else {
            newCategories.add(category.id)
        }

        currentFilter.value = currentFilter.value.copy(categories = newCategories)

        AnalyticsLogger.logEventWithParams(
          "WARDROBE_FILTER_CLICK_CATEGORY",
          mapOf("category_name" to category.name)
        )

        return Unit
      }

      16 -> {
        val currentFilter = second as MutableState<FilterResult>

        // Same toggle as categories, applied to occasions.
        val newOccasions = currentFilter.value.occasions.toMutableSet()

        val occasion = first as Occasion

        if (newOccasions.contains(occasion.id)) {
          newOccasions.remove(occasion.id)
        } else {
          newOccasions.add(occasion.id)
        }

        currentFilter.value = currentFilter.value.copy(occasions = newOccasions)

        AnalyticsLogger.logEventWithParams(
          "WARDROBE_FILTER_CLICK_OCCASION",
          mapOf("item_name" to occasion.name)
        )

        return Unit
      }

      17 -> {
        val currentFilter = second as MutableState<FilterResult>

        // Same toggle, applied to seasons.
        val newSeasons = currentFilter.value.seasons.toMutableSet()

        val season = first as Season

        if (newSeasons.contains(season.id)) {
          newSeasons.remove(season.id)
        } else {
          newSeasons.add(season.id)
        }

        currentFilter.value = currentFilter.value.copy(seasons = newSeasons)

        AnalyticsLogger.logEventWithParams(
          "WARDROBE_FILTER_CLICK_SEASON",
          mapOf("item_name" to season.name)
        )

        return Unit
      }

      18 -> {
        val currentFilter = second as MutableState<FilterResult>

        val newColors = currentFilter.value.colors.toMutableSet()

        // Same toggle for colors, but analytics records the color's hex, not a name.
        val color = first as Color

        if (newColors.contains(color.id)) {
          newColors.remove(color.id)
        } else {
          newColors.add(color.id)
        }

        currentFilter.value = currentFilter.value.copy(colors = newColors)

        AnalyticsLogger.logEventWithParams(
          "WARDROBE_FILTER_CLICK_COLOR",
          mapOf("color_code" to color.hex)
        )

        return Unit
      }

      19 -> {
        // Returns a list holding a single key-to-value pair.
        return listOf((first as ResourceKey) to (second as ResourceValue))
      }

      20 -> {
        (first as (Any?) -> Any?).invoke(second as WardrobeItem)
        return Unit
      }

      21 -> {
        (first as (Any?) -> Any?).invoke(second as ImagePick)
        AnalyticsLogger.logEvent("IMAGE_PICKER_CLICK_ALBUM")
        return Unit
      }

      22 -> {
        val session = first as PortraitSession
          val uri = session.portrait
          // The upload starts only when a portrait is set, but the warning is dismissed and the
          // click is logged either way. The safe call makes dismissal a no-op when no warning is
          // showing.
          if (uri != null) {
              session.viewModelScope.launch(block = uploadPortrait(session, uri))
          }
          (second as WarningState).current.value?.dismiss()
          AnalyticsLogger.logEvent("IMAGE_PICKER_WARNING_CLICK_CONTINUE")
          return Unit
      }

      23 -> {
        val newVersionConfig = first as VersionConfig

        // Without a new update this kind does nothing and returns Unit.
        if (newVersionConfig.isNewUpdate) {
          (second as UpdateController).showUpdate()
        }

        return Unit
      }

      24 -> {
        (first as () -> Any?).invoke()
        with(second as UpdateController) {
          // The check runs in the controller's own viewModelScope, after the caller's callback has
          // finished.
          viewModelScope.launch(block = checkForUpdates(this))
        }

        return Unit
      }

      25 -> {
        (first as CoroutineScope).launch(block = refresh(second as Refreshable))
        return Unit
      }

      26 -> {
        val listState = first as ScrollTracker
        val scrollCondition = second as ParcelableSnapshotMutableIntState

        val currentIndex = listState.scroll.index

        // True unless the position moved forward since the last check.
        val isScrolledUp = if (currentIndex > scrollCondition.intValue) false else true

        // The stored index is always overwritten, so each call compares against the previous call.
        // Example: stored 5 and now 7 gives false, while now 5 or 3 gives true. The initial stored
        // value decides the first result.
        scrollCondition.intValue = currentIndex

        return isScrolledUp
      }

      27 -> {
        (first as (Any?) -> Any?).invoke(second as TraditionalCostume)
        return Unit
      }

      28 -> {
        val sourceType = second as SourceType

        (first as (Any?) -> Any?).invoke(sourceType)

        // The when covers all three SourceType values, so it is exhaustive. The callback has
        // already run before the analytics label is chosen.
        val type = when (sourceType) {
            SourceType.TOP -> "top"
            SourceType.BOTTOM -> "bottom"
            SourceType.FULL_SET -> "fullset"
        }

        AnalyticsLogger.logEventWithParams(
          "WARDROBE_OUR_CLOTHES_CLICK_TYPE",
          mapOf("item_name" to type)
        )

        return Unit
      }
      else -> {
        // Acts only when the current selection is ClotheChosen, moving the model to ClotheSelected
        // with the same clothe. Any other state returns Unit without casting second.
        val selection = (first as MutableState<ClotheState>).value
        (selection as? ClotheChosen)?.let { chosen ->
          val model = second as ClotheSelectionModel
          model.state.update {
            ClotheSelected(clothe = chosen.clothe)
          }
        }

        return Unit
      }
    }
  }
}
