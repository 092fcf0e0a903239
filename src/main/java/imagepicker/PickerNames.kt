/*
 * The asset picker's kinds under the names the editor's picker calls use.
 */
package imagepicker

typealias AssetType = com.calvoza.telrevel.screen.imagepicker.data.AssetType

typealias MediaType = unnamed.MediaType

/** A photo of the picker's pages. */
typealias AssetItem = unnamed.MediaItem
