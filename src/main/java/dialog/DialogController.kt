/*
 * Shows a dialog whose content is the given callback holder (ActionLambda kind 10).
 */
package dialog

interface DialogController {
    fun show(content: Any?, dismissOnBack: Boolean)
}
