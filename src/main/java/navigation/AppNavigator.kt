/*
 * The app's navigator as the editor reads it from the composition; it shows dialogs (ActionLambda kind 10).
 */
package navigation

import androidx.compose.runtime.staticCompositionLocalOf

interface AppNavigator : dialog.DialogController

val LocalNavigator = staticCompositionLocalOf<AppNavigator?> { null }
