/*
 * Pair of a String key, which the constructor checks for null, and an ItemValue that is not
 * checked.
 */
package unnamed;

public final class KeyedValue {
    public final String key;
    public final ItemValue value;

    public KeyedValue(String key, ItemValue value) {
        key.getClass();
        this.key = key;
        this.value = value;
    }
}
