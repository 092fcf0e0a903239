/*
 * What the pickers hand to their callbacks: a wardrobe clothe (ActionLambda kind 20) and a picked
 * image (kind 21).
 */
package picker

import android.net.Uri
import com.calvoza.telrevel.data.model.Clothe

data class WardrobeItem(val clothe: Clothe)

data class ImagePick(val uri: Uri)
