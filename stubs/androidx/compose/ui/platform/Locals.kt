// Stand-in for Compose UI's Android composition locals (context, density, configuration) and the host view.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.Snapshots
import androidx.compose.runtime.UiNode
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Density

val LocalContext = staticCompositionLocalOf<Context> { error("no context") }
val LocalConfiguration = staticCompositionLocalOf<Configuration> { error("no configuration") }
val LocalDensity = staticCompositionLocalOf<Density> { Density(1f) }
val LocalView = staticCompositionLocalOf<View> { error("no view") }
/** The lifecycle owner: the host's activity. */
val LocalLifecycleOwner = staticCompositionLocalOf<Any> { error("no lifecycle owner") }

/** The locals under their compiled names (b = LocalContext). */
object AndroidCompositionLocals_androidKt {
    @JvmField val b = LocalContext
    @JvmField val LocalView = androidx.compose.ui.platform.LocalView
}

/**
 * The host view: composes [setContent]'s function into a recorded tree, recomposes when a state
 * it read is written, and answers dump / tap / type for the launcher and the tests.
 */
class ComposeView(context: Context) : View(context) {
    val composer: Composer = runtime.ComposerScope()
    private var content: (Composer) -> Unit = {}

    init {
        composer.baseLocals = mapOf<CompositionLocal<*>, Any?>(
            LocalContext to context, LocalConfiguration to context.resources.configuration,
            LocalDensity to Density(context.resources.displayMetrics.density), LocalView to this, LocalLifecycleOwner to context)
        composer.onInvalidate = { recompose() }
        Snapshots.composers.add(composer)
    }

    fun setContent(content: (Composer) -> Unit) { this.content = content; recompose() }
    fun recompose() = composer.compose(content)

    /** The recorded tree as indented text. */
    fun dump(depth: Int = 0): String = StringBuilder().also { sb -> composer.rootNode.children.forEach { it.dump(depth, sb, ::resourceName) } }.toString()

    private fun resourceName(id: Int): String =
        runCatching { "drawable/" + context.resources.getResourceEntryName(id) }.getOrDefault(id.toString())

    /** Runs the handler of the node that shows [text] (or has it as content description, or shows the image named so, "@drawable/eye"), or of its nearest clickable parent. */
    fun tap(text: String): Boolean {
        for (found in composer.rootNode.findAll(text) + withImage(composer.rootNode, text)) {
            var node: UiNode? = found
            while (node != null) { node.handler()?.let { it(); return true }; node = node.parent }
        }
        return false
    }

    private fun withImage(node: UiNode, name: String): List<UiNode> =
        (if (node.image != 0 && "@" + resourceName(node.image) == name) listOf(node) else emptyList()) + node.children.flatMap { withImage(it, name) }

    /** Feeds [text] to the first text field on the screen. */
    fun type(text: String): Boolean {
        val field = composer.rootNode.findField() ?: return false
        field.onValueChange!!.invoke((field.text ?: "") + text)
        return true
    }
}
