// Stand-in for Navigation's named argument and its builder (Navigation is not on Maven Central).
package androidx.navigation

class NavArgument

class NavArgumentBuilder { fun build() = NavArgument() }

class NamedNavArgument(val name: String, val argument: NavArgument)
