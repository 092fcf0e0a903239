// Stand-in names: the text, surface and typography pieces of the UI toolkit stand-in as the Java files of app.telrevel.ui reach them.
package material

import androidx.compose.material3.recordText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import typography.StyleSpec

class TypeScale(@JvmField val label: StyleSpec = StyleSpec())
object TypeScaleLocal { @JvmField val current = staticCompositionLocalOf { TypeScale() } }

object TextComposables {
    @JvmStatic fun text(text: Any?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
                        letterSpacing: Any?, textDecoration: Any?, textAlign: Any?, lineHeight: Any?, overflow: Any?, softWrap: Any?,
                        maxLines: Any?, minLines: Any?, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int,
                        default: Int) = recordText(text.toString(), modifier ?: Modifier)
}

object SurfaceComposables {
    /** A surface node holding [content] (a composable lambda taking the composer and the changed flags). */
    @JvmStatic fun surface(modifier: Modifier?, shape: Any?, color: Any?, contentColor: Any?, tonalElevation: Float, shadowElevation: Float,
                           border: Any?, content: Any?, composer: Composer, changed: Int, default: Int) {
        composer.emit("Surface", { this.modifier = modifier ?: Modifier }) {
            @Suppress("UNCHECKED_CAST")
            when (content) {
                is functions.ComposeLambda2 -> content.render(composer, 0)
                is Function2<*, *, *> -> (content as Function2<Any?, Any?, Any?>)(composer, 0)
            }
        }
    }
}
