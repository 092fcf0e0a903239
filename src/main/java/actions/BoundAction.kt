/*
 * The editor's bound click actions are ActionLambda.
 */
package actions

typealias BoundAction = app.telrevel.actions.ActionLambda
