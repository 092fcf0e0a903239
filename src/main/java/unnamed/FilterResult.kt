/*
 * The wardrobe filter selection goes by this name in this package too.
 */
package unnamed

typealias FilterResult = app.telrevel.ui.FilterResult
