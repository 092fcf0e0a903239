/*
 * The wardrobe filter selection goes by this name in this package too, and by FilterSelection
 * (the sheets' name), whose sets the picker reads as names, descriptions and tags.
 */
package unnamed

typealias FilterResult = app.telrevel.ui.FilterResult
typealias FilterSelection = app.telrevel.ui.FilterResult

val FilterSelection.names: Set<String> get() = categories
val FilterSelection.descriptions: Set<String> get() = occasions
val FilterSelection.tags: Set<String> get() = seasons
