/*
 * Detaches its buffer on close by clearing the field. Closing when no buffer is attached only logs
 * a warning, so a second close does not throw.
 */
package unnamed;

import java.io.Closeable;

public final class AttachedBufferCloser implements Closeable {
    public okio.Buffer buffer;

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        if (this.buffer != null) {
            this.buffer = null;
        } else {
            Logger3.warn("not attached to a buffer");
        }
    }
}
