/*
 * One crop option offered for a clothe image.
 */
package unnamed

class CropItem
