/*
 * IndexedBase subclass that always passes 0 to its superclass; the int constructor ignores its
 * argument.
 */
package unnamed;

public class ZeroedHolder extends IndexedBase {
    public ZeroedHolder() {
        super(0);
    }

    public ZeroedHolder(int i) {
        super(0);
    }
}
