// Stand-in names: the composer under the Java-visible names of package unnamed (Composer, ComposerState); the host composes with the last of the chain (runtime.ComposerScope).
package unnamed

open class Composer : androidx.compose.runtime.Composer()
open class ComposerState : Composer()
