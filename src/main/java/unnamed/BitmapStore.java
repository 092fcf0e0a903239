/*
 * Interface for a store that accepts Bitmaps, returns them by two ints and a Bitmap.Config, and
 * can clear or trim its memory.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapStore {
    Bitmap get(int i, int i2, Bitmap.Config config);

    Bitmap getDirty(int i, int i2, Bitmap.Config config);

    void put(Bitmap bitmap);

    void clearMemory();

    void trimMemory(int i);
}
