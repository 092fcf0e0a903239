/*
 * Holds a fixed selection of tracks from a FormatGroup. The constructor copies the chosen Formats,
 * sorts them with KindComparator(2), and records in indices where each sorted Format sits in the
 * group. Sorted position 0 is always the selected track, and length and indexOf work on the sorted
 * order. Equality and hashing depend only on the group and indices. The playback callbacks,
 * enable, disable and setSpeed keep no state and do nothing.
 */
package unnamed;

import androidx.media3.common.Format;

import java.util.ArrayList;
import java.util.Arrays;

public final class SortedTrackSelection implements TrackSelectionSpec {
    public int hashCodeCache;
    public final int trackIndex;
    public final FormatGroup trackGroup;
    public final int trackCount;
    public final Format[] formats;
    public final int[] indices;

    public SortedTrackSelection(int i, FormatGroup group, int[] tracks) {
        this.trackIndex = i;
        // Needs at least one track, and each entry must be a valid position in the group's
        // formats.
        StateChecks.check(tracks.length > 0);
        group.getClass();
        Format[] groupFormats = group.formats;
        this.trackGroup = group;
        this.trackCount = tracks.length;
        this.formats = new Format[this.trackCount];
        for (int k = 0; k < tracks.length; k++) {
            this.formats[k] = groupFormats[tracks[k]];
        }
        Arrays.sort(this.formats, new KindComparator(2));
        // Map each sorted format back to its position in the group (by identity).
        this.indices = new int[this.trackCount];
        for (int k = 0; k < this.trackCount; k++) {
            Format format = this.formats[k];
            int index = -1;
            for (int j = 0; j < groupFormats.length; j++) {
                // This is a reference comparison, so the index found is the first slot holding
                // that exact Format object; a duplicate in tracks yields the same index twice.
                if (format == groupFormats[j]) {
                    index = j;
                    break;
                }
            }
            this.indices[k] = index;
        }
        long[] exclusions = new long[this.trackCount];
    }

    /**
     * Sums every estimate, then gives the builder at position i a BandwidthCheckpoint of that sum
     * and the i-th estimate, skipping null entries. For example, estimates {100, 300} with two
     * builders give (400, 100) and (400, 300). The list must not be longer than the array, and
     * every element must be a ListBuilder.
     */
    public static void dispatchBitrateEstimates(ArrayList arrayList, long[] jArr) {
        long j = 0;
        for (int i = 0; i < jArr.length; i++) {
            j += jArr[i];
        }
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            CollectionBuilder builder = (ListBuilder) arrayList.get(i2);
            if (builder != null) {
                builder.add(new BandwidthCheckpoint(j, jArr[i2]));
            }
        }
    }

    private void resetState() {
    }

    private void releaseState() {
    }

    private void applySpeed(float f) {
    }

    @Override
    public final FormatGroup getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final void onResume(boolean z) {
    }

    @Override
    public final Format getFormat(int i) {
        return this.formats[i];
    }

    @Override
    public void onPause() {
        int i = this.trackIndex;
    }

    @Override
    public final int getIndexInTrackGroup(int i) {
        return this.indices[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SortedTrackSelection other = (SortedTrackSelection) obj;
        // indices are compared by content, so two selections of the same tracks from an equal
        // group are equal.
        return this.trackGroup.equals(other.trackGroup) && Arrays.equals(this.indices, other.indices);
    }

    @Override
    public void onResume() {
        int i = this.trackIndex;
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        // The selected track is always the first one after sorting.
        return this.indices[0];
    }

    @Override
    public final Format getSelectedFormat() {
        return this.formats[0];
    }

    @Override
    public final int hashCode() {
        // Zero marks the cache as empty, so a hash that works out to 0 is recomputed on every
        // call.
        int i = this.hashCodeCache;
        if (i != 0) {
            return i;
        }
        // The group enters the hash through its own hashCode, matching equals.
        int hash = Arrays.hashCode(this.indices) + (this.trackGroup.hashCode() * 31);
        this.hashCodeCache = hash;
        return hash;
    }

    @Override
    public void onPlayStart(float f) {
        int i = this.trackIndex;
    }

    @Override
    public final int indexOf(int i) {
        // Linear scan that returns -1 when the given group position was not selected.
        for (int i2 = 0; i2 < this.trackCount; i2++) {
            if (this.indices[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final int length() {
        return this.indices.length;
    }

    public final void enable() {
    }

    public final void disable() {
    }

    public final void setSpeed(float f) {
    }
}
