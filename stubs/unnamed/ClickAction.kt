// Stand-in names: a no-argument action (Kotlin's Function0), a one-argument callback (Function1), a four-argument function and the lambda base (Kotlin's Lambda) as the merged click handlers implement them.
package unnamed

interface ClickAction : () -> Any?

interface ClickCallback : () -> Any?

/** A one-argument callback (Kotlin's Function1). */
interface ClickAction2 : (Any?) -> Any?

/** A no-argument action (Kotlin's Function0). */
interface NoArgAction : () -> Any?

/** A four-argument function (Kotlin's Function4). */
interface QuadFunction : (Any?, Any?, Any?, Any?) -> Any?

/** Kotlin's compiled lambda base, with its arity. */
abstract class ComposableLambdaBase(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)
