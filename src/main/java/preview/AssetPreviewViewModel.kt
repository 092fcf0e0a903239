/*
 * The media pager's view model: the picker's (ImagePickerViewModel), whose state it reads.
 */
package preview

typealias AssetPreviewViewModel = unnamed.ImagePickerViewModel
