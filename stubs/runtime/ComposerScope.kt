// Stand-in name: the composer as the Java files of app.telrevel.ui cast to it (the host composes with one).
package runtime

open class ComposerScope : unnamed.ComposerState() {
    fun canSkip(): Boolean = false
}
