// Stand-in names: the composer (p_2) and the node updater (d_2.T) as the editor files reach them.
package O

typealias p_2 = androidx.compose.runtime.Composer

object d_2 {
    @JvmStatic fun T(composer: p_2, value: Any?, setter: Any?) = unnamed.NodeUpdater.update(composer, setter, value)
}

/** The empty-slot marker. */
object l_2 { @JvmField val a: Any = unnamed.nt0.a }
