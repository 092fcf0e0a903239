// Stand-in for Compose UI's Modifier and Alignment: a chain of recorded elements (size, padding, click, selection ...).
package androidx.compose.ui

interface Modifier {
    /** One link of the chain: its name and value, and a click or selection handler when it has one. */
    interface Element : Modifier {
        val onClick: (() -> Unit)? get() = null
        val selected: Boolean? get() = null
    }

    fun j(other: Modifier): Modifier = then(other)
    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else if (this === Modifier) other else CombinedModifier(this, other)
    fun all(): List<Element> = when (this) {
        is CombinedModifier -> outer.all() + inner.all()
        is Element -> listOf(this)
        else -> emptyList()
    }

    companion object : Modifier {
        override fun toString() = "Modifier"
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier

/** A recorded modifier element with no behaviour here (size, padding, background, shape ...). */
open class ModifierElement(val name: String, vararg val values: Any?) : Modifier.Element {
    override fun toString() = "$name(${values.joinToString()})"
    override fun equals(other: Any?) = other is ModifierElement && other.javaClass == javaClass && other.name == name && other.values.contentEquals(values)
    override fun hashCode() = name.hashCode()
}

class ClickElement(override val onClick: (() -> Unit)?, override val selected: Boolean? = null) : ModifierElement("clickable")

fun Modifier.composed(factory: Modifier.() -> Modifier): Modifier = then(Modifier.factory())

interface Alignment {
    interface Horizontal
    interface Vertical
    companion object {
        val TopStart: Alignment = Align("TopStart"); val TopCenter: Alignment = Align("TopCenter"); val TopEnd: Alignment = Align("TopEnd")
        val CenterStart: Alignment = Align("CenterStart"); val Center: Alignment = Align("Center"); val CenterEnd: Alignment = Align("CenterEnd")
        val BottomStart: Alignment = Align("BottomStart"); val BottomCenter: Alignment = Align("BottomCenter"); val BottomEnd: Alignment = Align("BottomEnd")
        val Top: Vertical = Align("Top"); val CenterVertically: Vertical = Align("CenterVertically"); val Bottom: Vertical = Align("Bottom")
        val Start: Horizontal = Align("Start"); val CenterHorizontally: Horizontal = Align("CenterHorizontally"); val End: Horizontal = Align("End")
    }
}

class Align(val name: String) : Alignment, Alignment.Horizontal, Alignment.Vertical { override fun toString() = name }
