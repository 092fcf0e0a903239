/*
 * Plain mutable holder for an untyped item list, a change listener and a value.
 */
package unnamed;

import java.util.ArrayList;

public final class StateHolder {
    public ArrayList items;
    public ChangeListener listener;
    public Object value;
}
