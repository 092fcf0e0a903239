// Stand-in for the Compose runtime: one composer that records a tree of UiNodes, keeps remembered slots per group and recomposes on state writes.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.Modifier

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable
annotation class ReadOnlyComposable
annotation class Stable
annotation class Immutable

/** One recorded node: a layout, a text, an image, a field; with its modifier chain and handlers. */
class UiNode(var kind: String = "Layout") {
    var text: String? = null
    var description: String? = null
    var image: Int = 0
    var onClick: (() -> Unit)? = null
    var onValueChange: ((String) -> Unit)? = null
    var selected: Boolean? = null
    var modifier: Modifier = Modifier
    var measurePolicy: Any? = null
    val children = ArrayList<UiNode>()
    var parent: UiNode? = null

    fun handler(): (() -> Unit)? = onClick ?: modifier.all().firstNotNullOfOrNull { it.onClick }
    fun isSelected(): Boolean? = selected ?: modifier.all().firstNotNullOfOrNull { it.selected }

    fun dump(depth: Int, out: StringBuilder, names: (Int) -> String = { it.toString() }) {
        out.append("  ".repeat(depth)).append(kind)
        text?.let { out.append(" \"").append(it).append('"') }
        description?.let { out.append(" [").append(it).append(']') }
        if (image != 0) out.append(" @").append(names(image))
        if (isSelected() == true) out.append(" (selected)")
        if (handler() != null) out.append(" (clickable)")
        out.append('\n')
        for (child in children) child.dump(depth + 1, out, names)
    }

    fun findAll(text: String): List<UiNode> =
        (if (this.text == text || description == text) listOf(this) else emptyList()) + children.flatMap { it.findAll(text) }

    fun findField(): UiNode? = if (onValueChange != null) this else children.firstNotNullOfOrNull { it.findField() }
}

/** A slot group: its key, remembered slots, child groups and the node it owns (if any). */
class SlotGroup(val key: Any?) {
    var slots = ArrayList<Any?>()
    var children = ArrayList<SlotGroup>()
    var node: UiNode? = null

    fun forget() {
        for (s in slots) if (s is RememberObserver) s.onForgotten()
        for (c in children) c.forget()
    }
}

interface RememberObserver {
    fun onRemembered() {}
    fun onForgotten() {}
    fun onAbandoned() {}
}

/** Restart-scope handle returned by endRestartGroup; the whole screen recomposes, so updates are kept for nothing. */
interface ScopeUpdateScope {
    fun updateScope(block: (Composer, Int) -> Unit)
}

abstract class CompositionLocal<T>(internal val defaultFactory: () -> T) {
    val current: T get() = currentComposer.consume(this)
}

open class ProvidableCompositionLocal<T>(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T) = ProvidedValue(this, value)
    /**
     * Behaves exactly as provides here, whereas Compose uses a providesDefault value only when no
     * outer provider has already given the local a value.
     */
    infix fun providesDefault(value: T) = ProvidedValue(this, value)
}

class ProvidedValue<T>(val compositionLocal: CompositionLocal<T>, val value: T)

/**
 * The policy is ignored and both factories make the same kind of local; in Compose a static
 * local's change recomposes all of its content, while compositionLocalOf tracks only the readers.
 */
fun <T> compositionLocalOf(policy: Any? = null, defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)
fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)

/** The locals visible at a point of the composition. */
class CompositionLocalMap(val values: Map<CompositionLocal<*>, Any?>) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(local: CompositionLocal<T>): T = if (values.containsKey(local)) values[local] as T else local.defaultFactory()
}

private class Frame(val group: SlotGroup, val old: List<SlotGroup>, val isNew: Boolean) {
    var slot = 0
    var lastRead = false
    var child = 0
    val newChildren = ArrayList<SlotGroup>()
}

/** The composer. Readable names and the short names of the hand-lowered code are the same members. */
open class Composer {
    private val root = SlotGroup("root")
    private val frames = ArrayList<Frame>()
    private val nodes = ArrayList<UiNode>()
    private val locals = ArrayList<Map<CompositionLocal<*>, Any?>>()
    val rootNode = UiNode("Root")
    internal val reads = HashSet<Any>()
    var baseLocals: Map<CompositionLocal<*>, Any?> = emptyMap()
    var onInvalidate: () -> Unit = {}
    private val handler = Handler(Looper.getMainLooper())
    private var scheduled = false
    private var composing = false
    private val nodeKey = Any()

    /** Composes [content] from the root: nodes are re-recorded, remembered slots kept. */
    fun compose(content: (Composer) -> Unit) {
        val previous = currentComposer0
        currentComposer0 = this
        composing = true
        reads.clear()
        rootNode.children.clear()
        nodes.clear(); nodes.add(rootNode)
        locals.clear(); locals.add(baseLocals)
        frames.clear()
        frames.add(Frame(root, ArrayList(root.children), root.slots.isEmpty() && root.children.isEmpty()))
        try {
            content(this)
            while (frames.size > 1) endGroup0()
            finishFrame(frames.removeAt(0))
        } finally {
            composing = false
            currentComposer0 = previous
        }
    }

    internal fun read(state: Any) { if (composing) reads.add(state) }

    internal fun written(state: Any) {
        if (state in reads && !scheduled) {
            scheduled = true
            handler.post { scheduled = false; onInvalidate() }
        }
    }

    private val frame get() = frames.last()

    private fun startGroup0(key: Any?) {
        val f = frame
        val index = if (f.isNew) -1 else (f.child until f.old.size).firstOrNull { f.old[it].key == key } ?: -1
        val group = if (index >= 0) { f.child = index + 1; f.old[index] } else SlotGroup(key)
        f.newChildren.add(group)
        frames.add(Frame(group, ArrayList(group.children), index < 0))
    }

    private fun finishFrame(f: Frame) {
        val g = f.group
        while (g.slots.size > f.slot) { val s = g.slots.removeAt(g.slots.size - 1); if (s is RememberObserver) s.onForgotten() }
        for (old in f.old) if (old !in f.newChildren) old.forget()
        g.children = f.newChildren
    }

    private fun endGroup0() { finishFrame(frames.removeAt(frames.size - 1)) }

    // slots
    fun rememberedValue(): Any? {
        val f = frame
        if (f.slot < f.group.slots.size) { f.lastRead = true; return f.group.slots[f.slot++] }
        f.lastRead = false
        return Empty
    }

    fun updateRememberedValue(value: Any?) {
        val f = frame
        if (f.lastRead && f.slot > 0) {
            val old = f.group.slots[f.slot - 1]
            if (old !== value && old is RememberObserver) old.onForgotten()
            f.group.slots[f.slot - 1] = value
        }
        else { if (f.slot <= f.group.slots.size) f.group.slots.add(f.slot, value) else f.group.slots.add(value); f.slot++ }
        f.lastRead = false
        // onRemembered runs at once, during composition, whereas Compose dispatches it only after
        // the composition's changes are applied.
        if (value is RememberObserver) value.onRemembered()
    }

    fun nextSlot(): Any? = rememberedValue()
    fun changed(value: Any?): Boolean {
        val old = rememberedValue()
        if (old != value) { updateRememberedValue(value); return true }
        return false
    }
    fun changed(value: Int) = changed(value as Any?)
    fun changed(value: Long) = changed(value as Any?)
    fun changed(value: Float) = changed(value as Any?)
    fun changed(value: Double) = changed(value as Any?)
    fun changed(value: Boolean) = changed(value as Any?)
    fun changedInstance(value: Any?): Boolean {
        val old = rememberedValue()
        if (old !== value) { updateRememberedValue(value); return true }
        return false
    }
    fun changedInt(value: Int) = changed(value)
    fun changedFlag(value: Boolean) = changed(value)

    // groups
    val skipping: Boolean get() = false
    /**
     * These report no skipping and the skip calls do nothing, so every composable body runs again
     * on each recomposition, whereas Compose skips groups whose inputs are unchanged.
     */
    fun skipping(): Boolean = false
    fun isSkipping(): Boolean = false
    val canSkip: Boolean get() = false
    fun skipToGroupEnd() {}
    fun skipToEnd() {}
    fun skipRest() {}
    fun startReplaceGroup(key: Int) = startGroup0(key)
    fun endReplaceGroup() = endGroup0()
    fun startReplaceableGroup(key: Int) = startGroup0(key)
    fun endReplaceableGroup() = endGroup0()
    fun endReplaceableGroup(isNode: Boolean) = end(isNode)
    fun startMovableGroup(key: Int, dataKey: Any?) = startGroup0(dataKey ?: key)
    fun endMovableGroup() = endGroup0()
    fun startGroup(key: Int) = startGroup0(key)
    fun startGroup(key: Any?) = startGroup0(key)
    fun startRestartGroup(key: Int): Composer { startGroup0(key); return this }
    fun endRestartGroup(): ScopeUpdateScope? { endGroup0(); return null }
    fun startDefaults() = startGroup0("defaults")
    fun endDefaults() = endGroup0()
    val defaultsInvalid: Boolean get() = false
    /** end(true) closes a node, end(false) a replace group. */
    fun end(isNode: Boolean) { if (isNode) endNode() else endGroup0() }
    fun endGroup(isNode: Boolean) = end(isNode)
    fun endGroup() = endGroup0()
    fun endLayout() = endNode()

    // nodes
    val inserting: Boolean get() = frame.isNew
    fun startReusableNode() { startGroup0(nodeKey) }
    fun startNode() = startReusableNode()
    fun createNode(factory: Any?) {
        @Suppress("UNCHECKED_CAST")
        val made = (factory as? Function0<Any?>)?.invoke() as? UiNode ?: UiNode()
        frame.group.node = made
        attach(made)
    }
    fun useNode() { attach(frame.group.node ?: UiNode().also { frame.group.node = it }) }
    private fun attach(node: UiNode) {
        node.children.clear()
        node.parent = nodes.last()
        nodes.last().children.add(node)
        nodes.add(node)
    }
    fun endNode() { nodes.removeAt(nodes.size - 1); endGroup0() }
    /** The node being composed (the target of node setters). */
    val currentNode: UiNode get() = nodes.last()
    /**
     * This hash formula differs from Compose's, so keys derived from it do not match those a real
     * composition would produce.
     */
    val compoundKeyHash: Int get() = frames.fold(17) { h, f -> 31 * h + (f.group.key?.hashCode() ?: 0) }

    /** Opens a node group with a node of [kind], runs [content] inside it, and closes it. */
    fun emit(kind: String, setup: UiNode.() -> Unit = {}, content: () -> Unit = {}): UiNode {
        startReusableNode()
        // A node of another kind in this place (a conditional node before it went away) is not reused.
        if (inserting || frame.group.node?.kind != kind) createNode { UiNode(kind) } else useNode()
        val node = currentNode
        node.kind = kind
        node.setup()
        content()
        endNode()
        return node
    }

    // locals
    fun currentCompositionLocalMap(): CompositionLocalMap {
        val all = HashMap<CompositionLocal<*>, Any?>()
        for (m in locals) all.putAll(m)
        return CompositionLocalMap(all)
    }
    val currentCompositionLocalMap: CompositionLocalMap get() = currentCompositionLocalMap()
    fun currentLocalMap() = currentCompositionLocalMap()
    fun currentLocals() = currentCompositionLocalMap()
    @Suppress("UNCHECKED_CAST")
    fun <T> consume(local: CompositionLocal<T>): T {
        for (i in locals.indices.reversed()) if (locals[i].containsKey(local)) return locals[i][local] as T
        return local.defaultFactory()
    }
    fun startProviders(values: Array<out ProvidedValue<*>>) {
        locals.add(values.associate { it.compositionLocal to it.value })
        startGroup0("providers")
    }
    fun endProviders() { endGroup0(); locals.removeAt(locals.size - 1) }

    // short names of the hand-lowered code
    fun G() = rememberedValue()
    fun a0(value: Any?) = updateRememberedValue(value)
    fun f(value: Any?) = changed(value)
    fun f(value: Int) = changed(value)
    fun f(value: Long) = changed(value)
    fun f(value: Float) = changed(value)
    fun f(value: Boolean) = changed(value)
    fun d(value: Int) = changed(value)
    fun d(value: Float) = changed(value)
    fun d(value: Boolean) = changed(value)
    fun h(value: Any?) = changedInstance(value)
    fun x() = false
    fun K() = skipToGroupEnd()
    fun Q(key: Int) = startReplaceGroup(key)
    fun p(isNode: Boolean) = end(isNode)
    fun U() = startReusableNode()
    val O: Boolean get() = inserting
    val O_3: Boolean get() = inserting
    fun l(factory: Any?) = createNode(factory)
    fun d0() = useNode()
    val P: Int get() = compoundKeyHash
    val P_3: Int get() = compoundKeyHash
    fun m() = currentCompositionLocalMap()
    fun <T> k(local: CompositionLocal<T>): T = consume(local)
    fun r(): ScopeUpdateScope? = endRestartGroup()

    companion object {
        /** The empty-slot marker. */
        @JvmField val Empty: Any = object { override fun toString() = "Empty" }
    }
}

private var currentComposer0: Composer? = null

/** The composer of the composition that is running now (real-source composables record through it). */
val currentComposer: Composer get() = currentComposer0 ?: error("not composing")
