/*
 * Holds the user's chosen filter values, one set per filter dimension; an empty set means that
 * dimension is unconstrained.
 */
package app.telrevel.ui

data class FilterResult(
    val categories: Set<String> = emptySet(),
    val occasions: Set<String> = emptySet(),
    val seasons: Set<String> = emptySet(),
    val colors: Set<String> = emptySet(),
    val styles: Set<String> = emptySet()
)
