/*
 * Holds the lookahead-pass measurement and position of a node coordinator and exposes them through
 * the LayoutNodeWrapper and MeasureResultHolder contracts. Density, layout direction and parent
 * data are read from the wrapped NodeCoordinator, and parent and child placeables are found
 * through that coordinator's neighbours. setMeasureResult must run before measureResult is read or
 * any placement happens, because the getter throws until a result is stored. Placement runs
 * placeAt, then updatePosition, then applyPlacement, which places the measured children.
 */
package unnamed

abstract class LookaheadPlaceable(
    val wrappedNode: NodeCoordinator
) : LayoutNodeWrapper(), MeasureResultHolder {
    /**
     * Copy of the last measure result's alignment lines. It stays null until some result has
     * lines, and after that it is cleared and refilled rather than replaced.
     */
    var cachedAlignmentLines: LinkedHashMap<AlignmentLine, Int>? = null
    var currentMeasureResult: MeasureResult? = null
    final override var position: IntOffset = IntOffset.Zero
    val lookaheadCoordinates = LookaheadCoordinates(this)
    val cache = LinkedHashMap<Any?, Any?>()

    final override val layoutNode: LayoutNode
        get() = wrappedNode.layoutNode

    final override val measureResult: MeasureResult
        get() = currentMeasureResult
            ?: error("LookaheadDelegate has not been measured yet when measureResult is requested.")

    final override val parentPlaceable: LayoutNodeWrapper?
        get() = wrappedNode.parentCoordinator?.lookaheadPlaceable

    final override fun placeSelf() {
        placeAt(position, 0f, null)
    }

    open fun applyPlacement() {
        measureResult.placeChildren()
    }

    fun updatePosition(position: IntOffset) {
        if (this.position != position) {
            this.position = position
            wrappedNode.layoutNode.layoutDelegate.lookaheadDelegate?.onPositionChanged()
            LayoutNodeWrapper.invalidateParent(wrappedNode)
        }

        // Capture runs on every call, even when the position is unchanged, except while placing
        // only for alignment. It reads measureResult, so it fails if nothing has been measured
        // yet.
        if (!isPlacingForAlignment) {
            capturePlacement(PlacementCapture(measureResult, this))
        }
    }

    fun calculateOffsetTo(ancestor: LookaheadPlaceable, includeMinimumTouchTarget: Boolean): IntOffset {
        var coordinator: LookaheadPlaceable = this
        var offset = IntOffset.Zero
        // The ancestor must lie on the parent chain, or the walk runs out of parents and a !!
        // throws. When includeMinimumTouchTarget is true, the root's own position is left out of
        // the sum.
        while (coordinator != ancestor) {
            if (!coordinator.isRoot || !includeMinimumTouchTarget) {
                offset += coordinator.position
            }
            coordinator = coordinator.wrappedNode.parentCoordinator!!.lookaheadPlaceable!!
        }
        return offset
    }

    fun setMeasureResult(measureResult: MeasureResult?) {
        if (measureResult != null) {
            setMeasuredSize(IntSize(measureResult.width, measureResult.height))
        } else {
            setMeasuredSize(IntSize.Zero)
        }
        if (currentMeasureResult != measureResult && measureResult != null) {
            val oldLines: Map<AlignmentLine, Int>? = cachedAlignmentLines
            // Listeners are told only when the lines differ and at least one side is non-empty.
            // For example, cache {A=10} with new {} notifies and empties the cache, while cache
            // null with new {} does nothing.
            if ((!oldLines.isNullOrEmpty() || measureResult.alignmentLines.isNotEmpty()) &&
                measureResult.alignmentLines != cachedAlignmentLines
            ) {
                wrappedNode.layoutNode.layoutDelegate.lookaheadDelegate!!.alignmentLines.onAlignmentsChanged()

                val lines = cachedAlignmentLines
                    ?: LinkedHashMap<AlignmentLine, Int>().also { cachedAlignmentLines = it }
                lines.clear()
                lines.putAll(measureResult.alignmentLines)
            }
        }
        currentMeasureResult = measureResult
    }

    final override val fontScale: Float
        get() = wrappedNode.fontScale

    final override val isLookahead: Boolean
        get() = true

    final override val density: Float
        get() = wrappedNode.density

    final override val layoutDirection: LayoutDirection
        get() = wrappedNode.layoutNode.layoutDirection

    final override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
        updatePosition(position)
        // A shallow placement records the new position but does not place children.
        if (isShallowPlacing) {
            return
        }
        applyPlacement()
    }

    final override val childPlaceable: LayoutNodeWrapper?
        get() = wrappedNode.childCoordinator?.lookaheadPlaceable

    final override val parentData: Any?
        get() = wrappedNode.parentData

    final override val coordinates: PlacedCoordinates
        get() = lookaheadCoordinates

    final override val hasMeasureResult: Boolean
        get() = currentMeasureResult != null
}
