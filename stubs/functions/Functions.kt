// Stand-in names: the composable-lambda interfaces as the Java files of app.telrevel.ui implement them.
package functions

/** A no-argument action or composable thunk. */
interface ComposeThunk : () -> Any?

/** A two-argument composable lambda: (composer, changed) or (value, value). */
interface ComposeLambda2 {
    fun render(first: Any?, second: Any?): Any?
}
