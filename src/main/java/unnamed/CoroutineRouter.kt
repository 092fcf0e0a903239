/*
 * Implements one two-argument suspend lambda whose behaviour is picked by an integer given at
 * construction, so a single class serves as the coroutine body for many unrelated jobs. These jobs
 * include player setup, thumbnail loading, UI state updates, preference bookkeeping, cache
 * cleanup, permission prompts and blocking bridges. A caller builds an instance holding the
 * captured objects. Calling invoke(first, second) then has create make a fresh copy bound to the
 * continuation and runs invokeSuspend on that copy at once. Some variants take their subject from
 * the first invoke argument, while others keep the subject given at construction.
 */
package unnamed

import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.media3.exoplayer.ExoPlayer
import com.canhub.cropper.CropImageView
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.screen.login.LoginActivity
import com.calvoza.telrevel.virtualtryon.R
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import unnamed.b11 as Continuation
import unnamed.l96 as SuspendLambda
import unnamed.ThumbnailLoading as LoadingState

// One suspend block class shared by many call sites; abVersion selects which body runs.
final class CoroutineRouter : SuspendLambda, ApiSuspendable {
    /**
     * Drives every switch in create, invoke and invokeSuspend. Values 0 to 21 have their own
     * branches; any other value falls to the final launch branch, and create rebuilds that branch
     * with the value 22.
     */
    @JvmField
    val abVersion: Int

    /**
     * Fixed at construction and passed unchanged to every copy made by create. Its expected type
     * depends on abVersion and is enforced only by casts, so a mismatched object throws
     * ClassCastException when the branch runs.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var subject: Any? = null

    /**
     * Used by variants whose subject is filled in later by create from the first invoke argument;
     * until then subject stays null.
     */
    constructor(captured: Any?, completion: Continuation?, abVersion: Int) : super(2, completion) {
        this.abVersion = abVersion
        this.captured = captured
    }

    /**
     * Shortcut for variant 6, which always pairs a Transform with abVersion 6.
     */
    constructor(transform: Transform?, completion: Continuation?) : super(2, completion) {
        this.abVersion = 6
        this.captured = transform
    }

    /**
     * Used by variants whose subject is fixed up front rather than taken from invoke, such as the
     * player, handler, file and activity cases.
     */
    constructor(subject: Any?, captured: Any?, completion: Continuation?, abVersion: Int) : super(2, completion) {
        this.abVersion = abVersion
        this.subject = subject
        this.captured = captured
    }

    /**
     * Builds a fresh block for one run. Variants 0 to 4, 10, 15, 17, 20, 21 and the default copy
     * both subject and captured and ignore value. The rest copy only captured and set subject to
     * value, so variant 5, for example, receives as subject the scope passed as the first invoke
     * argument.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        val captured = this.captured
        when (abVersion) {
            0 -> return CoroutineRouter(subject as ExoPlayer?, captured as VideoItem?, completion, 0)
            1 -> return CoroutineRouter(subject as RequestHandler?, captured as HandlerRequest?, completion, 1)
            2 -> return CoroutineRouter(subject as ThumbnailLoader?, captured as VideoItem?, completion, 2)
            3 -> return CoroutineRouter(subject as Callable<*>?, captured as ResumableContinuation?, completion, 3)
            4 -> return CoroutineRouter(subject as ValueHolder?, captured as CropViewModel?, completion, 4)
            5 -> {
                val block = CoroutineRouter(captured as JobSlot?, completion, 5)
                block.subject = value
                return block
            }
            6 -> {
                val block = CoroutineRouter(captured as Transform?, completion)
                block.subject = value
                return block
            }
            7 -> {
                val block = CoroutineRouter(captured as VersionedItem?, completion, 7)
                block.subject = value
                return block
            }
            8 -> {
                val block = CoroutineRouter(captured as PortraitListViewModel?, completion, 8)
                block.subject = value
                return block
            }
            9 -> {
                val block = CoroutineRouter(captured as Updater?, completion, 9)
                block.subject = value
                return block
            }
            10 -> return CoroutineRouter(subject as String?, captured as Map<*, *>?, completion, 10)
            11 -> {
                val block = CoroutineRouter(captured as TempFileCleaner?, completion, 11)
                block.subject = value
                return block
            }
            12 -> {
                val block = CoroutineRouter(captured as BlockingAction?, completion, 12)
                block.subject = value
                return block
            }
            13 -> {
                val block = CoroutineRouter(captured as LifecycleBinding?, completion, 13)
                block.subject = value
                return block
            }
            14 -> {
                val block = CoroutineRouter(captured as LoginActivity?, completion, 14)
                block.subject = value
                return block
            }
            15 -> return CoroutineRouter(subject as Activity?, captured as LaunchCallback?, completion, 15)
            16 -> {
                val block = CoroutineRouter(captured as DisabledTask?, completion, 16)
                block.subject = value
                return block
            }
            17 -> return CoroutineRouter(subject as NotificationPermissionHelper?, captured as Activity?, completion, 17)
            18 -> {
                val block = CoroutineRouter(captured as ListStateHolder?, completion, 18)
                block.subject = value
                return block
            }
            19 -> {
                val block = CoroutineRouter(captured as ApiSuspendable?, completion, 19)
                block.subject = value
                return block
            }
            20 -> return CoroutineRouter(subject as OccasionViewModel?, captured as Occasion?, completion, 20)
            21 -> return CoroutineRouter(subject as File?, captured as DataSource?, completion, 21)
            else -> return CoroutineRouter(subject as LaunchViewModel?, captured as Activity?, completion, 22)
        }
    }

    /**
     * Runs the new block immediately with Unit as its resumed result. Variants 1, 2, 5, 6, 7, 12,
     * 19 and 21 return whatever invokeSuspend produced, such as a Boolean or a computed value. The
     * others discard it and return Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = UnitValue.INSTANCE
        // The second argument must be the continuation; any other object throws ClassCastException
        // here, before a block exists.
        val block = create(first, second as Continuation) as CoroutineRouter
        when (abVersion) {
            1, 2, 5, 6, 7, 12, 19, 21 -> return block.invokeSuspend(unit)
            16 -> {
                block.invokeSuspend(unit)
                throw NullPointerException()
            }
            else -> {
                block.invokeSuspend(unit)
                return unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        when (abVersion) {
            // Replaces every entry in the player's holder list with a single media item built from
            // the video's uri. It then rebuilds the shuffle order and timeline, posts the new
            // source list to the internal handler, updates playback info and prepares the player.
            0 -> {
                val exoPlayer = subject as ExoPlayer
                val imageUriList = (captured as VideoItem).uri
                val personalTryOnHistoryEntry = Collections.emptyList<Any>()
                // When the uri is null no local configuration is attached, so the item keeps only
                // the default clipping, live and metadata settings.
                val localConfiguration = if (imageUriList != null) {
                    LocalConfiguration(
                        imageUriList, null, null, personalTryOnHistoryEntry,
                        ArrayBackedList.EMPTY, -9223372036854775807L
                    )
                } else {
                    null
                }
                val mediaItem = MediaItemData(
                    "", ClippingProperties(
                        ClippingBuilder()
                    ), localConfiguration, LiveConfig(
                        LiveConfigBuilder()
                    ), MediaDetails.EMPTY, RequestDetails.EMPTY
                )
                // Requires the concrete PlayerImpl, because the steps below touch its internal
                // fields directly; any other ExoPlayer fails this cast.
                val exoPlayer2 = exoPlayer as PlayerImpl
                val personalTryOnHistoryEntry2 = ImmutableSequence.singleton(mediaItem)
                // The thread check runs before any player state is read, and it is repeated after
                // the sources are built.
                exoPlayer2.verifyThread()
                val arrayList = ArrayList<Any?>()
                var index = 0
                // Turns each media item into a source through the player's factory; with the
                // singleton list this yields exactly one source.
                while (index < personalTryOnHistoryEntry2.length) {
                    arrayList.add(exoPlayer2.sourceFactory.createSource(personalTryOnHistoryEntry2.get(index) as MediaItemData?))
                    index++
                }
                exoPlayer2.verifyThread()
                exoPlayer2.currentIndexOf(exoPlayer2.playbackInfo)
                exoPlayer2.currentPosition()
                // Counts this update as pending before the holder list and playback info are
                // changed.
                exoPlayer2.pendingOperations++
                val list = exoPlayer2.holders
                // Holders are removed from the end backwards, so the indices of entries not yet
                // removed stay valid while the list shrinks.
                if (!list.isEmpty()) {
                    val oldSize: Int = list.size
                    index = oldSize - 1
                    while (index >= 0) {
                        exoPlayer2.holders.removeAt(index)
                        index--
                    }
                    // Drop the removed entries from the shuffle order and shift the rest down.
                    val previousOrder = exoPlayer2.shuffleOrder
                    val previousIndices = previousOrder.order
                    // Entries below oldSize are dropped, and entries at or above it are shifted
                    // down by oldSize and packed to the front; negative entries are copied
                    // unchanged. For example, order [1,0] with oldSize 2 drops both entries and
                    // leaves an empty array.
                    val remaining = IntArray(previousIndices.size - oldSize)
                    var removedCount = 0
                    for (position in previousIndices.indices) {
                        var entry = previousIndices[position]
                        if (entry >= 0 && entry < oldSize) {
                            removedCount++
                        } else {
                            val target = position - removedCount
                            if (entry >= 0) {
                                entry -= oldSize
                            }
                            remaining[target] = entry
                        }
                    }
                    // The new order's Random is seeded from the old one's next value, so shuffling
                    // stays derived from the previous seed.
                    exoPlayer2.shuffleOrder = ShuffleOrder(remaining, Random(previousOrder.random.nextLong()))
                }
                val list2 = ArrayList<Any?>()
                var position = 0
                while (position < arrayList.size) {
                    // Each new source is wrapped in a holder and mirrored into the player's holder
                    // list at the same position, keyed by the holder's uid.
                    val holder = SourceHolder(arrayList.get(position) as BaseSource?, exoPlayer2.lazyPreparation)
                    list2.add(holder)
                    exoPlayer2.holders.add(position, HolderSnapshot(holder.uid, holder.mediaSource))
                    position++
                }
                // The shuffle order must be extended to cover the inserted holders before the
                // timeline is built from it.
                exoPlayer2.shuffleOrder = exoPlayer2.shuffleOrder.extended(list2.size)
                val timeline = PlaylistTimeline(exoPlayer2.holders, exoPlayer2.shuffleOrder)
                if (!timeline.isEmpty() && -1 >= timeline.windowCount) {
                    throw IllegalSeekException()
                }
                // The starting window depends on whether shuffle is enabled; -1 means the timeline
                // has no window.
                val firstIndex = timeline.firstWindowIndex(exoPlayer2.shuffleEnabled)
                val maskedInfo = exoPlayer2.maskTimeline(
                    exoPlayer2.playbackInfo,
                    timeline,
                    exoPlayer2.periodPosition(
                        timeline,
                        firstIndex,
                        -9223372036854775807L
                    )
                )
                var newState: Int =
                    4
                // With a non-empty timeline, firstIndex 0 and a masked state other than 1, the
                // result is 2. An empty timeline or an index at or past windowCount gives 4. A
                // firstIndex of -1 or a masked state of 1 keeps the masked state.
                newState = if (firstIndex != -1 && maskedInfo.state != 1) {
                    if (timeline.isEmpty() || firstIndex >= timeline.windowCount) {
                        4
                    } else {
                        2
                    }
                } else {
                    maskedInfo.state
                }
                val generateNewStates = maskedInfo.withState(newState)
                val listenerProxy = exoPlayer2.internalPlayer.handler
                val events = MediaSourceListUpdate(
                    list2,
                    exoPlayer2.shuffleOrder,
                    firstIndex,
                    TimeUtil.toMicros(-9223372036854775807L)
                )
                // Message 17 carries the new holders, shuffle order and start index to the
                // internal player. It is sent before the public playback info is updated.
                listenerProxy.obtain(17, events).send()
                // The period-change flag is true only when the old timeline was non-empty and its
                // period uid differs from the new one.
                exoPlayer2.updatePlaybackInfo(
                    generateNewStates, 0,
                    !exoPlayer2.playbackInfo.periodId.periodUid.equals(generateNewStates.periodId.periodUid) && !exoPlayer2.playbackInfo.timeline.isEmpty(),
                    4, exoPlayer2.contentPositionOf(generateNewStates), -1, false
                )
                exoPlayer2.prepare()
                return UnitValue.INSTANCE
            }
            // Any Exception from the handler is turned into FailedResult, so callers get a value
            // rather than a throw; Errors still propagate.
            1 -> {
                return try {
                    (subject as RequestHandler).handle(captured as HandlerRequest?)
                } catch (unused: Exception) {
                    FailedResult.INSTANCE
                }
            }
            // Sets the loader to a loading state and then loads a thumbnail bitmap for the video.
            // It returns a ready state wrapping that image, or an error state with the exception
            // message, using an empty string when the message is null.
            2 -> {
                val video = captured as VideoItem?
                val expressiveTryOnVm = subject as ThumbnailLoader
                val kind = expressiveTryOnVm.thumbnailKind
                val context = expressiveTryOnVm.context
                return try {
                    expressiveTryOnVm.setState(LoadingState.INSTANCE)
                    val it: Bitmap
                    // From API 29 the thumbnail comes from the content resolver with an explicit
                    // size; older versions use the legacy MediaStore thumbnail call with a kind
                    // constant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val contentResolver = context.contentResolver
                        val videoUri = video!!.uri
                        // The size comes from the screen width. Kind ordinal 0 uses a third of it,
                        // so a 1080 px wide screen requests 360x360; ordinal 1 uses the full
                        // width, giving 1080x1080.
                        var targetSize: Int = context.getResources().displayMetrics.widthPixels
                        it = ResolverCompat.loadThumbnail(
                            contentResolver,
                            videoUri,
                            when (kind.ordinal) {
                                0 -> {
                                    targetSize /= 3
                                    Size(targetSize, targetSize)
                                }
                                1 -> {
                                    Size(targetSize, targetSize)
                                }
                                else -> {
                                    throw UnexpectedBranchError(0)
                                }
                            }
                        )
                    } else {
                        // Ordinal 0 maps to legacy kind 1 and ordinal 1 to kind 2; any other
                        // ordinal throws.
                        val kind2 = when (kind.ordinal) {
                            0 -> {
                                1
                            }
                            1 -> {
                                2
                            }
                            else -> {
                                throw UnexpectedBranchError(0)
                            }
                        }
                        // The legacy path looks the video up by id rather than uri. A null video
                        // throws NullPointerException on either path, which the catch below turns
                        // into an error state.
                        it = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), video!!.id, kind2, null)
                    }
                    // The bitmap is wrapped as an image painter so the ready state can be drawn
                    // directly.
                    ThumbnailReady(ImagePainters.fromImage(BitmapImage(it)))
                } catch (th: Exception) {
                    th.printStackTrace()
                    ThumbnailError(th.message ?: "")
                }
            }
            // Runs the callable on the current thread and resumes the captured continuation with
            // its return value. If the callable throws, the continuation is resumed with a failure
            // wrapping that Throwable instead; the block itself finishes with Unit either way.
            3 -> {
                val callable = subject as Callable<*>?
                val thenCatch = captured as ResumableContinuation
                return try {
                    thenCatch.resumeWith(callable!!.call())
                    UnitValue.INSTANCE
                } catch (th: Throwable) {
                    thenCatch.resumeWith(FailureResult(th))
                    UnitValue.INSTANCE
                }
            }
            // Acts only when the holder contains a crop view and CropImageView.c returns a
            // non-null bitmap for it. In that case a bitmap task is launched in the view model's
            // scope; otherwise nothing happens.
            4 -> {
                val value = (subject as ValueHolder).value as CropImageView?
                if (value != null) {
                    val bitmap = CropImageView.c(value)
                    if (bitmap != null) {
                        val continuation = captured as CropViewModel?
                        Launcher.launch(Analytics.scopeOf(continuation), null, null, BitmapTask(continuation, bitmap, null, 6), 3)
                    }
                }
                return UnitValue.INSTANCE
            }
            5 -> {
                val scope = subject as CoroutineSpace?
                val holder = captured as JobSlot
                // The previous handle is taken out and the slot cleared first. The old job is
                // handed to the new task, and another caller may fill the slot before the
                // compare-and-set below.
                val prev = holder.reference.getAndSet(null) as JobHandle?
                val ref = holder.reference
                val updated = Launcher.launch(scope, null, null, JobTask(prev, holder, null, 4), 3)
                // The new job is stored only while the slot is empty. The method returns false as
                // soon as another caller's job is found there, and true once this job is stored.
                while (!ref.compareAndSet(null, updated)) {
                    if (ref.get() != null) {
                        return false
                    }
                }
                return true
            }
            // Reads the scope's current value and returns the transform's result, which invoke
            // hands straight back to the caller; the scope must be a ScopeHandleImpl.
            6 -> {
                val scope = subject as ScopeHandle
                val currentValue = (scope as ScopeHandleImpl).current()
                val result = (captured as Transform).invoke(currentValue)
                return result
            }
            // Returns true only for a CompletedItem whose version is at most the captured version.
            // For example, 3 against 5 gives true, 6 against 5 gives false, and any item that is
            // not completed gives false.
            7 -> {
                val current = subject as VersionedItem?
                return if (current !is CompletedItem || current.version > (captured as VersionedItem).version) {
                    false
                } else {
                    true
                }
            }
            8 -> {
                val list = subject as List<*>
                val continuation = captured as PortraitListViewModel
                val portraits = continuation.uiState
                val portraitScreenRes = continuation.stateHolder
                val checkingWorks = ListBuilders.listOfNonNull(continuation.pendingPortrait)
                // The pending portrait, when present, is appended after the incoming list, so the
                // merged list always contains it.
                val mergedEntries = ListOps.toArrayList(ListOps.concat(list, checkingWorks))

                // With no portrait id in saved state and nothing selected yet, the first merged
                // entry becomes the selection, or null when the merged list is empty.
                if (continuation.savedState.get("portrait_id") as String? == null
                    && (portraitScreenRes.flow.value as PortraitUiState).selectedPortrait == null) {
                    var value: Any?
                    do {
                        value = portraits.value
                    } while (!portraits.compareAndSet(
                            value,
                            (value as PortraitUiState).copy(
                                portraits = mergedEntries as List<Portrait>,
                                selectedPortrait = ListOps.firstOrNull(mergedEntries) as Portrait?
                            )
                        ))
                } else {
                    var selectedPortraits = (portraitScreenRes.flow.value as PortraitUiState).selectedPortrait
                    val workList = continuation.pendingPortrait
                    // When the pending portrait is not the selected one, the selection is swapped
                    // for the object with the same id in the new list, and the old object is kept
                    // if none matches. When the ids are equal, including both being null, the
                    // pending portrait itself is selected.
                    if (workList?.id != selectedPortraits?.id) {
                        var match: Any? = null
                        for (portrait in list) {
                            if ((portrait as Portrait).id == selectedPortraits?.id) {
                                match = portrait
                                break
                            }
                        }
                        val found = match as Portrait?
                        if (found != null) {
                            selectedPortraits = found
                        }
                    } else {
                        selectedPortraits = continuation.pendingPortrait
                    }
                    var value: Any?
                    do {
                        // The compare-and-set retry loop re-reads the state and rebuilds the copy,
                        // so a concurrent change to other fields is not overwritten.
                        value = portraits.value
                    } while (!portraits.compareAndSet(
                            value,
                            (value as PortraitUiState).copy(portraits = mergedEntries as List<Portrait>, selectedPortrait = selectedPortraits)
                        ))
                }
                return UnitValue.INSTANCE
            }
            // Reads the saved time, count and index from preferences, defaulting to 0, 0 and -1
            // when missing. The updater computes new values from them, and all three are written
            // back only when it returns an UpdatedResult; any other result leaves preferences
            // untouched.
            9 -> {
                val layoutManager = subject as MutablePrefs
                val listener = captured as Updater
                val timeKey = PrefKeys.savedTime
                val pairValue: Long = layoutManager.get(timeKey) as Long? ?: 0L
                val positionKey = PrefKeys.savedCount
                val positionValue: Int = layoutManager.get(positionKey) as Int? ?: 0
                val offsetKey = PrefKeys.savedIndex
                val offsetValue: Int = layoutManager.get(offsetKey) as Int? ?: -1
                val resultObj = listener.compute(pairValue, positionValue, offsetValue)
                if (resultObj is UpdatedResult) {
                    layoutManager.set(timeKey, resultObj.time)
                    layoutManager.set(positionKey, resultObj.count)
                    layoutManager.set(offsetKey, resultObj.index)
                }
                return UnitValue.INSTANCE
            }
            // Tracks one event record built from the subject string and the captured map; no
            // result is returned to the caller.
            10 -> {
                val sourceMap = captured as Map<*, *>?
                Analytics.logEventWithParams(subject as String, sourceMap as Map<String, Any?>)
                return UnitValue.INSTANCE
            }
            11 -> {
                val continuation = captured as TempFileCleaner?
                try {
                    // listFiles returns null when the directory cannot be listed, and that case is
                    // skipped. Only names starting with temp_ are deleted, and the result of each
                    // delete is ignored.
                    val fileList = continuation!!.contextProvider.context.getCacheDir().listFiles()
                    if (fileList != null) {
                        for (file in fileList) {
                            val name: String = file.getName()
                            if (StringOps.startsWith(name, "temp_", false)) {
                                file.delete()
                            }
                        }
                    }
                } catch (unused2: Throwable) {
                    // Cleanup is best effort; failures are ignored.
                }
                return UnitValue.INSTANCE
            }
            // Runs the blocking action on the current thread while a BlockingTask is attached to
            // the context's job, so cancelling that job reaches the task. An InterruptedException
            // is turned into a CancellationException that keeps the interrupt as its cause.
            12 -> {
                val coroutineScope = subject as CoroutineSpace
                val context = coroutineScope.getCoroutineContext()
                val continuation = captured as BlockingAction?
                try {
                    val eventLoop = BlockingTask()
                    eventLoop.parentHandle = JobLinks.attach(JobLinks.jobOf(context), true, eventLoop)
                    while (true) {
                        val usageTracker = UnsafeAccess.UNSAFE
                        val masDisposable = BlockingTask.STATE_OFFSET
                        // A zero state is confirmed by compare-and-swap, and the loop retries if
                        // the state changed in between. States 2 and 3 go straight to the action,
                        // and any other state goes to illegalState.
                        val featureFlags = usageTracker.getIntVolatile(eventLoop, masDisposable)
                        if (featureFlags != 0) {
                            if (featureFlags != 2 && featureFlags != 3) {
                                BlockingTask.illegalState(featureFlags)
                                throw NullPointerException()
                            }
                        } else if (!usageTracker.compareAndSwapInt(eventLoop, masDisposable, featureFlags, 0)) {
                            continue
                        }
                        try {
                            return continuation!!.invoke()
                        } finally {
                            // complete runs in finally, so the task is finished whether the action
                            // returns or throws.
                            eventLoop.complete()
                        }
                    }
                } catch (err: InterruptedException) {
                    val cancellationException = CancellationException(
                        "Blocking call was interrupted due to parent cancellation"
                    )
                    cancellationException.initCause(err)
                    throw cancellationException
                }
            }
            // Adds the binding as a lifecycle observer when the state compares at or above
            // INITIALIZED. Otherwise it cancels the job of the running scope, if the context has
            // one.
            13 -> {
                val safeExecutor = subject as CoroutineSpace
                val xh = captured as LifecycleBinding

                val currentState = xh.lifecycle
                if (currentState.state().compareTo(LifecycleState.INITIALIZED) >= 0) {
                    currentState.addObserver(
                        xh
                    )
                } else {
                    val continuation =
                        safeExecutor.getCoroutineContext()
                            .get(JobKey.KEY) as JobHandle?
                    continuation?.cancel(null)
                }
                return UnitValue.INSTANCE
            }
            // Calls onLoginCompleted only when the emitted login state reports completion; every
            // other state is ignored.
            14 -> {
                val authorizeButton = subject as LoginUiState
                val isGoogleEnabled = authorizeButton.completed

                if (isGoogleEnabled) {
                    (captured as LoginActivity).onLoginCompleted()
                }
                return UnitValue.INSTANCE
            }
            // When an activity is present, starts the intent from PremiumIntents.create with the
            // tag splash, using the slide_up enter and stay exit animations. The callback's
            // proceed runs whether or not an activity was given.
            15 -> {
                val context = captured as LaunchCallback
                val otherActivity = subject as Activity?
                if (otherActivity != null) {
                    otherActivity.startActivity(
                        AppHelper.createIntent(otherActivity, "splash"),
                        ActivityOptions.makeCustomAnimation(
                            otherActivity,
                            R.anim.slide_up,
                            R.anim.stay
                        ).toBundle()
                    )
                }
                context.proceed()
                return UnitValue.INSTANCE
            }
            16 -> {
                throw NullPointerException()
            }
            // Requests POST_NOTIFICATIONS only on API 33 or later, only when the permission is not
            // granted, and only when the captured activity is a BaseActivity. Request code 100 is
            // what the activity's result callback receives.
            17 -> {
                val permissionHelper = subject as NotificationPermissionHelper
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    PermissionCompat.checkSelfPermission(
                        permissionHelper.context, "android.permission.POST_NOTIFICATIONS") != 0) {
                    val holder = captured as Activity?
                    if (holder is BaseActivity) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionRequests.request(
                                holder,
                                arrayOf(
                                    "android.permission.POST_NOTIFICATIONS"
                                ),
                                100
                            )
                        }
                    }
                }
                return UnitValue.INSTANCE
            }
            // Maps an empty emitted list to the empty state and any other list to a loaded state
            // wrapping it; both go through updateState.
            18 -> {
                val dataList = subject as List<*>
                val empty = dataList.isEmpty()
                val analyticsInboxRecyclerAdapter = captured as ListStateHolder
                val state = analyticsInboxRecyclerAdapter.state
                if (empty) {
                    state.updateState(null, EmptyListState.INSTANCE)
                } else {
                    val loaded = LoadedListState(dataList)
                    state.updateState(null, loaded)
                }
                return UnitValue.INSTANCE
            }
            // Starts the selector undispatched in the global scope on the context's dispatcher,
            // feeding a fresh deferred. It then blocks on that dispatcher until a result is
            // available; a context without a dispatcher element fails the cast.
            19 -> {
                val ctx = (subject as CoroutineSpace).getCoroutineContext()
                val handle = ctx.get(DispatcherKey.KEY) as Dispatcher
                val deferred = Deferreds.create()
                val selector = captured as ApiSuspendable?

                val coroutineBlock = PairTask(deferred, selector, null, 17)
                Launcher.start(GlobalScopeRef.INSTANCE, handle, StartMode.UNDISPATCHED, coroutineBlock)
                // Keep blocking on the dispatcher until the deferred completes; interrupts just retry.
                while (!deferred.isCompleted()) {
                    try {
                        return BlockingRunner.runOn(handle, DeferredTask(deferred, null, 19))
                    } catch (unused: InterruptedException) {
                    }
                }
                // Reached once the deferred has completed without the blocking runner returning,
                // for example after an interrupted attempt.
                return deferred.completedValue()
            }
            // Drops hidden outfits first. When the given occasion differs from the currently
            // selected one, it keeps only outfits matching it. The list and occasion are then
            // written into UI state with a compare-and-set retry.
            20 -> {
                val occasion = captured as Occasion
                val holder = subject as OccasionViewModel
                val argument0 = holder.items as Iterable<*>

                var list = ArrayList<Any?>()
                for (result in argument0) {
                    if (!(result as Outfit).hidden) {
                        list.add(result)
                    }
                }
                if (occasion != holder.selectedOccasion()) {
                    val list2 = ArrayList<Any?>()
                    for (item in list) {
                        if (OutfitMatcher.matches(item as Outfit, occasion, false)) {
                            list2.add(item)
                        }
                    }
                    list = list2
                }

                val state = holder.uiState
                var value: Any?
                do {
                    value = state.value
                    val next = (value as OccasionUiState).copy(outfits = list, occasion = occasion)
                } while (!state.compareAndSet(value, next))
                return UnitValue.INSTANCE
            }
            // Writes the whole data source into the file, truncating any existing content, and
            // returns what writeAll returned. On failure the sink is closed with the error
            // attached and the error is rethrown; on success it is closed normally.
            21 -> {
                val serialized = subject as File
                val encrypt = FileOutputStream(serialized, false)
                val compressed = StreamSink(encrypt, Timeout())
                val compressedTarget = BufferedSink(compressed)
                val message = captured as DataSource?
                val encryptedMessage = try {
                    compressedTarget.writeAll(message)
                } catch (err: Throwable) {
                    try {
                        throw err
                    } finally {
                        Closeables.closeFinally(compressedTarget, err)
                    }
                }
                compressedTarget.close()
                return encryptedMessage
            }
            else -> {
                // Launches a task pairing the view model and activity in the view model's scope
                // and returns Unit without waiting for it.
                val cosmeticsManager = subject as LaunchViewModel?
                val appViewModel = captured as Activity?
                Launcher.launch(Analytics.scopeOf(cosmeticsManager), null, null, PairTask(cosmeticsManager, appViewModel, null, 26), 3)
                return UnitValue.INSTANCE
            }
        }
    }
}
