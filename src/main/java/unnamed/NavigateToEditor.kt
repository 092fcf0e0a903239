/*
 * Navigation event carrying a portrait id and an optional cloth id.
 */
package unnamed

data class NavigateToEditor(val portraitId: String, val clothId: String?) : NavigationEvent()
