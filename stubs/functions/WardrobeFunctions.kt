// Stand-in names: the one-argument callback (Kotlin's Function1) as the wardrobe's Java files of app.telrevel.ui declare it.
package functions

interface ClothSelectCallback : unnamed.ClickAction2

/** A three-argument callback (the wardrobe edit's save: the tag selection, the clothe, its type). */
interface ClothLoadCallback : (Any?, Any?, Any?) -> Any?
