/*
 * Represents a drag in progress as a DragState carrying one float progress value, with value-based
 * equality, hashing and text form.
 */
package app.telrevel.ui;

public final class Dragging extends DragState {
    public final float progress;

    public Dragging(float f) {
        this.progress = f;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Dragging)) {
            return false;
        }
        Dragging other = (Dragging) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps equals consistent with Float.hashCode.
        return Float.compare(this.progress, other.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Dragging(progress=" + this.progress + ")";
    }
}
