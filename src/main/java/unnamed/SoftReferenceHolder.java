/*
 * Holds one SoftReference in a volatile field, so a replacement reference is seen by other
 * threads; its referent may be cleared by the garbage collector.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftReferenceHolder {
    public volatile SoftReference reference;
}
