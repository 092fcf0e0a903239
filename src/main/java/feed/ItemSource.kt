/*
 * A list that loads its next items on request (ActionLambda kind 14).
 */
package feed

interface ItemSource {
    suspend fun loadMore()
}
