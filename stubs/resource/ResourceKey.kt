// Stand-in: a library's key that kind 19 of ActionLambda pairs with a value.
package resource

data class ResourceKey(val name: String)
