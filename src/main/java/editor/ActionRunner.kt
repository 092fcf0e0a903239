/*
 * Runs one of five actions chosen by kind, whenever the object is invoked as a no-argument
 * function. Kind 0 clears a flag and forwards a menu item. Kind 1 hands a picker intent to source
 * and pushes the current selection into the view model. Kind 2 launches a sheet task, kind 3 looks
 * up an asset item, and any other kind starts a next-page task. All four fields are untyped and
 * are cast only inside invoke, so the values passed in must match what the chosen kind expects.
 */
package editor

import android.content.Context
import androidx.compose.runtime.MutableState
import bottomsheet.SheetTask
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import imagepicker.AssetItem
import imagepicker.AssetType
import imagepicker.MediaType
import kotlinx.coroutines.launch
import pager.NextPageTask
import pager.PagerAction
import sheet.SheetTarget

internal class ActionRunner(val source: Any?, val target: Any?, val callback: Any?, val holder: Any?, val kind: Int) : () -> Unit {
    /**
     * Gives kind 4, which reaches the else branch.
     */
    constructor(source: Ea.c_2, holder: MutableState<Any?>, target: C.e_2, callback: () -> Unit) : this(source, target, callback, holder, 4)
    /**
     * Gives kind 3, whose branch casts holder to a no-argument function and callback to a
     * one-argument function.
     */
    constructor(source: androidx.paging.compose.c_2<*>, target: C.e_2, holder: () -> Unit, callback: (Any?) -> Unit) : this(source, target, callback, holder, 3)

    override fun invoke() {
        when(kind) {
                0 -> {
                    (holder as MutableState<Any?>).value = false
                    val item = target as MenuItem
                    // Example: source "a" and item id "a" only clears the flag. A null source with
                    // any non-null id forwards the item.
                    if (source as String? != item.id) {
                        (callback as (Any?) -> Unit).invoke(item)
                    }
                }

                1 -> {
                    // The config asks for single-selection photo assets of type CLOTHE.
                    val intent = com.facebook.appevents.i_2.v(target as Context,
                        AssetPickerConfig(AssetType.CLOTHE, MediaType.PHOTO, SelectionType.Single,
                            true,
                            true
                        )
                    )
                    (source as e.j).a(intent)
                    // The holder must contain an EditorSelection, or the cast throws.
                    val value = (holder as MutableState<Any?>).value as EditorSelection
                    (callback as PortraitViewModel).updateSelection(value)
                }

                // The completion callback runs once the launched job finishes, including on
                // cancellation.
                2 -> {
                    (source as Ea.c_2).launch(block = SheetTask(target as L.V1_2, callback as SheetTarget, null))
                        .invokeOnCompletion(CompletionCallback(holder as () -> Unit, 6))
                }

                // If the lookup returns null, neither function runs. Otherwise holder runs before
                // callback.
                3 -> {
                    ((source as androidx.paging.compose.c_2<*>).b((target as C.e_2).h()) as AssetItem?)?.let {
                        (holder as () -> Unit).invoke()
                        (callback as (Any?) -> Unit).invoke(it)
                    }
                }

                else -> {
                    (holder as MutableState<Any?>).value = PagerAction.BUTTON_NEXT
                    (source as Ea.c_2).launch(block = NextPageTask(target as C.e_2, callback as () -> Unit, null))
                }
            }
    }
}
