// Stand-in: the text-input toolkit's edit buffer, edit command and annotated text under the names that SetComposingTextCommand calls.
package unnamed

/** A text with its spans; the mask says which arguments were left at their defaults. */
class RichText(val mask: Int, val text: String, val spans: List<Any>?)

/** One edit that an input method sends. */
interface EditOperation {
    fun applyTo(buffer: EditBuffer)
}

/** The text being edited, with its selection and composition (-1 when there is none). */
class EditBuffer(text: String) {
    val storage = StringBuilder(text)
    var selectionStart = text.length
        private set
    var selectionEnd = text.length
        private set
    var compositionStart = -1
        private set
    var compositionEnd = -1
        private set

    /** Replaces a range; the cursor goes after the new text and the composition ends. */
    fun replace(start: Int, end: Int, text: String) {
        storage.replace(start, end, text)
        setSelection(start + text.length, start + text.length)
        compositionStart = -1
        compositionEnd = -1
    }

    fun setComposition(start: Int, end: Int) {
        compositionStart = start
        compositionEnd = end
    }

    fun setSelection(start: Int, end: Int) {
        selectionStart = start
        selectionEnd = end
    }
}
