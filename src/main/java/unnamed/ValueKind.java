/*
 * Enum of three value kinds, each carrying a fixed number; getNumber returns it, but for
 * UNRECOGNIZED passes a message to ErrorReporter.k and returns 0.
 */
package unnamed;

public enum ValueKind implements l53 {
    STRING(0),
    BOOL(1),
    INT64(2),
    UNRECOGNIZED(-1);

    public final int number;

    ValueKind(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return number;
        }
        ErrorReporter.k("Can't get the number of an unknown enum value.");
        return 0;
    }
}
