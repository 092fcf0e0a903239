/*
 * Wraps a source stream so that, once mark is called, reads and skips cannot go past the mark's
 * read limit. After that point the stream reports end of data until reset is called.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {

    // Integer.MIN_VALUE while no mark is set; otherwise the bytes left before the mark's read limit
    public int remaining = Integer.MIN_VALUE;

    public LimitedInputStream(SourceInputStream in) {
        super(in);
    }

    @Override
    public final int available() throws IOException {
        int i = this.remaining;
        if (i == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(i, super.available());
    }

    /**
     * Returns -1 when the limit is used up. Otherwise it returns the request capped to the bytes
     * left, or the request unchanged when no mark is set. For example, after mark(10) and 4
     * single-byte reads, a request for 100 returns 6.
     */
    public final long clampRequest(long request) {
        long size = request;
        int i = this.remaining;
        if (i == 0) {
            size = -1;
        } else if (i != Integer.MIN_VALUE) {
            if (request > ((long) i)) {
                size = (long) i;
            }
        }
        return size;
    }

    /**
     * A -1 count means the wrapped stream hit end of data. It is ignored so the count is not
     * raised by one.
     */
    public final void consumeBytes(long bytes) {
        int i = this.remaining;
        if (!(i == Integer.MIN_VALUE || bytes == -1)) {
            this.remaining = (int) (((long) i) - bytes);
        }
    }

    @Override
    public final synchronized void mark(int i) {
        super.mark(i);
        this.remaining = i;
    }

    @Override
    public final int read() throws IOException {
        if (clampRequest(1) == -1) {
            return -1;
        }
        int read = super.read();
        consumeBytes(1);
        return read;
    }

    @Override
    public final int read(byte[] bArr, int offset, int endIndex) throws IOException {
        // The third parameter is used as a byte count, not an end position. It is clamped before
        // the wrapped read so the read cannot cross the limit.
        int clampRequest = (int) clampRequest((long) endIndex);
        if (clampRequest == -1) {
            return -1;
        }
        int read = super.read(bArr, offset, clampRequest);
        consumeBytes((long) read);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        // Clears the limit, so reads after reset are bounded only by the wrapped stream until mark
        // is called again.
        this.remaining = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long j) throws IOException {
        j = clampRequest(j);
        if (j == -1) {
            // When the limit is used up, skip reports 0 bytes skipped rather than -1, matching the
            // InputStream contract for skip.
            return 0;
        }
        j = super.skip(j);
        consumeBytes(j);
        return j;
    }
}
