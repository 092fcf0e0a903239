// Stand-in names of the premium screen: Kotlin's Function0/Function1 and bound reference, Compose's dialog window provider, Accompanist's system UI controller, a defaults entry.
package unnamed

import android.view.View
import android.view.Window

interface Callable2 : () -> Any?
interface SingleArgFunction : ClickAction2
/** Kotlin's bound callable reference (FocusActionRouter is one). */
interface BoundMethodRef

/** Compose's DialogWindowProvider: the window of the dialog that hosts a view. */
interface DialogWindowHost { val hostWindow: Window }

/** Accompanist's system UI controller of a view's window: the status bar colour and icon darkness. */
class WindowHolder(@JvmField val view: View, @JvmField val window: Window?) {
    fun setStatusBarColor(color: Int, darkIcons: Boolean) {
        window?.statusBarColor = color
        window?.decorView?.let { if (darkIcons) it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
    }
}

class DefaultsEntry
object ScreenDefaults { @JvmField val ENTRY = DefaultsEntry() }
