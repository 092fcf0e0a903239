// Stand-in for Material 3 widgets: each records a node with its text, description, image and click or selection handler.
package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.layoutNode
import androidx.compose.foundation.recordImage
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageVector
import androidx.compose.ui.graphics.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

annotation class ExperimentalMaterial3Api

object MaterialTheme {
    val typography: unnamed.Typography get() = DefaultTypography
}
/**
 * Every style slot shares one default TextStyle, unlike Material 3, whose type scale gives each
 * slot its own size and weight.
 */
private val DefaultTypography = TextStyle().let { unnamed.Typography(it, it, it, it, it, it, it, it, it, it, it, it, it, it, it) }

/** Records a text node. */
fun recordText(text: CharSequence, modifier: Modifier) {
    currentComposer.emit("Text", { this.text = text.toString(); this.modifier = modifier })
}

fun Text(text: String, modifier: Modifier = Modifier, color: Any? = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
         fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified,
         textDecoration: TextDecoration? = null, textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified,
         overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
         onTextLayout: ((Any) -> Unit)? = null, style: TextStyle = TextStyle.Default) = recordText(text, modifier)

fun Text(text: AnnotatedString, modifier: Modifier = Modifier, color: Any? = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
         fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified,
         textDecoration: TextDecoration? = null, textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified,
         overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
         onTextLayout: ((Any) -> Unit)? = null, style: TextStyle = TextStyle.Default) = recordText(text, modifier)

fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Any? = Color.Unspecified) =
    recordImage("Icon", painter, contentDescription, modifier)
/**
 * A null description falls back to the vector's name here, whereas Compose gives the icon no
 * content description.
 */
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Any? = Color.Unspecified) =
    recordImage("Icon", imageVector, contentDescription ?: imageVector.name, modifier)

/** A clickable container node (button, icon button, card ...). */
fun clickableNode(kind: String, onClick: (() -> Unit)?, modifier: Modifier, enabled: Boolean = true, content: () -> Unit) {
    currentComposer.emit(kind, { this.onClick = if (enabled) onClick else null; this.modifier = modifier }, content)
}

fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
           elevation: Any? = null, border: Any? = null, contentPadding: PaddingValues? = null, interactionSource: Any? = null,
           content: RowScope.() -> Unit) = clickableNode("Button", onClick, modifier, enabled) { RowScopeInstance.content() }
fun OutlinedButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
                   elevation: Any? = null, border: Any? = null, contentPadding: PaddingValues? = null, interactionSource: Any? = null,
                   content: RowScope.() -> Unit) = clickableNode("Button", onClick, modifier, enabled) { RowScopeInstance.content() }
fun TextButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
               elevation: Any? = null, border: Any? = null, contentPadding: PaddingValues? = null, interactionSource: Any? = null,
               content: RowScope.() -> Unit) = clickableNode("Button", onClick, modifier, enabled) { RowScopeInstance.content() }
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, colors: Any? = null, interactionSource: Any? = null,
               content: () -> Unit) = clickableNode("IconButton", onClick, modifier, enabled, content)
fun OutlinedIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
                       border: Any? = null, interactionSource: Any? = null, content: () -> Unit) = clickableNode("IconButton", onClick, modifier, enabled, content)

fun Tab(selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, text: (() -> Unit)? = null,
        icon: (() -> Unit)? = null, selectedContentColor: Color = Color.Unspecified, unselectedContentColor: Color = Color.Unspecified,
        interactionSource: Any? = null) {
    currentComposer.emit("Tab", { this.selected = selected; this.onClick = if (enabled) onClick else null; this.modifier = modifier }) {
        icon?.invoke(); text?.invoke()
    }
}

fun Surface(modifier: Modifier = Modifier, shape: Any? = null, color: Any? = Color.Unspecified, contentColor: Color = Color.Unspecified,
            tonalElevation: Any? = null, shadowElevation: Any? = null, border: Any? = null, content: () -> Unit) = layoutNode("Surface", modifier, content)
fun Card(modifier: Modifier = Modifier, shape: Any? = null, colors: Any? = null, elevation: Any? = null, border: Any? = null,
         content: ColumnScope.() -> Unit) = layoutNode("Card", modifier) { ColumnScopeInstance.content() }
fun Card(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
         elevation: Any? = null, border: Any? = null, interactionSource: Any? = null, content: ColumnScope.() -> Unit) =
    clickableNode("Card", onClick, modifier, enabled) { ColumnScopeInstance.content() }

fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Any? = Color.Unspecified, strokeWidth: Any? = null) =
    layoutNode("Progress", modifier) {}
fun LinearProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier) = layoutNode("Progress", modifier) {}

/**
 * Returns the chain unchanged, whereas Material 3 enlarges interactive elements to a minimum touch
 * target size.
 */
fun Modifier.minimumInteractiveComponentSize(): Modifier = this

class SnackbarHostState {
    val currentMessage = androidx.compose.runtime.mutableStateOf<String?>(null)
    /** Shows [message] until the next one (the stand-in keeps it, nothing times out). */
    suspend fun showSnackbar(message: String, actionLabel: String? = null, withDismissAction: Boolean = false, duration: Any? = null): Any? {
        currentMessage.value = message
        // Returns null at once, whereas Material 3 suspends until the snackbar is dismissed or its
        // action is pressed and then returns a SnackbarResult.
        return null
    }
}

fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier, snackbar: Any? = null) {
    val message = hostState.currentMessage.value
    layoutNode("SnackbarHost", modifier) { if (message != null) recordText(message, Modifier) }
}

/**
 * The content always gets zero padding here, whereas Material 3 passes the space taken by the bars
 * and window insets.
 */
fun Scaffold(modifier: Modifier = Modifier, topBar: () -> Unit = {}, bottomBar: () -> Unit = {}, snackbarHost: () -> Unit = {},
             floatingActionButton: () -> Unit = {}, floatingActionButtonPosition: Any? = null, containerColor: Any? = null,
             contentColor: Any? = null, contentWindowInsets: Any? = null, content: (PaddingValues) -> Unit) =
    layoutNode("Scaffold", modifier) { topBar(); content(PaddingValues()); bottomBar(); floatingActionButton(); snackbarHost() }

fun TopAppBar(title: () -> Unit, modifier: Modifier = Modifier, navigationIcon: () -> Unit = {}, actions: RowScope.() -> Unit = {},
              expandedHeight: Any? = null, windowInsets: Any? = null, colors: Any? = null, scrollBehavior: Any? = null) =
    layoutNode("TopAppBar", modifier) { navigationIcon(); title(); RowScopeInstance.actions() }

/**
 * The selected index and the indicator are ignored and no indicator is recorded, unlike Material
 * 3, which draws one under the selected tab.
 */
fun ScrollableTabRow(selectedTabIndex: Int, modifier: Modifier = Modifier, containerColor: Any? = null, contentColor: Any? = null,
                     edgePadding: Any? = null, indicator: (Any?) -> Unit = {}, divider: () -> Unit = {}, tabs: () -> Unit) =
    layoutNode("TabRow", modifier, tabs)
fun TabRow(selectedTabIndex: Int, modifier: Modifier = Modifier, containerColor: Any? = null, contentColor: Any? = null,
           indicator: (Any?) -> Unit = {}, divider: () -> Unit = {}, tabs: () -> Unit) = layoutNode("TabRow", modifier, tabs)
