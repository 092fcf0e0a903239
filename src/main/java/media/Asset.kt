/*
 * A device photo or video as the media pager (AssetGridScreen) shows it: its MediaStore id, content
 * uri and media kind.
 */
package media

import android.net.Uri

data class Asset(val id: Long, val uri: Uri, val type: MediaType)
