// Stand-in for Material icons: each is a named vector (its name serves as the content description when none is given).
package androidx.compose.material.icons


object Icons {
    object Filled
    object Outlined
    val Default = Filled
}
