/*
 * Builds an ExtrasMap filled by putAll from another map's entries; the int constructor ignores its
 * argument and copies EmptyExtras.INSTANCE.
 */
package unnamed;

public final class CopiedMap extends ExtrasMap {
    public CopiedMap(int i) {
        this(EmptyExtras.INSTANCE);
    }

    public CopiedMap(ExtrasMap source) {
        super();
        source.getClass();
        this.entries.putAll(source.entries);
    }
}
