// Stand-in names: a no-argument action (Kotlin's Function0) as the merged click handlers implement it.
package unnamed

interface ClickAction : () -> Any?

interface ClickCallback : () -> Any?
