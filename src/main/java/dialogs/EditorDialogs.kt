/*
 * The editor's dialogs: a message with one dismiss, a failed generation's retry, and a failed
 * import's error with its icon, hint, retry and close.
 */
package dialogs

import androidx.compose.foundation.clickable
import androidx.compose.material3.recordText
import androidx.compose.ui.Modifier
import com.calvoza.telrevel.virtualtryon.R
import unnamed.StringResources
import unnamed.st0

/**
 * Every dialog below builds its buttons through this helper. It emits a "Button" node whose
 * modifier is clickable and calls onClick on each tap, and records the label as the button's only
 * text.
 */
private fun st0.button(label: String, onClick: () -> Unit) =
    emit("Button", { modifier = Modifier.clickable { onClick() } }) { recordText(label, Modifier) }

/**
 * The message dialog shows the title, then the message, then one button. That button is labelled
 * with the common_ok string and calls onDismiss.
 */
fun MessageDialog(onDismiss: () -> Unit, title: String, message: String, composer: st0, changed: Int) =
    composer.emit("Dialog") {
        recordText(title, Modifier); recordText(message, Modifier)
        composer.button(StringResources.stringResource(R.string.common_ok, composer), onDismiss)
    }

/**
 * The retry dialog has no text, only two buttons. The first is labelled common_close and calls
 * onDismiss; the second is labelled common_generate and calls onRetry.
 */
fun RetryDialog(onDismiss: () -> Unit, onRetry: () -> Unit, composer: st0, changed: Int) =
    composer.emit("Dialog") {
        composer.button(StringResources.stringResource(R.string.common_close, composer), onDismiss)
        composer.button(StringResources.stringResource(R.string.common_generate, composer), onRetry)
    }

/**
 * The error dialog emits its parts in a fixed order: the icon, the title, the message, the hint,
 * the retry button and the close button. The icon and the hint are each left out when null.
 */
fun ErrorDialog(onDismiss: () -> Unit, title: String, message: String, icon: Int?, hint: String?, onRetry: () -> Unit, retryLabel: String,
                onClose: () -> Unit, composer: st0, changed: Int, defaults: Int) =
    composer.emit("Dialog") {
        // The icon arrives as an Int and is wrapped in a Painter. It is recorded under the name
        // "Icon" with a null content description.
        if (icon != null) androidx.compose.foundation.recordImage("Icon", androidx.compose.ui.graphics.Painter(icon), null, Modifier)
        recordText(title, Modifier); recordText(message, Modifier)
        if (hint != null) recordText(hint, Modifier)
        // The retry button takes the caller's retryLabel, while the close button below always
        // reads the common_close string.
        composer.button(retryLabel, onRetry)
        composer.button(StringResources.stringResource(R.string.common_close, composer), onClose)
    }
