/*
 * Keys an image load by loader instance, request, and a delegate that decides request equality.
 * `equals` needs the same loader, equal delegates, and requests the delegate judges equal.
 * `hashCode` folds in the delegate's `hashOf(request)`, so inputs the delegate treats as equal
 * hash alike.
 */
package unnamed

class ImageLoadInput(
    val imageLoader: ImageLoader,
    val request: ImageRequest,
    val modelEqualityDelegate: ModelEqualityDelegate,
) {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is ImageLoadInput) {
                if (imageLoader === other.imageLoader) {
                    val otherDelegate = other.modelEqualityDelegate
                    val delegate = modelEqualityDelegate
                    if (delegate == otherDelegate && delegate.areEqual(request, other.request)) {
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = imageLoader.hashCode() * 31
        val delegate = modelEqualityDelegate
        val combined = (delegate.hashCode() + result) * 31
        return delegate.hashOf(request) + combined
    }

    override fun toString(): String {
        return "Input(imageLoader=$imageLoader, request=$request, modelEqualityDelegate=$modelEqualityDelegate)"
    }
}
