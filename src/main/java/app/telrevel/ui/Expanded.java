/*
 * Represents the expanded DragState as a field-less singleton whose equality and hash treat every
 * Expanded instance alike.
 */
package app.telrevel.ui;

public final class Expanded extends DragState {

    /** static singleton expanded state */
    public static final Expanded instance = new Expanded();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Expanded)) {
            return false;
        }
        // With no fields to compare, any Expanded matches, which agrees with the fixed hashCode
        // below.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1714703641;
    }

    @Override
    public final String toString() {
        return "Expanded";
    }
}
