/*
 * The small UI fragments (ScreenContentLambda2's cases) as the composables that pass them on, and
 * what three of them draw: the menu of two actions, a section and the premium prompt, whose
 * bodies the first commit does not show (each records its node and handlers).
 */
package unnamed

import androidx.compose.runtime.UiNode

/** The close icon content of the plan card's round button. */
val SharedComposables.closeButtonContent: ApiSuspendable get() = ScreenContentLambda2(2)

/** Capture-less click lambdas; 8 and 9 are the menu's handlers, which do nothing. */
class ClickActionLambda(@JvmField val kind: Int) : ClickAction {
    override fun invoke(): Any? = UnitValue.INSTANCE
}

/** A menu of two actions. */
fun StringResources.menuItems(onFirst: ClickAction, onSecond: ClickAction, modifier: Modifier?, composer: st0, changed: Int, defaults: Int) =
    composer.emit("Menu", { this.modifier = modifier ?: Modifier }) {
        composer.emit("MenuItem", { onClick = { onFirst() } })
        composer.emit("MenuItem", { onClick = { onSecond() } })
    }

fun StringResources.sectionContent(modifier: Modifier?, composer: st0, changed: Int, defaults: Int): UiNode =
    composer.emit("Section", { this.modifier = modifier ?: Modifier })

fun PremiumDialogs.show(changed: Int, defaults: Int, composer: st0, modifier: Any?, onDismiss: Any?): UiNode =
    composer.emit("PremiumPrompt", { this.modifier = modifier as? Modifier ?: Modifier })
