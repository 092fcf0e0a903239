/*
 * Holds a 128-bit identifier as two signed longs. It orders them as unsigned, prints the usual
 * hyphenated hex form, and serializes only through a proxy object.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {
    public static final Uuid NIL = new Uuid(0L, 0L);
    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    /**
     * Any stream that holds a Uuid directly is rejected; a valid stream holds the proxy made by
     * writeReplace.
     */
    private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    /**
     * Serialization always writes a UuidSerializationProxy carrying both halves instead of this
     * object.
     */
    private final Object writeReplace() {
        UuidSerializationProxy proxy = new UuidSerializationProxy();
        proxy.mostSigBits = this.mostSigBits;
        proxy.leastSigBits = this.leastSigBits;
        return proxy;
    }

    public int compareTo(Object other) {
        Uuid uuid = (Uuid) other;
        // The low halves are compared only when the high halves match, and both comparisons are
        // unsigned. For example, a high half of -1 sorts after 1. A non-Uuid argument fails the
        // cast.
        return uuid.mostSigBits != this.mostSigBits ? Long.compareUnsigned(this.mostSigBits, uuid.mostSigBits) : Long.compareUnsigned(this.leastSigBits, uuid.leastSigBits);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Uuid ? ((Uuid) obj).mostSigBits == this.mostSigBits && ((Uuid) obj).leastSigBits == this.leastSigBits : false;
    }

    public int hashCode() {
        // The XOR folds both halves, so swapping them gives the same hash.
        return Long.hashCode(this.mostSigBits ^ this.leastSigBits);
    }

    @Override
    public String toString() {
        // 8-4-4-4-12 hex layout with '-' (45) separators
        byte[] bytes = new byte[36];
        // The hex runs start at 0, 9, 14, 19 and 24, with hyphens at 8, 13, 18 and 23. That leaves
        // runs of 8, 4, 4, 4 and 12 characters, which fill all 36 bytes.
        TextSizeFactory.writeHex(this.mostSigBits, bytes, 0, 0, 4);
        bytes[8] = (byte) 45;
        TextSizeFactory.writeHex(this.mostSigBits, bytes, 9, 4, 6);
        bytes[13] = (byte) 45;
        TextSizeFactory.writeHex(this.mostSigBits, bytes, 14, 6, 8);
        bytes[18] = (byte) 45;
        TextSizeFactory.writeHex(this.leastSigBits, bytes, 19, 0, 2);
        bytes[23] = (byte) 45;
        TextSizeFactory.writeHex(this.leastSigBits, bytes, 24, 2, 8);
        return new String(bytes, CharsetConstants.charset);
    }

}
