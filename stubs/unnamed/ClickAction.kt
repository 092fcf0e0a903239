// Stand-in names: a no-argument action (Kotlin's Function0) and a one-argument callback (Function1) as the merged click handlers implement them.
package unnamed

interface ClickAction : () -> Any?

interface ClickCallback : () -> Any?

/** A one-argument callback (Kotlin's Function1). */
interface ClickAction2 : (Any?) -> Any?
