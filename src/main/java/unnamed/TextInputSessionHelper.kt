/*
 * Starts a text input session for a modifier node, but only when the node is attached and its
 * layout node's composition locals provide no value for `textInputSessionLocal`. When a value is
 * present it reports unsupported, and when the node is detached it only logs a warning.
 */
package unnamed

@JvmField
val textInputSessionLocal: StaticLocalKey = StaticLocalKey(1, LambdaSingletons.sessionLocalDefault)

suspend fun startTextInputSession(holder: ModifierLocalHolder, block: LaunchBlock) {
    if (holder.node.isAttached) {
        val owner = NodeLookup.requireOwner(holder)
        val locals = NodeLookup.requireLayoutNode(holder).compositionLocalMap as LocalValueMap
        if (LocalReads.read(locals, textInputSessionLocal) == null) {
            runInputSession(owner, block)
        } else {
            TextInputErrors.unsupported()
        }
        return
    }
    ErrorReporter.warn("establishTextInputSession called from an unattached node")
}

suspend fun runInputSession(owner: NodeOwner, block: Function2<*, *, *>): Nothing {
    (owner as AndroidNodeOwner).runTextInputSession(block)
}
