/*
 * Two-argument callback for a subcomposing layout node, where kind picks the job. Kind 0 stores
 * the second argument as the composition context of the holder's required state. Kind 1 installs a
 * NodeMeasurePolicy on the node, built from that state, the second argument and the state's
 * intrinsicsMessage. Any other kind attaches the node's NodeSubcompositions to the holder and
 * applies the holder's reuse policy. Kinds 0 and 1 read through requireState, so they depend on
 * state the holder already has.
 */
package unnamed;

public final class NodeStateUpdater extends ComposableLambdaBase implements ApiSuspendable {
    public final int kind;
    public final SubcomposeStateHolder state;

    public NodeStateUpdater(SubcomposeStateHolder holder, int i) {
        super(2);
        this.kind = i;
        this.state = holder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CompositionParent materialResult = (CompositionParent) obj2;
                this.state.requireState().compositionContext = materialResult;
                return UnitValue.INSTANCE;
            case 1:
                LayoutNodeHolder layoutNode2 = (LayoutNodeHolder) obj;
                ApiSuspendable materialResult2 = (ApiSuspendable) obj2;
                NodeSubcompositions subcompositions = this.state.requireState();
                String tagName = subcompositions.intrinsicsMessage;
                layoutNode2.setMeasurePolicy(new NodeMeasurePolicy(subcompositions, materialResult2, tagName));
                return UnitValue.INSTANCE;
            default:
                LayoutNodeHolder layoutNode3 = (LayoutNodeHolder) obj;
                SubcomposeStateHolder holder = this.state;
                ReusePolicy policy = holder.reusePolicy;
                NodeSubcompositions nodeState = layoutNode3.subcompositions;
                // A node's NodeSubcompositions is created only once, with the holder's current
                // policy, and is reused on every later call.
                if (nodeState == null) {
                    nodeState = new NodeSubcompositions(layoutNode3, policy);
                    layoutNode3.subcompositions = nodeState;
                }
                // holder.nodeState is assigned before the requireState calls that follow.
                holder.nodeState = nodeState;
                holder.requireState().ensureConsistent();
                NodeSubcompositions current = holder.requireState();
                // A changed reuse policy drops unused slots and remeasures the root.
                if (current.reusePolicy != policy) {
                    current.reusePolicy = policy;
                    current.disposeUnused(false);
                    LayoutNodeHolder.requestRemeasure(current.root, false, 7);
                }
                return UnitValue.INSTANCE;
        }
    }
}
