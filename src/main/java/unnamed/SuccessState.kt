/*
 * Holds the asset picker's success result for one asset: equality needs an equal `assetId` and the same
 * `objectType`. That type has ordinals, so identity comparison suffices, and `hashCode` combines
 * the same two fields, so equal results hash alike.
 */
package unnamed

class SuccessState(val assetId: String, val objectType: AssetObjectType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessState) {
            return false
        }
        if (assetId != other.assetId) {
            return false
        }
        return objectType === other.objectType
    }

    override fun hashCode(): Int {
        val result = assetId.hashCode() * 31
        return objectType.hashCode() + result
    }

    override fun toString(): String {
        return "Success(assetId=$assetId, objectType=$objectType)"
    }
}
