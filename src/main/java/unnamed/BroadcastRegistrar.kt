/*
 * Holds two untyped slots, data and receiver, whose contents depend on which constructor ran, and
 * offers several unrelated helpers that each read those slots in their own way. The Context and
 * Context-plus-Class constructors serve createDataFetcher and wrapMenuItem. The ContextHost
 * constructor serves receiver registration. The no-argument constructor supplies the array that
 * fillRange reuses.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem

import java.io.File

import kotlin.jvm.internal.Intrinsics

abstract class BroadcastRegistrar : LoaderFactory {

    /**
     * Holds a Class, a ContextHost, an IntArray or an ItemMap, depending on the constructor;
     * wrapMenuItem replaces a null value with a new ItemMap.
     */
    var data: Any? = null

    /**
     * Holds a Context, a String or the d receiver; unregisterReceiver resets it to null.
     */
    var receiver: Any? = null

    constructor(context: Context) {
        receiver = context
    }

    constructor(context: Context, clz: Class<*>) {
        receiver = context
        data = clz
    }

    constructor(host: ContextHost) {
        data = host
    }

    constructor() {
        data = IntArray(2)
    }

    abstract fun reset()

    abstract fun getColumnCount(): Int

    abstract fun getSpanSizes(i: Int): IntArray?

    abstract fun getOffsets(i: Int): IntArray?

    abstract fun createIntentFilter(): IntentFilter

    open fun registerReceiver()
    {
        // Unregistering first removes any earlier receiver before a new filter is registered.
        unregisterReceiver()
        val intentFilter = createIntentFilter()
        // A filter with no actions registers nothing.
        if (intentFilter.countActions() == 0)
        {
            return
        }
        var broadcastReceiver = receiver as com.facebook.internal.d?
        if (broadcastReceiver == null)
        {
            broadcastReceiver = com.facebook.internal.d(this, 1)
            receiver = broadcastReceiver
        }
        val host = data as ContextHost
        host.context.registerReceiver(broadcastReceiver, intentFilter)
    }

    open fun unregisterReceiver()
    {
        val broadcastReceiver = receiver as com.facebook.internal.d?
        if (broadcastReceiver != null)
        {
            try
            {
                val host = data as ContextHost
                host.context.unregisterReceiver(broadcastReceiver)
            } catch (e: IllegalArgumentException)
            {
                // the receiver was not registered
            }
            // Cleared even when unregistering failed, so the next registerReceiver builds a new d
            // receiver.
            receiver = null
        }
    }

    open fun wrapMenuItem(menuItem: MenuItem?): MenuItem? {
        // Only CompatMenuItem instances are wrapped, and each gets one cached MenuItemWrapper, so
        // repeated calls return the same wrapper. Other items, and null, come back unchanged.
        if (menuItem is CompatMenuItem)
        {
            var items = data as ItemMap?
            if (items == null)
            {
                items = ItemMap(0)
                data = items
            }
            var wrapped = items.get(menuItem) as MenuItem?
            if (wrapped == null)
            {
                wrapped = MenuItemWrapper(receiver as Context, menuItem)
                (data as ItemMap).put(menuItem, wrapped)
            }
            return wrapped
        }
        return menuItem
    }

    override fun createDataFetcher(factory: MultiLoaderFactory): DataLoader {
        val model = data as Class<*>
        return MediaUriLoader(receiver as Context, factory.build(File::class.java, model), factory.build(Uri::class.java, model), model)
    }

    open fun fillRange(start: Int, end: Int): IntArray?
    {
        // Negative bounds or an empty range give null. Otherwise the shared array is overwritten:
        // fillRange(2, 5) returns [2, 5], and a later call changes that same array.
        if (start < 0 || end < 0 || start == end)
        {
            return null
        }
        val range = data as IntArray
        range[0] = start
        range[1] = end
        return range
    }

    open fun getText(): String
    {
        val str = receiver as String?
        if (str == null)
        {
            // A null receiver fails as an uninitialized property named text.
            Intrinsics.throwUninitializedPropertyAccessException("text")
            throw NullPointerException()
        }
        return str
    }
}
