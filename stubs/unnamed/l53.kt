// Stand-in name for protobuf-lite's Internal.EnumLite (an enum with a wire number).
package unnamed

interface l53 {
    fun getNumber(): Int
}
