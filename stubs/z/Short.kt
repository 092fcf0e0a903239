// Stand-in name: the box measure policy (p_2.e) as the editor files reach it.
package z

object p_2 {
    @JvmStatic fun e(alignment: Any?, propagateMinConstraints: Boolean) = unnamed.BoxPolicies.measurePolicy(alignment, propagateMinConstraints)
}

/** The scaffold's content padding. */
typealias d0_2 = androidx.compose.foundation.layout.PaddingValues
