// Stand-in names: the one-argument callback (Kotlin's Function1) as the wardrobe's Java files of app.telrevel.ui declare it.
package functions

interface ClothSelectCallback : unnamed.ClickAction2
