/*
 * Builds the album list for a media picker from the device's MediaStore. loadAlbums picks a
 * content URI by media type, queries id, bucket name and date newest first, and maps the rows to
 * media items. It then groups them by trimmed bucket name, sorts the groups and adds one extra
 * "all" entry whose count is the sum of every album. observeAlbums wraps that loading in a flow
 * for a given name and media type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.calvoza.telrevel.virtualtryon.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MediaAlbumRepository {

    public static final String[] PROJECTION_BASIC = {
            "_id", "_display_name", "datetaken",
    };
    public static final String[] PROJECTION_WITH_DURATION = {
            "_id", "_display_name", "datetaken",
            "duration",
    };
    public static final String[] PROJECTION_WITH_MEDIA_TYPE = {
            "_id", "_display_name", "datetaken",
            "duration", "media_type",
    };
    /**
     * loadAlbums reads the id, bucket and date column indexes as positions 0, 1 and 2 of this
     * array, so the order of these names must not change.
     */
    public static final String[] PROJECTION_BUCKET = {
            "_id", "bucket_display_name", "date_added",
    };

    public final Context context;

    public MediaAlbumRepository(Context context) {
        this.context = context;
    }

    /**
     * Runs a blocking query on the calling thread. It returns null, after reporting, for an
     * unknown media type ordinal; otherwise it returns the sorted non-empty albums plus the "all"
     * entry.
     */
    public final List loadAlbums(MediaType mediaType) throws IOException {
        Cursor cursor;
        Context context = this.context;
        Uri contentUri;
        int orZero;
        String[] strArr;
        List arrayList;
        Uri uri = null;
        String str;
        orZero = mediaType.ordinal();
        if (orZero != 0) {
            if (orZero != 1) {
                if (orZero == 2) {
                    contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                } else {
                    ErrorReporter.reportUnexpected();
                    return null;
                }
            } else {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
        } else {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        strArr = PROJECTION_BUCKET;
        // The combined type queries the Files table, which holds every media kind, so it must keep
        // only image and video rows and skip zero-size files. The other types exclude the MIME
        // type MimeTypeMap gives for "tiff".
        if (mediaType == MediaType.PHOTO_AND_VIDEO) {
            cursor = context.getContentResolver().query(contentUri, strArr,
                    "_size > 0 AND media_type IN (?, ?)", new String[]{
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                    }, "date_added DESC", null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            str = "tiff";
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(str);
            cursor = context.getContentResolver().query(contentUri, strArr,
                    "_size > 0 AND mime_type != ?", new String[]{
                            mimeType != null ? mimeType : ""
                    }, "date_added DESC", null);
        } else {
            // Below API 29 the query has no _size filter, so zero-size files can still appear as
            // items.
            ContentResolver contentResolver = context.getContentResolver();
            str = "tiff";
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(str);
            cursor = contentResolver.query(contentUri, strArr, "mime_type != ?", new String[]{
                    mimeType != null ? mimeType : ""
            }, "date_added DESC", null);
        }
        // A null cursor falls through to an empty album list, and the "all" entry is then built
        // with a null uri and a count of 0.
        if (cursor != null) {
            try {
                int idIndex = cursor.getColumnIndexOrThrow(strArr[0]);
                int bucketIndex = cursor.getColumnIndexOrThrow(strArr[1]);
                int dateIndex = cursor.getColumnIndexOrThrow(strArr[2]);
                // Walks the cursor row by row and maps each row to a media item
                CursorMoveFunction moveFunction = new CursorMoveFunction(cursor, 2);
                GeneratedSequence sequence = new GeneratedSequence(moveFunction, new NextValueFunction(14, moveFunction));
                SingleUseSequence rows = new SingleUseSequence(sequence);
                AlbumFlow rowMapper = new AlbumFlow(idIndex, contentUri, bucketIndex, dateIndex);
                Iterable items = (Iterable) FlowUtils.toList(new MediaItemFlow(rows, rowMapper, 1));
                // Group the items by their trimmed bucket name, keeping query order
                Map<String, List<Object>> linkedHashMap2 = new LinkedHashMap<>();
                for (Object mediaItem : items) {
                    str = StringUtils.trim(((MediaItem) mediaItem).bucketName).toString();
                    List<Object> group = linkedHashMap2.get(str);
                    if (group == null) {
                        group = new ArrayList<>();
                        linkedHashMap2.put(str, group);
                    }
                    group.add(mediaItem);
                }
                ArrayList arrayList2 = new ArrayList(linkedHashMap2.size());
                for (Map.Entry<String, List<Object>> entry : linkedHashMap2.entrySet()) {
                    str = (String) entry.getKey();
                    CharSequence charSequence = (CharSequence) entry.getKey();
                    // Media with a blank bucket name end up under the one empty key, and that
                    // group is shown with the storage section label. Its key stays empty.
                    if (charSequence.length() == 0) {
                        String string2 = context.getString(R.string.image_picker_section_storage);
                        charSequence = string2;
                    }
                    // The first item in query order is the newest by date_added, so its uri serves
                    // as the album cover.
                    MediaItem firstItem = (MediaItem) CollectionUtils.firstOrNull((List) entry.getValue());
                    arrayList2.add(new PortraitItem(str, charSequence.toString(),
                            firstItem != null ? firstItem.uri : null, ((Collection) entry.getValue()).size()));
                }
                Iterable sorted = (Iterable) CollectionUtils.sortedWith(new CorrectingSlider2(6), arrayList2);
                ArrayList nonEmpty = new ArrayList();
                for (Object next : sorted) {
                    if (((PortraitItem) next).count > 0) {
                        nonEmpty.add(next);
                    }
                }
                arrayList = CollectionUtils.copyToList(nonEmpty);
            } catch (Throwable th) {
                // Closes the cursor with the pending throwable so that a failure on close cannot
                // hide the original error, then rethrows it. The success path closes the cursor
                // separately below.
                try {
                    throw th;
                } finally {
                    CloseableUtils.closeFinally(cursor, th);
                }
            }
            cursor.close();
        } else {
            arrayList = EmptyListHolder.INSTANCE;
        }
        String string3;
        orZero = mediaType.ordinal();
        if (orZero != 0) {
            if (orZero == 1) {
                string3 = context.getString(R.string.video_picker_section_all);
            } else if (orZero == 2) {
                string3 = context.getString(R.string.image_picker_section_all_photos);
            } else {
                ErrorReporter.reportUnexpected();
                return null;
            }
        } else {
            string3 = context.getString(R.string.image_picker_section_all_photos);
        }
        // The cover of the "all" entry comes from the first album after sorting, not from the
        // newest item overall.
        PortraitItem firstAlbum = (PortraitItem) CollectionUtils.firstOrNull((List) arrayList);
        if (firstAlbum != null) {
            uri = firstAlbum.uri;
        }
        // For example, albums with counts 3 and 5 give the "all" entry a count of 8.
        int total = 0;
        for (Object next : (Iterable) arrayList) {
            total += ((PortraitItem) next).count;
        }
        // Prepend-style "all" entry covering every album, keyed "-1000L"
        return CollectionUtils.plus(arrayList,
                (Collection) ListExt.listOf(new PortraitItem("-1000L", string3, uri, total)));
    }

    /**
     * Both arguments are null-checked up front through getClass, so a null name or media type
     * throws at once rather than when the flow runs.
     */
    public final FlowSource observeAlbums(String name, MediaType mediaType) {
        name.getClass();
        mediaType.getClass();
        return new ChannelFlowWrapper(new FlowBuilder(new LoadAlbumsLambda(this, name, mediaType, 5), null), new PagingConfigType(15)).flow;
    }
}
