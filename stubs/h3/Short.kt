// Stand-in name: the key-hash updater (a_2.n) as the editor files reach it.
package h3

object a_2 {
    @JvmStatic fun n(hash: Int, composer: androidx.compose.runtime.Composer, value: Int, setter: Any?) =
        unnamed.CompositeKeyHashes.update(hash, composer, value, setter)
}
