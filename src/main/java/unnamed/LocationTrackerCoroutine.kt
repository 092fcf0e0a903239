/*
 * Recognises a multi-pointer transform gesture by waiting for the first down and then reading
 * main-pass events in a loop. Each event yields a zoom ratio from centroid sizes, a weighted
 * rotation delta and a pan from centroid movement. Until touch slop is passed these are only
 * accumulated and turned into pixel distances to test against the slop; from then on each event's
 * own deltas go to the tracker and moved pointers are consumed. The loop returns once a change
 * arrives already consumed or no pointer is pressed.
 */
package unnamed

import kotlin.math.abs

/**
 * Detects pan, zoom and rotation from pointer events and reports every change
 * to [tracker] once the touch slop has been passed.
 */
class LocationTrackerCoroutine(
    private val tracker: TransformCallback
) : suspend (GestureScope) -> Unit {

    override suspend fun invoke(scope: GestureScope) {
        // Accumulators that are used only to decide when the slop is crossed; they are never
        // reported.
        var rotation = 0f
        var zoom = 1f
        var pan = 0L
        var pastTouchSlop = false
        val maxDragPx = scope.viewConfig().touchSlop()
        var lockedToPanZoom = false
        DownDetector.awaitFirstDown(scope)

        while (true) {
            val driver = scope.awaitEvent(EventPass.Main)
            val collector = driver.changes
            // A change consumed by another handler counts as cancellation: the event is skipped
            // and the loop exits below.
            val canceled = collector.any { it.isConsumed() }
            if (!canceled) {
                val currentSize = GestureMath.centroidSize(driver, true)
                val previousSize = GestureMath.centroidSize(driver, false)
                // Example: sizes 120 now and 100 before give 1.2; a zero size on either side, as
                // with a single pointer, gives a neutral 1.
                val scaleRatio = if (currentSize == 0f || previousSize == 0f) 1f else currentSize / previousSize
                val activeCount = collector.count { it.previousPressed && it.pressed }
                // Rotation needs at least two pointers pressed in both the previous and current
                // frame.
                var rotationChange = if (activeCount < 2) 0f else {
                    val centroid = GestureMath.centroid(driver, true)
                    val previousCentroid = GestureMath.centroid(driver, false)
                    var weightSum = 0f
                    var angleDeltaSum = 0f
                    for (pointer in collector) {
                        if (pointer.pressed && pointer.previousPressed) {
                            val position = pointer.position
                            val previousOffset = PackedOffset.minus(pointer.previousPosition, previousCentroid)
                            val currentOffset = PackedOffset.minus(position, centroid)
                            val previousAngle = GestureMath.angle(previousOffset)
                            var delta = GestureMath.angle(currentOffset) - previousAngle
                            // The weight is about the pointer's mean distance from the centroid,
                            // so pointers far from the centre dominate the average.
                            val weight = PackedOffset.distance(PackedOffset.plus(currentOffset, previousOffset)) / 2f
                            // Wraps the delta into -180..180, so moving from 170 to -170 degrees
                            // counts as +20, not -340.
                            if (delta > 180f) delta -= 360f
                            else if (delta < -180f) delta += 360f
                            angleDeltaSum = delta * weight + angleDeltaSum
                            weightSum += weight
                        }
                    }
                    // A zero total weight means every pointer sits on the centroid, where no angle
                    // can be measured.
                    if (weightSum == 0f) 0f else angleDeltaSum / weightSum
                }
                val targetCentroid = GestureMath.centroid(driver, true)
                // 9205357640488583168L is the packed value of an unspecified offset
                val rawPan = if (PackedOffset.areEqual(targetCentroid, 9205357640488583168L)) {
                    0L
                } else {
                    PackedOffset.minus(targetCentroid, GestureMath.centroid(driver, false))
                }
                if (!pastTouchSlop) {
                    zoom *= scaleRatio
                    rotation += rotationChange
                    pan = PackedOffset.plus(pan, rawPan)
                    val centroidSize = GestureMath.centroidSize(driver, false)
                    // Zoom and rotation are turned into pixels at the centroid radius: zoom 1.1 at
                    // size 100 is 10 px, and 10 degrees at size 100 is an arc of about 17.45 px.
                    val scaleDelta = abs(1f - zoom) * centroidSize
                    val rotationDelta = abs(3.1415927f * rotation * centroidSize / 180f)
                    val panDistance = PackedOffset.distance(pan)
                    if (scaleDelta > maxDragPx || rotationDelta > maxDragPx || panDistance > maxDragPx) {
                        pastTouchSlop = true
                        lockedToPanZoom = false
                    }
                }
                if (pastTouchSlop) {
                    val sessionCentroid = GestureMath.centroid(driver, false)
                    // When locked, rotation is dropped so that only pan and zoom are reported.
                    if (lockedToPanZoom) {
                        rotationChange = 0f
                    }
                    // The tracker is called only when something changed in this event.
                    val shouldInvalidate = rotationChange != 0f ||
                        scaleRatio != 1f ||
                        !PackedOffset.areEqual(rawPan, 0L)
                    if (shouldInvalidate) {
                        val sessionOffset = PackedOffset(sessionCentroid)
                        val panOffset = PackedOffset(rawPan)
                        // Reports this event's deltas, not the totals gathered before the slop was
                        // crossed.
                        tracker.onTransform(sessionOffset, panOffset, scaleRatio, rotationChange)
                    }
                    // Only changes with a non-zero position delta are consumed.
                    for (touch in collector) {
                        if (!PackedOffset.areEqual(TouchChanges.positionChange(touch, false), 0L)) {
                            touch.consume()
                        }
                    }
                }
            }
            // Keep tracking while the gesture is not canceled and a pointer is still down
            if (canceled || collector.none { it.pressed }) {
                return
            }
        }
    }
}
