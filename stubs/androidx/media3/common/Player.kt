// Stand-in for media3's Player constants and MediaItem (media3 is not on Maven Central): the repeat modes and an item for a uri.
package androidx.media3.common

import android.net.Uri

interface Player {
    companion object {
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
    }
}

class MediaItem private constructor(val uri: Uri) {
    companion object { fun fromUri(uri: Uri) = MediaItem(uri) }
}
