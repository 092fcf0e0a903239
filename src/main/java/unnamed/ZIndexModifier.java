/*
 * Measures its child with the incoming constraints unchanged and reports the child's own width and
 * height. Placement is left to a PlacementBlock that holds the placeable and this node; toString
 * prints zIndex.
 */
package unnamed;

public final class ZIndexModifier extends LayoutModifierNode implements MeasureModifier {
    public float zIndex;

    @Override
    public final MeasureResult measure(MeasureScope scope, MeasureResultHolder holder, long constraints) {
        final Placeable placeable = holder.measure (constraints);
        int width = placeable.width;
        int height = placeable.height;
        PlacementBlock placementBlock = new PlacementBlock (22, placeable, this);
        return scope.layout (width, height, AlignmentLinesDefaults.EMPTY_MAP, placementBlock);
    }

    @Override
    public final String toString () {
        return StringFormat.appendFloat(new StringBuilder("ZIndexModifier(zIndex="), this.zIndex, ')');
    }
}
