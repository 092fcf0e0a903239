/*
 * Tracks the alignment-line values of one layout node and which node owns alignment work for it.
 * addAlignment carries a line position inward to the node's inner coordinator and merges it into
 * lineValues; recalculate rebuilds lineValues from scratch. invalidate turns the dirty flags into
 * remeasure or layout requests all the way up the parent chain, and updateOwner chooses the owner
 * from those flags. ownerKind 0 reads coordinators directly, while any other value reads their
 * lookahead placeables.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AlignmentLines {
    public final AlignmentNode node;
    public boolean ownerChanged;
    public AlignmentNode ownerNode;
    public final int ownerKind;
    public boolean remeasureParent;
    public boolean redrawParent;
    public boolean relayoutParent;
    public boolean requestParentLayout;
    public boolean invalidateParent;
    public final HashMap lineValues;

    public AlignmentLines(AlignmentNode owner, int kind) {
        this.ownerKind = kind;
        this.node = owner;
        this.ownerChanged = true;
        this.lineValues = new HashMap();
    }

    public final void addAlignment(AlignmentLine line, int position, NodeCoordinator coordinator) {
        float i = position;
        // The position is packed on both axes, so either axis can be read at the end.
        long Offset = OffsetFactory.Offset (i, i);
        while (true) {
            // kind 0 reads the coordinators themselves, any other kind their lookahead placeables
            switch (this.ownerKind) {
                case 0:
                    Placeholder placeholder = NodeCoordinator.PLACEHOLDER;
                    Offset = coordinator.localOffset(Offset);
                    break;
                default:
                    LookaheadPlaceable wrapper = coordinator.getLayoutWrapper();
                    wrapper.getClass();
                    long lookaheadPosition = wrapper.position;
                    // The high 32 bits become x and the low 32 bits y; for example, a packed (100
                    // << 32) | 50 adds (100, 50).
                    int r = (int) (lookaheadPosition >> 32);
                    int r2 = (int) (lookaheadPosition & 0xFFFFFFFFL);
                    Offset = OffsetMath.plus(OffsetFactory.Offset(r, r2), Offset);
                    break;
            }
            // Moves one link inward and stops at the inner coordinator without consulting its
            // lines. getClass throws if the chain ends first, so the starting coordinator has to
            // lie on the chain that leads there.
            coordinator = coordinator.wrapped;
            coordinator.getClass();
            if (coordinator.equals(this.node.getInnerCoordinator())) {
                break;
            }
            // A coordinator that has its own value for the line replaces the accumulated offset
            // with that value on both axes, and later steps continue from it.
            if (getAlignmentLines(coordinator).containsKey(line)) {
                float alignmentOffset = getAlignmentOffset(coordinator, line);
                Offset = OffsetFactory.Offset(alignmentOffset, alignmentOffset);
            }
        }
        // Math.round rounds to the nearest int with halves going up: 2.5 becomes 3 and -2.5
        // becomes -2.
        int round = Math.round(line instanceof VerticalAlignmentLine ? OffsetMath.horizontal(Offset) : OffsetMath.vertical(Offset));
        HashMap map = this.lineValues;
        // A line that is already stored is combined through its merger, with the old value first
        // and the new value second.
        if (map.containsKey(line)) {
            int intValue = ((Number) MapUtils.getValue(line, map)).intValue();
            AlignmentLine defaultLine = AlignmentLineConstants.DEFAULT_LINE;
            round = ((Number) line.merger.invoke (Integer.valueOf (intValue), Integer.valueOf (round))).intValue();
        }
        map.put(line, Integer.valueOf(round));
    }

    /**
     * Both getters pick their source by ownerKind, as addAlignment does; the getClass call throws
     * when the lookahead placeable is null.
     */
    public final Map getAlignmentLines(NodeCoordinator coordinator) {
        switch (this.ownerKind) {
            case 0:
                return coordinator.getMeasureResult().getAlignmentLines();
            default:
                LookaheadPlaceable wrapper = coordinator.getLayoutWrapper();
                wrapper.getClass();
                return wrapper.getMeasureResult().getAlignmentLines();
        }
    }

    public final int getAlignmentOffset(NodeCoordinator coordinator, AlignmentLine alignmentLine) {
        switch (this.ownerKind) {
            case 0:
                return coordinator.getAlignmentLine(alignmentLine);
            default:
                AlignedPlaceable wrapper = coordinator.getLayoutWrapper();
                wrapper.getClass();
                return wrapper.getAlignmentLine(alignmentLine);
        }
    }

    /**
     * redrawParent is not checked, so that flag alone leaves the lines clean.
     */
    public final boolean isDirty() {
        return this.remeasureParent || this.relayoutParent || this.invalidateParent || this.requestParentLayout;
    }

    public final boolean hasAlignmentOwner() {
        updateOwner();
        return this.ownerNode != null;
    }

    /**
     * ownerChanged is set here and, through the recursive call at the end, on every ancestor. The
     * recursion stops at the root, which has no parent.
     */
    public final void invalidate() {
        this.ownerChanged = true;
        AlignmentNode parent = this.node.getParent();
        if (parent == null) {
            return;
        }
        // Parent remeasure takes precedence over a parent layout request; the two flags below act
        // on this node itself, independently of each other.
        if (this.remeasureParent) {
            parent.remeasure();
        } else if (this.redrawParent || this.relayoutParent) {
            parent.requestLayout();
        }
        if (this.invalidateParent) {
            this.node.remeasure();
        }
        if (this.requestParentLayout) {
            this.node.requestLayout();
        }
        AlignmentLines alignmentLines = parent.getAlignmentLines();
        alignmentLines.invalidate();
    }

    /**
     * putAll replaces any entry the same line already holds. Clearing ownerChanged last marks the
     * values as current.
     */
    public final void recalculate() {
        this.lineValues.clear();
        AlignmentLinesCallback lambda = new AlignmentLinesCallback(this, 0);
        this.node.subscribe(lambda);
        Map alignmentLines = getAlignmentLines(this.node.getInnerCoordinator());
        this.lineValues.putAll(alignmentLines);
        this.ownerChanged = false;
    }

    /**
     * A dirty node owns itself; otherwise a dirty owner of the parent is used. Failing that, if
     * the previous owner is clean, its parent is updated first and that parent's owner is taken,
     * or null if there is none. With no parent, or a missing or dirty previous owner, ownerNode
     * keeps its value.
     */
    public final void updateOwner() {
        boolean dirty = isDirty();
        AlignmentNode alignmentNode = this.node;
        if (!dirty) {
            AlignmentNode parent = alignmentNode.getParent();
            if (parent == null) {
                return;
            }
            alignmentNode = parent.getAlignmentLines().ownerNode;
            if (alignmentNode == null || !alignmentNode.getAlignmentLines().isDirty()) {
                AlignmentNode previousOwner = this.ownerNode;
                if (previousOwner == null || previousOwner.getAlignmentLines().isDirty()) {
                    return;
                }
                AlignmentNode ownerParent = previousOwner.getParent();
                if (ownerParent != null) {
                    AlignmentLines ownerParentLines = ownerParent.getAlignmentLines();
                    if (ownerParentLines != null) {
                        ownerParentLines.updateOwner();
                    }
                }
                AlignmentNode ownerParent2 = previousOwner.getParent();
                if (ownerParent2 != null) {
                    AlignmentLines ownerParentLines2 = ownerParent2.getAlignmentLines();
                    if (ownerParentLines2 != null) {
                        alignmentNode = ownerParentLines2.ownerNode;
                    } else {
                        alignmentNode = null;
                    }
                } else {
                    alignmentNode = null;
                }
            }
        }
        this.ownerNode = alignmentNode;
    }
}
