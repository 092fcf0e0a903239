/*
 * Content that reloads itself on request (ActionLambda kind 25).
 */
package content

interface Refreshable {
    suspend fun refresh()
}
