// Stand-in for the image loader's (Coil, not served) requested size.
package coil.size

class Size(@JvmField val width: Int, @JvmField val height: Int)
