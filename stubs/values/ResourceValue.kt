// Stand-in: a library's value that kind 19 of ActionLambda pairs with a key.
package values

data class ResourceValue(val value: Any?)
