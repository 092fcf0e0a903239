/*
 * Provides preset instances tagged 9 to 13, static helpers that build a message and then throw an
 * exception, and implementations of several interfaces that pick their behaviour by tag. merge
 * either adjusts a selection with default boundaries or moves one handle of the previous
 * selection. getRegistrars forwards to one of three TransportRegistrar calls. onFailure logs to
 * CrashLogger. createSerializers builds a one-element serializer array.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.datatransport.TransportRegistrar
import com.calvoza.telrevel.screen.splash.SplashActivity
import java.io.InvalidObjectException

/**
 * Implements several callback interfaces at once; [tag] selects which behaviour applies.
 */
class TaggedDispatcher(@JvmField val tag: Int) : SelectionAdjuster, SerializerFactory, ComponentCreator, ValueMapper, OnFailureListener {
    /**
     * None of these presets has tag 0, 15 or 16, so merge takes its non-zero branch and
     * getRegistrars falls through to TransportRegistrar.a for all of them.
     */
    companion object {
        @JvmField
        val Nine = TaggedDispatcher(9)
        @JvmField
        val Ten = TaggedDispatcher(10)
        @JvmField
        val Eleven = TaggedDispatcher(11)
        @JvmField
        val Twelve = TaggedDispatcher(12)
        @JvmField
        val Thirteen = TaggedDispatcher(13)

        @JvmStatic
        fun throwIllegalState() {
            throw IllegalStateException()
        }

        @JvmStatic
        fun throwWriteFailed(charCode: Int, index: Int) {
            // The code becomes a character, so charCode 65 at index 3 gives "Failed writing A at
            // index 3".
            val message = "Failed writing " + charCode.toChar() + " at index " + index
            throw ArrayIndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun throwWriteFailedAtLongIndex(charCode: Int, index: Long) {
            throw ArrayIndexOutOfBoundsException("Failed writing " + charCode.toChar() + " at index " + index)
        }

        @JvmStatic
        @Throws(InvalidObjectException::class)
        fun throwInvalidObject(value: Int, prefix: String) {
            // The period is appended after the value, so prefix "Value " with 7 gives "Value 7.".
            throw InvalidObjectException("$prefix$value.")
        }

        @JvmStatic
        fun throwUtf8LengthOverflow(length: Long) {
            val message = "UTF-8 length does not fit in int: $length"
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwIllegalArgument(message: Any) {
            throw IllegalArgumentException(message.toString())
        }

        @JvmStatic
        fun throwNoSuchElementWithMessage(message: String) {
            throw NoSuchElementException(message)
        }

        @JvmStatic
        fun throwIllegalArgumentJoined(prefix: String, first: Int, middle: Any?, second: Int, charCode: Int) {
            // Parts are joined with no separators, so ("x", 1, "-", 2, 65) gives "x1-2A".
            val message = "$prefix$first$middle$second${charCode.toChar()}"
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwIllegalArgumentConcat(prefix: String, first: Any?, second: Any?, third: Any?) {
            throw IllegalArgumentException("$prefix$first$second$third")
        }

        @JvmStatic
        fun throwIndexOutOfBoundsFormatted(format: String, args: Array<Any?>) {
            // String.format uses the default locale, and the array is spread as varargs.
            val message = String.format(format, *args)
            throw ArrayIndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun throwIllegalStateAppended(builder: StringBuilder, value: Any?) {
            // The caller's builder is changed before the throw and keeps the appended text.
            builder.append(value)
            val message = builder.toString()
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun throwIllegalArgumentAppended(builder: StringBuilder, first: Any?, second: Any?) {
            builder.append(first)
            builder.append(second)
            val message = builder.toString()
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwNoSuchElement() {
            throw NoSuchElementException()
        }

        @JvmStatic
        fun throwWriteFailedAt(charCode: Int, index: Int) {
            throw ArrayIndexOutOfBoundsException("Failed writing " + charCode.toChar() + " at index " + index)
        }
    }


    override fun merge(layout: SelectionContext): SelectionRange {
        // Only tag 0 uses the default boundary strategy. Every other tag goes through the
        // anchor-update path.
        return when (tag) {
            0 -> {
                LazyListComposable.adjustWith(layout, DefaultBoundaries.strategy)
            }
            else -> {
                // With no previous selection there are no anchors to move, so the fallback
                // strategy adjusts from scratch.
                val initialSegment = layout.previousSelection as SelectionRange?
                val info = layout.currentInfo as SelectableInfo?
                if (initialSegment == null) {
                    LazyListComposable.adjustWith(layout, FallbackBoundaries.strategy)
                } else {
                    var previousAnchor: SelectionAnchor = initialSegment.end
                    var startAnchor: SelectionAnchor = initialSegment.start
                    val newAnchor: SelectionAnchor
                    val endAnchor: SelectionAnchor
                    // When the start handle moves, the end stays fixed. previousAnchor is
                    // reassigned to the old start, so the check below compares the moved anchor
                    // with its own earlier value.
                    if (layout.isStartHandle) {
                        newAnchor = LazyListComposable.updateAnchor(layout, info, startAnchor)
                        endAnchor = previousAnchor
                        previousAnchor = startAnchor
                        startAnchor = newAnchor
                    } else {
                        newAnchor = LazyListComposable.updateAnchor(layout, info, previousAnchor)
                        endAnchor = newAnchor
                    }
                    // If the moved anchor did not change, the same SelectionRange instance is
                    // returned unchanged.
                    if (newAnchor == previousAnchor) {
                        initialSegment
                    } else {
                        // && binds tighter than ||. State 1 is always crossed. State 3 is crossed
                        // only when the start is past the end: offsets 10 and 4 give true, and 2
                        // and 8 give false.
                        val crossed = layout.crossState() == 1 || layout.crossState() == 3 && startAnchor.offset > endAnchor.offset
                        LazyListComposable.normalize(SelectionRange(startAnchor, endAnchor, crossed), layout)
                    }
                }
            }
        }
    }

    override fun apply(fn: Any): Any? {
        // A non-ValueHolder argument fails the cast with ClassCastException.
        return (fn as ValueHolder).value
    }

    override fun getRegistrars(container: ContextHolder): Any? {
        // Tag 15 uses c and tag 16 uses b. Every other tag uses a.
        return when (tag) {
            15 -> {
                TransportRegistrar.c(container)
            }
            16 -> {
                TransportRegistrar.b(container)
            }
            else -> {
                TransportRegistrar.a(container)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // The value read here is not used.
        SplashActivity.stability
        // The failure is passed to the shared CrashLogger instance and is not rethrown.
        CrashLogger.instance.e(exception)
    }

    // Intentionally does nothing.
    fun ignoreFailure(exception: Exception) {
    }

    override fun createSerializers(): Array<Serializer> {
        // The offset starts at zero and is given to the serializer below.
        val timeOffset = TimeOffset(0L)
        // The value read here is not used.
        SharedDefaults.instance
        val readerFactory = ReaderFactory(ReaderOptions.defaults)
        // The array always holds exactly one StreamSerializer, built with first argument 1.
        return arrayOf<Serializer>(
            StreamSerializer(
                1,
                ParserDefaults.parserFactory,
                timeOffset,
                readerFactory
            )
        )
    }

}
