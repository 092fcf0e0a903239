/*
 * An item of a catalog sheet (EditorCallback kind 2).
 */
package catalog

data class CatalogItem(val id: String, val url: String)
