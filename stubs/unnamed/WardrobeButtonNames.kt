// Stand-in names: the icon button, the card and the sort helpers that the wardrobe's hand-lowered files (WardrobeContentLambda, SortComparator) call.
package unnamed

/** The icon button: a tap runs [onClick]; [icon] is its content (composer, changed). */
object KeyMappingDefaults {
    @JvmStatic fun button(onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, colors: Any?, icon: Function2<Any?, Any?, Any?>,
                          composer: st0, changed: Int, default: Int) = cr2.c({ onClick?.invoke() }, modifier, enabled, colors, icon, composer, changed, default)
}

object FocusUtils {
    /** Compose focus (ActionReference 19): an event node's state over several targets, and a target's change dispatch. */
    @JvmStatic fun combinedState(node: EventNode): FocusStatus = FocusStatus.Inactive
    @JvmStatic fun dispatchChange(node: TargetNode) {}
}

/** The card: a rounded container holding [content] (scope, composer, changed). */
fun NodeUpdater.container(modifier: Modifier?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Function3<Any?, Any?, Any?, Any?>,
                          composer: st0, changed: Int, default: Int) =
    composer.emit("Card", { this.modifier = modifier ?: Modifier }) { content(androidx.compose.foundation.layout.ColumnScopeInstance, composer, 0) }
object DpDimension { @JvmStatic fun rounded(radius: Float) = androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(radius)) }
object ViewBoundsUtils { @JvmStatic fun colors(container: Long, composer: st0, changed: Int): Any = container }
val ColorPrimary.cardBackground: Long get() = 0xFFF2F4F7
val ColorPrimary.secondaryText: Long get() = 0xFF475467
val VerticalAlignment.rowAlignment: androidx.compose.ui.Alignment.Vertical get() = androidx.compose.ui.Alignment.CenterVertically

/** Compose's layout node: its owner once attached; the ordering, the tie-break of SortComparator kind 0: by the holders' identity hash. */
class LayoutNodeHolder {
    @JvmField var owner: NodeOwner? = null
    companion object { @JvmField val COMPARATOR: Comparator<Any?> = compareBy { System.identityHashCode(it) } }
}
/** An item sorted by SortComparator kinds 0 and 1: its holder and its place. */
class SortedItem(@JvmField val holder: Any?, @JvmField val order: Int)
