/*
 * Holds a slide offset and its animation spec, with value equality over both.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;

public final class Slide {
    public final ClickAction2 slideOffset;
    public final AnimationSpec animationSpec;

    public Slide(ClickAction2 slideOffset, AnimationSpec animationSpec) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }

    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise both fields must be equal by their own
        // equals.
        if (this != other) {
            if (!(other instanceof Slide)) {
                return false;
            }

            Slide slide = (Slide) other;
            if (!this.slideOffset.equals(slide.slideOffset)) {
                return false;
            }

            if (!this.animationSpec.equals(slide.animationSpec)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // Combines the same two fields that equals compares, so equal Slides hash alike.
        return this.animationSpec.hashCode() + this.slideOffset.hashCode() * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Slide(slideOffset=");
        builder.append(this.slideOffset);
        builder.append(", animationSpec=");
        builder.append(this.animationSpec);
        builder.append(')');
        return builder.toString();
    }
}
