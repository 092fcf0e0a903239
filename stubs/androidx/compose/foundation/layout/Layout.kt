// Stand-in for Compose foundation layout: Box, Row, Column, Spacer and the layout modifiers, recorded as nodes and modifier elements.
package androidx.compose.foundation.layout

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement
import androidx.compose.ui.unit.Dp

class FillElement(val direction: Int, val fraction: Float) : ModifierElement("fill", direction, fraction)
class SizeElement(vararg values: Any?) : ModifierElement("size", *values)
class PaddingElement(vararg values: Any?) : ModifierElement("padding", *values)
class LayoutWeightElement(val weight: Float, val fill: Boolean) : ModifierElement("weight", weight, fill)
class HorizontalAlignElement(val horizontal: Any?) : ModifierElement("align", horizontal)
class VerticalAlignElement(val vertical: Any?) : ModifierElement("align", vertical)
class BoxChildDataElement(val alignment: Any?) : ModifierElement("align", alignment)

fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = then(FillElement(2, fraction))
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = then(FillElement(1, fraction))
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = then(FillElement(0, fraction))
fun Modifier.size(size: Dp): Modifier = then(SizeElement(size.value, size.value))
fun Modifier.size(width: Dp, height: Dp): Modifier = then(SizeElement(width.value, height.value))
fun Modifier.width(width: Dp): Modifier = then(SizeElement("width", width.value))
fun Modifier.height(height: Dp): Modifier = then(SizeElement("height", height.value))
fun Modifier.sizeIn(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified, maxWidth: Dp = Dp.Unspecified, maxHeight: Dp = Dp.Unspecified): Modifier =
    then(SizeElement("in", minWidth.value, minHeight.value, maxWidth.value, maxHeight.value))
/**
 * Returns the chain unchanged in this stub, whereas Compose adds a modifier that lets the content
 * take its own size inside larger constraints.
 */
fun Modifier.wrapContentSize(): Modifier = this
fun Modifier.padding(all: Dp): Modifier = then(PaddingElement(all.value))
fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier = then(PaddingElement(horizontal.value, vertical.value))
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    then(PaddingElement(start.value, top.value, end.value, bottom.value))
fun Modifier.padding(values: PaddingValues): Modifier = then(PaddingElement(values))
fun Modifier.offset(x: Dp = Dp(0f), y: Dp = Dp(0f)): Modifier = then(ModifierElement("offset", x.value, y.value))
fun Modifier.aspectRatio(ratio: Float): Modifier = then(ModifierElement("aspectRatio", ratio))
fun Modifier.width(intrinsicSize: IntrinsicSize): Modifier = then(ModifierElement("width", intrinsicSize))
fun Modifier.height(intrinsicSize: IntrinsicSize): Modifier = then(ModifierElement("height", intrinsicSize))
/**
 * Both inset paddings return the chain unchanged here, whereas Compose pads by the status bar or
 * navigation bar insets.
 */
fun Modifier.statusBarsPadding(): Modifier = this
fun Modifier.navigationBarsPadding(): Modifier = this

enum class IntrinsicSize { Min, Max }

class PaddingValues(val start: Dp = Dp(0f), val top: Dp = Dp(0f), val end: Dp = Dp(0f), val bottom: Dp = Dp(0f)) {
    constructor(all: Dp) : this(all, all, all, all)
    constructor(horizontal: Dp, vertical: Dp) : this(horizontal, vertical, horizontal, vertical)
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = then(BoxChildDataElement(alignment))
    fun Modifier.matchParentSize(): Modifier = then(FillElement(2, 1f))
}
object BoxScopeInstance : BoxScope

interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = then(VerticalAlignElement(alignment))
}
object RowScopeInstance : RowScope

interface ColumnScope {
    companion object
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = then(HorizontalAlignElement(alignment))
}
object ColumnScopeInstance : ColumnScope

object Arrangement {
    interface Horizontal
    interface Vertical
    interface HorizontalOrVertical : Horizontal, Vertical
    class Arranged(val name: String, val space: Float = 0f) : HorizontalOrVertical { override fun toString() = name }
    val Start: Horizontal = Arranged("Start"); val End: Horizontal = Arranged("End")
    val Top: Vertical = Arranged("Top"); val Bottom: Vertical = Arranged("Bottom")
    val Center: HorizontalOrVertical = Arranged("Center"); val SpaceBetween: HorizontalOrVertical = Arranged("SpaceBetween")
    val SpaceAround: HorizontalOrVertical = Arranged("SpaceAround"); val SpaceEvenly: HorizontalOrVertical = Arranged("SpaceEvenly")
    fun spacedBy(space: Dp): HorizontalOrVertical = Arranged("spacedBy", space.value)
    /**
     * The alignment argument is dropped, so this gives the same arrangement as spacedBy(space)
     * alone; Compose uses it to place the spaced group.
     */
    fun spacedBy(space: Dp, alignment: Any?): HorizontalOrVertical = Arranged("spacedBy", space.value)
}

/** Measure policies: recorded on the layout node so that the dump names Box, Row or Column. */
class MeasurePolicy(val kind: String, vararg val values: Any?) {
    override fun equals(other: Any?) = other is MeasurePolicy && other.kind == kind && other.values.contentEquals(values)
    override fun hashCode() = kind.hashCode()
}

fun layoutNode(kind: String, modifier: Modifier, content: () -> Unit) {
    currentComposer.emit(kind, { this.modifier = modifier }, content)
}

/**
 * contentAlignment and propagateMinConstraints are not recorded, so the dump cannot show how
 * Compose would place or constrain the children.
 */
inline fun Box(modifier: Modifier = Modifier, contentAlignment: Alignment = Alignment.TopStart, propagateMinConstraints: Boolean = false,
               crossinline content: BoxScope.() -> Unit) = layoutNode("Box", modifier) { BoxScopeInstance.content() }
fun Box(modifier: Modifier) = layoutNode("Box", modifier) {}
/**
 * Row and Column drop their arrangement and alignment arguments, which in Compose decide where
 * children sit along and across the axis.
 */
inline fun Row(modifier: Modifier = Modifier, horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
               verticalAlignment: Alignment.Vertical = Alignment.Top, crossinline content: RowScope.() -> Unit) =
    layoutNode("Row", modifier) { RowScopeInstance.content() }
inline fun Column(modifier: Modifier = Modifier, verticalArrangement: Arrangement.Vertical = Arrangement.Top,
                  horizontalAlignment: Alignment.Horizontal = Alignment.Start, crossinline content: ColumnScope.() -> Unit) =
    layoutNode("Column", modifier) { ColumnScopeInstance.content() }
fun Spacer(modifier: Modifier) = layoutNode("Spacer", modifier) {}
class BoxWithConstraintsScopeImpl(@JvmField val constraints: Long) : BoxScope
