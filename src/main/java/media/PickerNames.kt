/*
 * The asset picker's kinds under the names the editor's picker calls use.
 */
package media

typealias AssetType = com.calvoza.telrevel.screen.imagepicker.data.AssetType

typealias MediaType = unnamed.MediaType
