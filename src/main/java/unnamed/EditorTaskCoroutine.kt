/*
 * Implements one suspend function whose behavior is picked by the integer variant fixed at
 * construction: scrolling a grid or list to a selection, launching two source tasks, applying
 * generation events to an editor view model, loading asset fonts, editing a preference, or saving
 * an HTTP transaction body to a Uri. The constructors only store their arguments in primary,
 * secondary, tertiary and subject. Each branch casts those fields to the types it needs, so
 * callers must pass arguments that match the variant. Branches 2, 3 and 5 also read the invocation
 * argument; the last branch returns a Boolean and the others return Unit.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Coroutine body shared by several editor, preference and export tasks;
 * [variant] selects which task runs.
 */
class EditorTaskCoroutine : suspend (Any?) -> Any? {
    /**
     * Values 0 to 5 have their own branches; any other value falls through to the file-export
     * branch.
     */
    val variant: Int
    /**
     * What primary, secondary, tertiary and subject hold depends on the variant; each branch shows
     * its casts.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    var subject: Any? = null

    /**
     * Leaves subject null, which branches 0 and 1 treat as having no selection.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, variant: Int) {
        this.variant = variant
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(subject: Any?, primary: Any?, secondary: Any?, tertiary: Any?, variant: Int) {
        this.variant = variant
        this.subject = subject
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Font-loading form: fixes variant 4 and stores the asset path prefix in subject and the
     * suffix in tertiary.
     */
    constructor(fontManager: FontManager, context: Context, prefix: String, suffix: String) {
        variant = 4
        primary = fontManager
        secondary = context
        subject = prefix
        tertiary = suffix
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(argument: Any?): Any? {
        return when (variant) {
            // Scrolls the grid to the selected choice unless it is already visible.
            0 -> {
                val state = secondary as GridState
                val selectedId = subject as String?
                if (!selectedId.isNullOrEmpty()) {
                    val index = (primary as List<ChoiceValue>).indexOfFirst { selectedId == it.clotheId }
                    if (index >= 0) {
                        // The grid position is offset by one from the list position. Example: a
                        // match at list index 6 gives grid item 7, and ScrollTask receives 7 / 4 =
                        // 1 by integer division.
                        val itemIndex = index + 1
                        // Scrolling is launched in tertiary's scope only when that item is not
                        // among the visible items, so a selection already on screen leaves the
                        // position unchanged.
                        if (state.layoutInfo.visibleItemsInfo.none { it.index == itemIndex }) {
                            (tertiary as CoroutineScope).launch(block = ScrollTask(state, itemIndex / 4, 1))
                        }
                    }
                }
                Unit
            }
            // Scrolls the list to the selected occasion unless it is already visible.
            1 -> {
                val state = secondary as ListState
                val occasion = subject as Occasion?
                if (occasion != null) {
                    val index = (primary as List<OccasionItem>).indexOfFirst { it.occasion.id == occasion.id }
                    if (index >= 0) {
                        // Unlike branch 0, the list index is used directly, with no offset or
                        // division.
                        if (state.layoutInfo.visibleItemsInfo.none { it.index == index }) {
                            (tertiary as CoroutineScope).launch(block = ScrollTask(state, index, 2))
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Here the invocation argument must be the scope to launch into.
                val scope = argument as CoroutineScope
                val coordinator = primary as Coordinator
                // Both launches use UNDISPATCHED, so each task runs on the current thread until
                // its first suspension before launch returns; the two tasks then continue
                // concurrently in that scope.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = PrimarySourceTask(coordinator, secondary as PrimarySource, 0)
                )
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = SecondarySourceTask(coordinator, tertiary as SecondarySource, 3)
                )
                Unit
            }
            // Applies a generation event to the editor state.
            3 -> {
                val viewModel = primary as EditorViewModel
                val history = viewModel.history
                val uiState = viewModel.uiState
                val events = viewModel.events
                when (val event = argument as GenerationEvent) {
                    GenerationFailed -> {
                        events.value = GenerationAborted(false)
                        viewModel.pendingRequestId = null
                        Analytics.log("EDITOR_GENERATING_FAILED")
                    }
                    is GenerationProgress -> {
                        // Progress records the request id, and failure or completion clears it, so
                        // pendingRequestId is set only while a request is in flight.
                        viewModel.pendingRequestId = event.requestId
                        events.value = GenerationProgressEvent(event.progress)
                    }
                    is GenerationCompleted -> {
                        val result = event.result
                        // An aborted completion emits GenerationAborted(true), telling it apart
                        // from failure's false, and skips the history, state and cache updates.
                        if (event.aborted) {
                            events.value = GenerationAborted(true)
                            viewModel.pendingRequestId = null
                        } else {
                            val portrait = uiState.value.selectedPortrait
                            val choices = uiState.value.selectedClothes
                            // A null result is stored as an empty string in the snapshot, the
                            // event and the cache, while editedUri keeps the raw nullable value.
                            val snapshotResult = result ?: ""
                            // A snapshot is pushed only when a portrait and at least one choice
                            // are selected; pushing clears the redo stack, since a new result
                            // replaces any undone branch.
                            if (portrait != null && choices.isNotEmpty()) {
                                val snapshot = EditorSnapshot(
                                    uiState.value.selectedTab,
                                    portrait,
                                    choices,
                                    snapshotResult,
                                    uiState.value.yourSelectedOccasion,
                                    uiState.value.ourSelectedOccasion,
                                    uiState.value.yourClothes,
                                    uiState.value.ourClothes
                                )
                                history.undoStack.add(snapshot)
                                history.redoStack.clear()
                            }
                            events.value = GenerationResultEvent(result ?: "")
                            // canUndo and canRedo are read inside update after the push, so they
                            // reflect the new snapshot.
                            viewModel.mutableUiState.update { state ->
                                val canUndo = history.canUndo()
                                state.copy(
                                    editedUri = event.result,
                                    canRedo = history.canRedo(),
                                    canUndo = canUndo
                                )
                            }
                            val cache = viewModel.resultCache
                            val portraitId = (secondary as Portrait).id
                            // The cache key uses the portrait and choices captured in secondary
                            // and tertiary, not the current uiState.
                            val ids = (tertiary as Set<ChoiceValue>).map { it.clotheId }
                            val cachedResult = result ?: ""
                            // Ids are sorted so the same set in any order gives one key: b and a
                            // become "a, b" with joinToString's default separator.
                            val key = ResultKey(portraitId, ids.sorted().joinToString())
                            cache.results[key] = cachedResult
                            // lastResult keeps the most recent key and result alongside the map
                            // entry.
                            cache.lastResult = Pair(key, cachedResult)
                            viewModel.pendingRequestId = null
                        }
                        // Logged for every completion, aborted or not.
                        Analytics.log("EDITOR_GENERATING_SUCCESS")
                    }
                }
                Unit
            }
            // Loads each registered font from the assets and applies its style.
            4 -> {
                // Every font in the manager's map is tried, and each one is handled independently.
                for (font in (primary as FontManager).fonts.values) {
                    val context = secondary as Context
                    val fileName = font.fileName
                    val prefix = subject as String
                    val suffix = tertiary as String
                    val styleName = font.styleName
                    val path = StringUtils.concat(prefix, fileName, suffix)
                    var typeface = try {
                        Typeface.createFromAsset(context.assets, path)
                    } catch (e: Exception) {
                        // Fonts that cannot be loaded are skipped.
                        continue
                    }
                    try {
                        // The style comes from case-sensitive substrings of styleName:
                        // "BoldItalic" gives BOLD_ITALIC, "SemiBold" gives BOLD, "Italic" gives
                        // ITALIC, and anything else gives NORMAL.
                        val italic = styleName.contains("Italic")
                        val bold = styleName.contains("Bold")
                        val style = if (italic && bold) {
                            Typeface.BOLD_ITALIC
                        } else if (italic) {
                            Typeface.ITALIC
                        } else if (bold) {
                            Typeface.BOLD
                        } else {
                            Typeface.NORMAL
                        }
                        // Typeface.create runs only when the loaded face lacks the wanted style;
                        // otherwise the asset typeface is kept as loaded.
                        if (typeface.style != style) {
                            typeface = Typeface.create(typeface, style)
                        }
                        font.typeface = typeface
                    } catch (e: Exception) {
                        // The font keeps its previous typeface.
                    }
                }
                Unit
            }
            // Stores or removes a preference value.
            5 -> {
                val editor = argument as PreferenceEditor
                val key = secondary as PreferenceKey
                // Here the argument is the preference editor. A non-null primary is written under
                // the key, and a null one removes the key after checkNotFrozen. In both cases
                // tertiary's applyTo then runs on the same editor.
                if (primary != null) {
                    editor.put(key, primary)
                } else {
                    editor.checkNotFrozen()
                    editor.entries.remove(key)
                }
                (tertiary as StoredSetting).applyTo(editor)
                Unit
            }
            // Writes the request or response body of a transaction to the chosen file.
            else -> {
                try {
                    // The Uri is opened in write mode through the fragment's content resolver; a
                    // null descriptor skips writing but still returns true.
                    val descriptor = (subject as PayloadFragment).requireContext().contentResolver
                        .openFileDescriptor(primary as Uri, "w")
                    descriptor?.use {
                        val type = secondary as PayloadType
                        val transaction = tertiary as HttpTransaction
                        FileOutputStream(it.fileDescriptor).use { stream ->
                            when (type) {
                                // The body String is encoded with Kotlin's default UTF-8 before
                                // copying; a missing body throws IOException, which is caught
                                // below, so the result is false.
                                PayloadType.REQUEST -> transaction.requestBody?.let { body ->
                                    ByteArrayInputStream(body.toByteArray()).copyTo(stream)
                                } ?: throw IOException("Transaction not ready")
                                PayloadType.RESPONSE -> transaction.responseBody?.let { body ->
                                    ByteArrayInputStream(body.toByteArray()).copyTo(stream)
                                } ?: throw IOException("Transaction not ready")
                            }
                        }
                    }
                    true
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    false
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
        }
    }
}
