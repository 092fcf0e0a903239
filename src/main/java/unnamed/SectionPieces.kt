/*
 * What SectionComposableLambda's pieces are built from: the two actions of a section as a button
 * pair, stacked or inline (the body action dismisses, the footer action goes on), the card content
 * that shows them, and the costume popup's button and close contents.
 */
package unnamed

import androidx.compose.ui.graphics.Painter
import com.calvoza.telrevel.virtualtryon.R

/** A section's card content: the same pieces, by case (0 the button pair, 2 stacked). */
typealias CardContentLambda = SectionComposableLambda

/** Two actions in a row or a column: [body] cancels, [footer] (enabled or not) goes on. */
internal fun st0.sectionButtons(kind: String, body: () -> Any?, footer: () -> Any?, enabled: Boolean = true) = emit(kind) {
    Buttons.primaryButton(StringResources.stringResource(R.string.common_cancel, this), body, null, null, null, null, false, 48f, this, 0, 0)
    emit("Button", { onClick = if (enabled) ({ footer() }) else null }) {
        androidx.compose.material3.recordText(StringResources.stringResource(R.string.common_ok, this), androidx.compose.ui.Modifier)
    }
}

/** The two actions side by side. */
fun ResourceImage.buttonPair(body: ClickAction, footer: ClickAction, composer: st0, changed: Int) = composer.sectionButtons("Row", body, footer)

object ActionLayouts {
    /** The two actions one over the other. */
    @JvmStatic fun stackedButtons(body: ClickAction, footer: ClickAction, composer: st0, changed: Int) = composer.sectionButtons("Column", body, footer)
    /** The two actions in one line. */
    @JvmStatic fun inlineButtons(body: ClickAction, footer: ClickAction, composer: st0, changed: Int) = composer.sectionButtons("Row", body, footer)
}

/** The costume popup's button label and its close icon (composer, changed). */
object PopupSlots {
    @JvmField val buttonContent: Function2<Any?, Any?, Any?> = { c, _ ->
        androidx.compose.material3.recordText(StringResources.stringResource(R.string.common_tryon, c as st0), androidx.compose.ui.Modifier)
    }
    @JvmField val closeContent: Function2<Any?, Any?, Any?> = { c, _ -> ww2.a(Painter(R.drawable.ic_close), "Close", null, null, c as st0, 0, 0) }
}
