// Stand-in name: the composable-lambda holder as the Java files of app.telrevel.ui call it (the lambda itself serves).
package lambdas

object ComposableLambdas { @JvmStatic fun <T> remember(key: Int, block: T, composer: androidx.compose.runtime.Composer): T = block }
