/*
 * Draws a background behind a node's content: a tint color and an optional brush fill, both shaped
 * by state, then the content itself. The rectangle shape is drawn directly. Any other shape builds
 * an outline through OutlineBuilder under read observation and caches it, keyed by canvas size,
 * layout direction and shape. onReset clears that cache and requests a redraw.
 */
package unnamed

class PainterModifierNode : ModifierNodeBase(), DrawNode, ObserverNode {
    var tint: Long = 0L
    var painter: BrushValue? = null
    var alpha: Float = 0.0f
    var state: ShapeValue? = null
    private var cachedSize: Long = 0L
    private var cachedLayoutDirection: LayoutDir? = null
    private var cachedPainterState: OutlineValue? = null
    private var cachedState: ShapeValue? = null

    override fun onReset() {
        // This clears the cache keys and stores a fixed constant as cachedSize; with
        // cachedLayoutDirection null, the identity check in draw fails for any real layout
        // direction, so the next non-rectangle draw rebuilds the outline.
        cachedSize = 9205357640488583168L
        cachedLayoutDirection = null
        cachedPainterState = null
        cachedState = null
        NodeInvalidation.invalidateDraw(this)
    }

    override fun draw(pc: NodeDrawScope) {
        val canvas = pc.canvasScope
        if (this.state === GeometryDefaults.rectangle) {
            // The tint is skipped when it equals ColorValue.unspecified, and the brush, if any, is
            // drawn over it with alpha.
            if (!ColorComparisons.areEqual(this.tint, ColorValue.unspecified)) {
                CanvasScope.drawRectWithColor(pc, this.tint, 0L, 0.0f, 0, 126)
            }
            val brush = this.painter
            if (brush != null) {
                CanvasScope.drawRectWithBrush(pc, brush, 0L, 0L, this.alpha, null, 0, 118)
            }
        } else {
            val outlineRef = ValueRef()
            // The cached outline is reused only when all three keys match; for example, a resize
            // from 100x40 to 120x40 changes canvas.size(), so OutlineBuilder runs again and its
            // reads are observed for later invalidation.
            if (SizeComparisons.areEqual(canvas.size(), this.cachedSize) &&
                pc.layoutDirection === this.cachedLayoutDirection &&
                this.cachedState == this.state
            ) {
                val cached = this.cachedPainterState
                outlineRef.value = cached!!
            } else {
                ReadObserver.observeReads(this, OutlineBuilder(outlineRef, this, pc, 0))
            }
            // The keys are refreshed after every non-rectangle draw, so the next frame compares
            // against this one.
            this.cachedPainterState = outlineRef.value as OutlineValue?
            this.cachedSize = canvas.size()
            this.cachedLayoutDirection = pc.layoutDirection
            this.cachedState = this.state
            val outline = outlineRef.value!! as OutlineValue
            if (!ColorComparisons.areEqual(this.tint, ColorValue.unspecified)) {
                SharedFunctions.drawOutline(pc, outline, this.tint)
            }
            val brush = this.painter
            if (brush != null) {
                val alpha = this.alpha
                val fill = DrawStyles.fill
                if (outline is RectangleOutline) {
                    val rect = outline.rect
                    pc.drawRect(
                        brush,
                        Offsets.of(rect.left, rect.top),
                        GeometryDefaults.size(rect.width(), rect.height()),
                        alpha, fill, 3,
                    )
                } else {
                    val path: PathValue?
                    if (outline is RoundedOutline) {
                        path = outline.path
                        if (path == null) {
                            val roundRect = outline.roundRect
                            // When the rounded outline has no path, all corners are drawn with the
                            // x component of the top-left radius, used for both x and y.
                            val radius = CornerRadiusValues.x(roundRect.topLeftRadius)
                            pc.drawRoundRect(
                                brush,
                                Offsets.of(roundRect.left, roundRect.top),
                                GeometryDefaults.size(roundRect.width(), roundRect.height()),
                                CornerRadii.of(radius, radius),
                                alpha, fill,
                            )
                        } else {
                            pc.drawPath(path, brush, alpha, fill, 3)
                        }
                    } else {
                        if (outline !is GenericOutline) {
                            Errors.noWhenBranchMatched()
                            return
                        }
                        path = outline.path
                        pc.drawPath(path, brush, alpha, fill, 3)
                    }
                }
            }
        }
        // Content is drawn last on every path that reaches here, so it appears above the tint and
        // the brush.
        pc.drawContent()
    }
}
