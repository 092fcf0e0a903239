/*
 * Replaces the composition range with the text, or the selection range if there is no composition
 * (compositionStart is -1). When the text is not empty, it marks the inserted text as the new
 * composition. It then places a collapsed cursor relative to the current cursor. A positive
 * newCursorPosition counts past the end and zero or less counts back from the start. The result is
 * clamped to the buffer's bounds.
 */
package unnamed

/**
 * Command to replace the composing text (or the selection when there is no composition) with the
 * given text, and set the cursor.
 *
 * @param text The text to insert as the composing text.
 * @param newCursorPosition The new cursor position relative to the inserted text.
 */
class SetComposingTextCommand(
    text: String,
    val newCursorPosition: Int
) : EditOperation {
    val composingText = RichText(6, text, null)

    override fun applyTo(buffer: EditBuffer) {
        val text = composingText.text
        if (buffer.compositionStart != -1) {
            val textStart = buffer.compositionStart
            buffer.replace(
                textStart, buffer.compositionEnd,
                text
            )

            if (text.isNotEmpty()) {
                buffer.setComposition(textStart, textStart + text.length)
            }
        } else {
            val textStart = buffer.selectionStart
            buffer.replace(
                textStart, buffer.selectionEnd,
                text
            )

            if (text.isNotEmpty()) {
                buffer.setComposition(textStart, textStart + text.length)
            }
        }

        val selectionStart = buffer.selectionStart
        val selectionEnd = buffer.selectionEnd

        // -1 when the selection is not collapsed.
        val cursorIndex = if (selectionStart == selectionEnd) {
            selectionEnd
        } else {
            -1
        }

        // Example: cursor 8 after inserting "abc" at 5. A value of 1 gives 8, and 0 gives 8 + 0 -
        // 3 = 5.
        val newCursorOffset = if (newCursorPosition > 0) {
            cursorIndex + newCursorPosition - 1
        } else {
            cursorIndex + newCursorPosition - text.length
        }

        val newCursorPosition =
            newCursorOffset.coerceIn(0, buffer.storage.length)
        buffer.setSelection(newCursorPosition, newCursorPosition)
    }

    /**
     * Equality and the hash use only the text and newCursorPosition, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        return composingText.text == other.composingText.text &&
                newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int {
        var result = composingText.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String =
        "SetComposingTextCommand(text='${composingText.text}', newCursorPosition=$newCursorPosition)"
}
