// Stand-in names: the node factory and node setters (j.b, j.f, j.e, j.g, j.d) as the editor files reach them.
package z0

import unnamed.NodeSetters

object j {
    @JvmField val b = NodeSetters.nodeFactory
    @JvmField val f = NodeSetters.setMeasurePolicy
    @JvmField val e = NodeSetters.setCompositionLocals
    @JvmField val g = NodeSetters.setCompositeKeyHash
    @JvmField val d = NodeSetters.setModifier
}
