/*
 * Runs one of about thirty small suspend blocks, chosen by the kind field, each written as a
 * resumable step machine driven by invokeSuspend. A block is created by create with its target
 * object in receiver, then invoke makes a fresh copy and starts it. Each block collects a screen's
 * event flow, runs a one-off task such as a country lookup, token refresh, animation or
 * transaction export, or rebuilds the style mixer state. The label field records which suspension
 * point a block is resuming from. Comparing every call's return value with COROUTINE_SUSPENDED
 * decides whether to pause or keep going.
 */
package unnamed

import android.content.Intent
import android.os.CancellationSignal
import android.widget.Toast
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.remote.network.interceptor.TokenResponse
import com.calvoza.telrevel.data.remote.network.response.IpInfoResponse
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import com.calvoza.telrevel.screen.login.LoginActivity
import com.calvoza.telrevel.screen.premium.PremiumActivity
import com.calvoza.telrevel.virtualtryon.R
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * A single suspend lambda type whose behaviour is picked by kind, so one class serves many call
 * sites; create and invoke both keep kind, and receiver carries the object the chosen block acts
 * on.
 */
class ScreenSuspendLambda : l96, sk2 {
    /**
     * Selects the branch in invokeSuspend and the copy rule in create; values 0 to 28 have their
     * own branches and any other value runs the transaction export branch.
     */
    val kind: Int
    /**
     * The object the block works on, cast to the type its branch needs; for kind 15 it is the
     * value passed to create, and it is set to null once that branch has read it.
     */
    var receiver: Any? = null
    /**
     * Resume point: 0 means the block has not run yet, and 1 or 2 mean it is resuming after the
     * matching suspension; for kind 7 it holds an index instead, because that branch never
     * suspends.
     */
    var label: Int = 0

    /**
     * Always builds a kind 15 block, leaving receiver null until create fills it.
     */
    constructor(arity: Int, completion: b11?) : super(arity, completion) {
        kind = 15
    }

    /**
     * General form for any kind: the receiver is fixed now and the lambda takes two parameters.
     */
    constructor(receiver: Any?, completion: b11?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
    }

    /**
     * Builds a kind 7 block, storing the index in label because that branch reads it as data
     * rather than as a resume point.
     */
    constructor(state: EditorStateHolder, index: Int, completion: b11?) : super(2, completion) {
        kind = 7
        receiver = state
        label = index
    }

    /**
     * Makes a new instance ready to run, so each invoke starts with label 0 (or with the stored
     * index for kind 7); only kind 15 takes its receiver from value, and all other kinds copy this
     * instance's receiver.
     */
    override fun create(value: Any?, completion: b11): b11 = when (kind) {
        7 -> ScreenSuspendLambda(receiver as EditorStateHolder, label, completion)
        // The arity constructor leaves receiver null, so the incoming value has to be assigned
        // afterwards.
        15 -> ScreenSuspendLambda(2, completion).also { it.receiver = value }
        else -> ScreenSuspendLambda(receiver, completion, kind)
    }

    /**
     * p1 is the value handed to create and p2 must be the continuation; the work always runs on a
     * new copy, never on this instance.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = wv6.a
        // Working on a copy keeps this instance reusable, because invokeSuspend changes label and,
        // for kind 15, receiver.
        val lambda = create(p1, p2 as b11) as ScreenSuspendLambda
        return when (kind) {
            7 -> {
                // Kind 7 finishes without suspending, so the default value wv6.a is returned
                // instead of whatever invokeSuspend returned.
                lambda.invokeSuspend(unit)
                unit
            }
            10 -> {
                lambda.invokeSuspend(unit)
                // Kind 10 loops forever, so the caller always gets the suspended marker, even
                // though the copy has already started its loop.
                g31.COROUTINE_SUSPENDED
            }
            else -> lambda.invokeSuspend(unit)
        }
    }

    /**
     * value is the result the block resumes with: unused on the first run, and the awaited call's
     * result on a resume; each branch returns wv6.a when done, COROUTINE_SUSPENDED while paused,
     * and null after a bad resume.
     */
    public override fun invokeSuspend(value: Any?): Any? {
        // Default result for a branch that finishes; the branch overwrites it with the suspended
        // marker, or with null on an invalid label.
        var result: Any? = wv6.a
        val suspended = g31.COROUTINE_SUSPENDED
        when (kind) {
            // Collects the asset picker's view model events through StateFlowAdapter and passes
            // each one to ActionLambda kind 9 via j63.k; the block ends only when that call
            // returns.
            0 -> {
                val activity = receiver as AssetPickerActivity
                // A nonzero label means this is a resume: label 1 finishes the block, and any
                // other value is a resume that did not follow a start.
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        // Reached only when label holds a value this branch never sets, so the
                        // branch returns null instead of running.
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val state = activity.viewModel().events
                    val flow = StateFlowAdapter(d85(state), 0)
                    val action = ActionLambda(activity, null, 9)
                    // label is set before the call that may suspend, so the next invokeSuspend
                    // lands in the resume path rather than starting the collection again.
                    label = 1
                    // A suspended return means the collection is still running and this block is
                    // paused; any other return means it completed on this call.
                    if (j63.k(flow, action, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Builds a flow from the upload task's values (ValueReader kind 4 through oo6.E and
            // MappedFlow kind 3), transforms it with ActionLambda kind 15, and collects the output
            // into TaskCollector for the same task.
            1 -> {
                val task = receiver as UploadTask
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val snapshot = oo6.E(ValueReader(task, 4))
                    val mapped = MappedFlow(snapshot, 3)
                    val block = ActionLambda(task, null, 15)
                    // The action is wrapped as the transform body; the null continuation means it
                    // is a template, and the flow pipeline makes its own running copies.
                    val transform = TransformLambda(block as Any, null as b11?, 2)
                    val overflow = vc0.SUSPEND
                    val context = cv1.a
                    // Transforms the latest value with a suspending default buffer.
                    val flow = gj0(transform, mapped, context, -2, overflow)
                    val collector = TaskCollector(task, 0)
                    label = 1
                    if (flow.b(collector, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Settles a dragged panel between two rest positions: 336 and analytics.base. The
            // choice comes from where the offset is now and how fast it was last moving.
            2 -> {
                val analytics = receiver as Analytics2
                val current = analytics.state
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val samples = analytics.samples
                    val size = samples.size
                    val recent: List<*>
                    // With three or fewer samples all of them are used, through oo0.U; otherwise
                    // only the last three are kept, so for 5 samples the indices are 2, 3 and 4.
                    if (3 >= size) {
                        recent = oo0.U(samples)
                    } else {
                        val last = ArrayList<Any?>(3)
                        for (index in size - 3 until size) {
                            last.add(samples[index])
                        }
                        recent = last
                    }
                    // The velocity of each sample is its b field, converted to Float.
                    val velocities = ArrayList<Float>(go0.m(recent, 10))
                    for (sample in recent) {
                        velocities.add(((sample as gp4).b as Number).toFloat())
                    }
                    // Average of the last three velocity samples decides where the drawer settles.
                    var sum = 0.0
                    var count = 0
                    for (velocity in velocities) {
                        sum += velocity.toDouble()
                        // The branch is taken only if the counter wraps past Int.MAX_VALUE to a
                        // negative value.
                        if (++count < 0) {
                            fo0.k()
                        }
                    }
                    // With no samples the average is NaN, so every comparison on it is false; the
                    // outcome then depends only on whether progress is above 0.5.
                    val avgVelocity = (if (count == 0) Double.NaN else sum / count).toFloat()
                    val offset = current.floatValue
                    val pF = analytics.base
                    // Fraction of the way from 336 to base: with base 1336 and offset 836,
                    // progress is 0.5; it is 0 at 336 and 1 at base.
                    val progress = (offset - 336.0f) / (pF - 336.0f)
                    // Examples: avg -30 picks base whatever the progress; avg -5 with progress 0.4
                    // picks base; avg 10 with progress 0.8 picks base; avg 10 with progress 0.6
                    // picks 336, because the last clause needs progress of at least 0.7 when
                    // moving forward; avg 25 with progress 0.9 picks 336.
                    val isDismissAttempt = avgVelocity < -20.0f || progress > 0.3f && avgVelocity < 0.0f ||
                        !(avgVelocity > 20.0f) && (!(progress < 0.7f) || !(avgVelocity > 0.0f)) && progress > 0.5f
                    val target = if (isDismissAttempt) pF else 336.0f
                    val start = current.floatValue
                    // The value from g03.z(0.75f, 200.0f, null, 4) and OffsetUpdater kind 1 for
                    // the same analytics go to ca3.B together with the start and target offsets.
                    val spec = g03.z(0.75f, 200.0f, null, 4)
                    val updater = OffsetUpdater(analytics, 1)
                    label = 1
                    // The start is read again from current rather than reusing offset; ca3.B
                    // suspending pauses this block until it returns.
                    if (ca3.B(start, target, spec, updater, this, 4) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Collects analytics.source.flow() into ChangeCollector kind 2; the collector gets
            // three fresh fb5 holders, so each run of the block starts with its own empty ones.
            3 -> {
                val analytics = receiver as Analytics3
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val first = fb5()
                    val second = fb5()
                    val third = fb5()
                    val flow = analytics.source.flow()
                    val collector = ChangeCollector(first, second, third, analytics, 2)
                    label = 1
                    if (flow.b(collector, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Looks up IP info through AppSuspendLambda kind 2 and, when it succeeds, stores the
            // country in the session preferences; this branch has two suspension points.
            4 -> {
                val app = receiver as TelreVelApp
                val response: Any?
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 means setCountry has finished, so the block ends.
                        if (label == 2) {
                            gd0.A(value)
                            return result
                        }
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    gd0.A(value)
                    // On resume from label 1, value is the lookup result that oo6.z produced.
                    response = value
                } else {
                    gd0.A(value)
                    val lookup = AppSuspendLambda(app, null, 2)
                    label = 1
                    // On a non-suspended return, response already holds the result and execution
                    // falls through directly to the handling below.
                    response = oo6.z(lookup, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val apiResult = response as ApiResult
                // Any result other than ApiSuccess ends the block quietly, and no country is
                // saved.
                if (apiResult !is ApiSuccess) {
                    return result
                }
                val country = (apiResult.body as IpInfoResponse).country
                val preferences = app.settings.value as SessionPreferences
                // label moves to 2 before setCountry, so a suspension there resumes in the
                // finishing path rather than repeating the lookup.
                label = 2
                if (preferences.setCountryCode(country, this) !== suspended) {
                    return result
                }
                return suspended
            }
            // Runs mi5.P on the Analytics4 receiver with a null second argument and waits for it
            // to finish.
            5 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val analytics = receiver as Analytics4
                    label = 1
                    if (mi5.P(analytics, null, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Runs execute on the Analytics5 receiver once, awaiting its completion.
            6 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val analytics = receiver as Analytics5
                    label = 1
                    if (analytics.execute(this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Never suspends and ignores resume logic: label is the index from the constructor,
            // and it is passed to setState with 0.
            7 -> {
                gd0.A(value)
                (receiver as EditorStateHolder).setState(label, 0)
                return result
            }
            // Collects the login view model's events and handles each one with AuthHandler kind 14
            // through j63.k.
            8 -> {
                val activity = receiver as LoginActivity
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val flow = activity.viewModel().events
                    val handler = AuthHandler(activity, null, 14)
                    label = 1
                    if (j63.k(flow, handler, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Waits on tt5.n(300L), then sets the Analytics6 dialog event to PremiumDialogs.NONE;
            // the reset also runs when the wait returns without suspending.
            9 -> {
                if (label != 0) {
                    if (label != 1) {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    gd0.A(value)
                } else {
                    gd0.A(value)
                    label = 1
                    if (tt5.n(300L, this) === suspended) {
                        return suspended
                    }
                }
                (receiver as Analytics6).onEvent(PremiumDialogs.NONE)
                return result
            }
            // Frame loop for Analytics7; label 1 means it resumed from waiting on the
            // invalidations channel, and label 2 means it resumed from a frame wait.
            10 -> {
                val activity = receiver as Analytics7
                // The run block handles the first entry and the resumes; returning from the label
                // 1 resume jumps straight into the loop below.
                run resume@{
                    if (label != 0) {
                        if (label == 1) {
                            gd0.A(value)
                            return@resume
                        }
                        if (label != 2) {
                            tp1.t("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // After a frame wait the pending frame task gets its onFrame call before
                        // the loop continues, matching what the loop does when the wait does not
                        // suspend.
                        gd0.A(value)
                        val task = activity.frameTask
                        if (task != null) {
                            (task as FrameTaskImpl).onFrame()
                        }
                    } else {
                        gd0.A(value)
                    }
                    // On the first run or after a frame, the block waits on the channel once
                    // before entering the loop; a null channel skips the wait.
                    val channel = activity.invalidations
                    if (channel != null) {
                        label = 1
                        if (channel.d(this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Runs until cancelled, alternating between frames and invalidations.
                while (true) {
                    if (activity.frameTask != null) {
                        val action = FrameAction.INSTANCE
                        label = 2
                        // The frame wait runs only while frameTask is set; label 2 tells a later
                        // resume to call onFrame.
                        if (sb1.N(getContext()).k(FrameLambda(action, 5), this) === suspended) {
                            // break only happens on suspension, and the value returned after the
                            // loop is always the suspended marker.
                            break
                        }
                        val task = activity.frameTask
                        if (task != null) {
                            (task as FrameTaskImpl).onFrame()
                        }
                    }
                    val channel = activity.invalidations
                    if (channel != null) {
                        label = 1
                        if (channel.d(this) === suspended) {
                            break
                        }
                    }
                }
                return suspended
            }
            // Returns the loader's result directly: a suspended marker passes through to the
            // caller, and on resume the delivered value becomes the block's result.
            11 -> {
                val loaded: Any?
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                        loaded = value
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        loaded = null
                    }
                } else {
                    gd0.A(value)
                    val loader = (receiver as Analytics8).loader
                    label = 1
                    loaded = loader.load(this)
                }
                return loaded
            }
            // Calls observe on the Analytics9 receiver and finishes once it returns.
            12 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val analytics = receiver as Analytics9
                    label = 1
                    if (analytics.observe(this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Moves the segment state back one step: from index 3 it moves to 2, and from index 0
            // the value passed to moveTo is -1.
            13 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val state: SegmentState = receiver as Analytics10
                    val index = state.currentIndex() - 1
                    label = 1
                    if (SegmentState.moveTo(state, index, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Builds a flow over the outfit tables and feeds its transformed output to AuthHandler
            // kind 18 until collection ends.
            14 -> {
                val screen = receiver as Analytics11
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val dao = screen.database.outfitDao
                    // wf4.y gets the dao's database, true, the three table names and OutfitQuery
                    // kind 0 for the same dao.
                    val tables = wf4.y(
                        dao.db,
                        true,
                        arrayOf("outfit_clothe_cross_ref", "input_clothe", "outfit"),
                        OutfitQuery(dao, 0)
                    )
                    val outfits = OutfitFlow(tables, 1)
                    val transform = OutfitTransform(screen, null)
                    // OutfitTransform for the screen is applied to the outfit flow by
                    // TransformFlow kind 2.
                    val flow = TransformFlow(2, outfits, transform)
                    val handler = AuthHandler(screen, null, 18)
                    label = 1
                    if (j63.k(flow, handler, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Calls d on the dd2 receiver with a Boolean from the incoming value; receiver is
            // cleared before that call, so a resume takes nothing from it.
            15 -> {
                val accessor: dd2
                val action: zc5?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            gd0.A(value)
                            return result
                        }
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    accessor = receiver as dd2
                    gd0.A(value)
                    // On a label 1 resume the value is read as a nullable zc5.
                    action = value as zc5?
                } else {
                    gd0.A(value)
                    accessor = receiver as dd2
                    action = null
                }
                // True only for LAUNCH_INITIAL_REFRESH; on a first run action is null, so this is
                // false.
                val initialRefresh: Boolean = action == zc5.LAUNCH_INITIAL_REFRESH
                receiver = null
                // Both entry paths jump to label 2, so after d suspends the resume simply finishes
                // the block.
                label = 2
                if (accessor.d(initialRefresh, this) === suspended) {
                    result = suspended
                }
                return result
            }
            // Sets the Analytics13 preferences flag to true and waits for the write to return.
            16 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val preferences = (receiver as Analytics13).preferences
                    label = 1
                    if (preferences.setEnabled(true, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Collects the premium view model events, wrapped by zi0 with false, into
            // ClothesFilterRepositoryHolder kind 12.
            17 -> {
                val activity = receiver as PremiumActivity
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val events = activity.viewModel().events
                    val flow = zi0(events, false)
                    val collector = ClothesFilterRepositoryHolder(activity, 12)
                    label = 1
                    if (flow.b(collector, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Calls commit on the Analytics14 receiver and completes when it returns.
            18 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val analytics = receiver as Analytics14
                    label = 1
                    if (analytics.commit(this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Same pass-through as kind 11: whatever load returns, including the suspended marker
            // or the resumed value, is the block's result.
            19 -> {
                val loaded: Any?
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                        loaded = value
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        loaded = null
                    }
                } else {
                    gd0.A(value)
                    val loader: ValueLoader = receiver as Analytics15
                    label = 1
                    loaded = loader.load(this)
                }
                return loaded
            }
            // Awaits refresh on the Analytics16 receiver.
            20 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val analytics = receiver as Analytics16
                    label = 1
                    if (analytics.refresh(this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Rebuilds the style mixer state: it fetches the filter, splits items into selected
            // and unselected, and counts how many items in each group match each non-featured
            // occasion.
            21 -> {
                val analytics = receiver as Analytics17
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    gd0.A(value)
                    loaded = value
                } else {
                    gd0.A(value)
                    val provider = analytics.filterProvider
                    label = 1
                    loaded = provider.getFilter(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // A null filter is allowed and leads to empty occasion lists for both groups.
                val filter = loaded as Filter?
                val selected = ArrayList<Any?>()
                // Keeps the items' original order; the same split is repeated for unselected items
                // further down.
                for (item in analytics.items as Iterable<*>) {
                    if ((item as WardrobeItem).selected) {
                        selected.add(item)
                    }
                }
                // The default occasion paired with the selected item count, passed through eo0.c,
                // is the entry combined with the per-occasion groups.
                val selectedAll = eo0.c(OccasionCount(analytics.defaultOccasion(), selected.size)) as Collection<*>
                val selectedCounts: ArrayList<Any?>?
                val occasions = filter?.occasions
                if (occasions != null) {
                    val regular = ArrayList<Any?>()
                    for (occasion in occasions) {
                        // Featured occasions are left out of the counts.
                        if (!occasion.isFeatured) {
                            regular.add(occasion)
                        }
                    }
                    selectedCounts = ArrayList(go0.m(regular, 10))
                    for (entry in regular) {
                        val occasion = entry as Occasion
                        var count = 0
                        // An empty group leaves every count at 0, so no occasion survives the
                        // filter below.
                        if (!selected.isEmpty()) {
                            for (item in selected) {
                                // Each matching item adds one; the fo0.k branch is reached only if
                                // the counter wraps negative.
                                if (OccasionMatcher.matches(item as WardrobeItem, occasion, false) && ++count < 0) {
                                    fo0.k()
                                }
                            }
                        }
                        selectedCounts.add(OccasionCount(occasion, count))
                    }
                } else {
                    selectedCounts = null
                }
                val empty = fv1.a
                val selectedGroups = ArrayList<Any?>()
                // Only occasions with at least one match are kept; for example, counts B:1 and C:0
                // keep just B.
                for (entry in (selectedCounts ?: empty) as Iterable<*>) {
                    if ((entry as OccasionCount).count > 0) {
                        selectedGroups.add(entry)
                    }
                }
                // The kept groups and the default occasion entry are combined by oo0.J.
                val selectedOccasions = oo0.J(selectedGroups, selectedAll)
                val unselected = ArrayList<Any?>()
                // The unselected side goes through the same steps, using items whose selected flag
                // is false.
                for (item in analytics.items as Iterable<*>) {
                    if (!(item as WardrobeItem).selected) {
                        unselected.add(item)
                    }
                }
                val unselectedAll = eo0.c(OccasionCount(analytics.defaultOccasion(), unselected.size)) as Collection<*>
                val unselectedCounts: ArrayList<Any?>?
                val allOccasions = filter?.occasions
                if (allOccasions != null) {
                    val regular = ArrayList<Any?>()
                    for (occasion in allOccasions) {
                        if (!occasion.isFeatured) {
                            regular.add(occasion)
                        }
                    }
                    unselectedCounts = ArrayList(go0.m(regular, 10))
                    for (entry in regular) {
                        val occasion = entry as Occasion
                        var count = 0
                        if (!unselected.isEmpty()) {
                            for (item in unselected) {
                                if (OccasionMatcher.matches(item as WardrobeItem, occasion, false) && ++count < 0) {
                                    fo0.k()
                                }
                            }
                        }
                        unselectedCounts.add(OccasionCount(occasion, count))
                    }
                } else {
                    unselectedCounts = null
                }
                val unselectedGroups = ArrayList<Any?>()
                for (entry in (unselectedCounts ?: empty) as Iterable<*>) {
                    if ((entry as OccasionCount).count > 0) {
                        unselectedGroups.add(entry)
                    }
                }
                val unselectedOccasions = oo0.J(unselectedGroups, unselectedAll)
                // The state holder is read once; the loop compares its current value and swaps in
                // the new one through p.
                val state = analytics.state
                // Retry until the state update is applied atomically.
                while (true) {
                    val currentState = state.value
                    // Both occasion fields of the new state are reset to the default occasion on
                    // every attempt.
                    val occasion = analytics.defaultOccasion()
                    val selectedOccasion = analytics.defaultOccasion()
                    if (state.p(
                            currentState,
                            StyleMixerState(unselected, unselectedOccasions, selectedOccasion, selectedOccasions, selected, occasion)
                        )
                    ) {
                        break
                    }
                }
                return result
            }
            // Collects analytics.updates into ClothesFilterRepositoryHolder kind 13.
            22 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val analytics = receiver as Analytics18
                    val updates = analytics.updates
                    val collector = ClothesFilterRepositoryHolder(analytics, 13)
                    label = 1
                    if (updates.b(collector, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Gets the registered listeners from Analytics27.INSTANCE and reports the receiver
            // string to the first one.
            23 -> {
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    gd0.A(value)
                    loaded = value
                } else {
                    gd0.A(value)
                    val registry = Analytics27.INSTANCE
                    label = 1
                    loaded = registry.listeners(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // Only the map's values matter; the receiver must be a String here.
                val listeners = (loaded as Map<*, *>).values
                val name = receiver as String
                val iterator = listeners.iterator()
                // With no listeners the block ends normally with the default result.
                if (iterator.hasNext()) {
                    val listener = iterator.next() as EventListener
                    val event = NameEvent(name)
                    Objects.toString(event)
                    listener.onEvent(event)
                }
                return result
            }
            // Animates analytics.progress to 1.0 with the receiver's animation spec through ph.a,
            // passing 12 as its last argument.
            24 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val analytics = receiver as Analytics19
                    label = 1
                    val animated = ph.a(analytics.progress, 1.0f, analytics.animationSpec, this, 12)
                    if (animated === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Runs the receiver's stored block with the receiver itself as its first argument and
            // waits for it.
            25 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val analytics = receiver as Analytics20
                    val block = analytics.block
                    label = 1
                    if (block.invoke(analytics, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Runs AuthHandler kind 5 for the receiver through nn2.m and waits for it to finish.
            26 -> {
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val analytics = receiver as Analytics21
                    label = 1
                    val scoped = nn2.m(AuthHandler(analytics, null, 5), this)
                    if (scoped === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Collects analytics.source.flow() into Analytics29 kind 17, which gets a fresh fb5
            // holder and the receiver.
            27 -> {
                val analytics = receiver as Analytics22
                if (label != 0) {
                    if (label == 1) {
                        gd0.A(value)
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    gd0.A(value)
                    val ref = fb5()
                    val flow = analytics.source.flow()
                    val collector = Analytics29(17, ref, analytics)
                    label = 1
                    if (flow.b(collector, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Refreshes the auth token: it fetches a device id, sends it to the token API, and
            // turns the reply into an AuthToken; any exception at any step is logged through
            // zh6.a.e and makes the result null.
            28 -> {
                val analytics = receiver as Analytics23
                val response: Any?
                if (label == 2) {
                    response = try {
                        gd0.A(value)
                        value
                    } catch (e: Exception) {
                        zh6.a.e(e)
                        return null
                    }
                } else {
                    val deviceId: Any?
                    if (label == 1) {
                        deviceId = try {
                            gd0.A(value)
                            value
                        } catch (e: Exception) {
                            zh6.a.e(e)
                            return null
                        }
                    } else if (label == 0) {
                        gd0.A(value)
                        // label is set to 1 before fetch, so a suspension there resumes in the
                        // branch above.
                        deviceId = try {
                            val source = analytics.deviceIdSource
                            label = 1
                            source.fetch(this)
                        } catch (e: Exception) {
                            zh6.a.e(e)
                            return null
                        }
                        if (deviceId === suspended) {
                            return suspended
                        }
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    response = try {
                        val api = analytics.tokenApi
                        // label moves to 2 before the call, so a resume skips the device id step.
                        label = 2
                        api.refresh(deviceId as String, this)
                    } catch (e: Exception) {
                        zh6.a.e(e)
                        return null
                    }
                    if (response === suspended) {
                        return suspended
                    }
                }
                return try {
                    // The response's b field holds the TokenResponse; when it is null the token is
                    // null.
                    val body = (response as gg5).b as TokenResponse?
                    if (body != null) {
                        // The expiry is given in seconds and stored in milliseconds: 3600 becomes
                        // 3,600,000.
                        AuthToken(body.token, TimeUnit.SECONDS.toMillis(body.expiredAtInSeconds))
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    zh6.a.e(e)
                    null
                }
            }
            else -> {
                // Exports all stored network transactions from the dp6 fragment: it loads them,
                // writes them to a shareable text file and starts the share Intent that comes
                // back.
                val fragment = receiver as dp6
                val shared: Any?
                if (label == 2) {
                    gd0.A(value)
                    shared = value
                } else {
                    val loaded: Any?
                    if (label == 1) {
                        gd0.A(value)
                        loaded = value
                    } else if (label == 0) {
                        gd0.A(value)
                        val viewModel = fragment.a.value as js3
                        label = 1
                        val repository = xc.o
                        // The repository must be set before this block runs; when it is not, the
                        // block reports the message through tp1.t and returns null.
                        if (repository == null) {
                            tp1.t("You can't access the transaction repository if you don't initialize it!")
                            return null
                        }
                        val dao = repository.a.w()
                        // The query takes no bind arguments (0) and reads every row of the
                        // transactions table.
                        val query = qi5.e(0, "SELECT * FROM transactions")
                        val signal = CancellationSignal()
                        val database = dao.b as ki5
                        val callable = ov2(dao, query, 1)
                        // The query runs through p41.d.e with a new CancellationSignal and ov2
                        // kind 1 for the dao; label is already 1, so a suspension resumes with the
                        // list.
                        loaded = p41.d.e(database, signal, callable, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val transactions = loaded as List<*>?
                    if (transactions == null || transactions.isEmpty()) {
                        // An empty or null list only shows a short toast (duration 0 is
                        // Toast.LENGTH_SHORT), and nothing is shared.
                        Toast.makeText(fragment.requireContext(), R.string.chucker_export_empty_text, Toast.LENGTH_SHORT).show()
                        return result
                    }
                    // The list is wrapped by sh and passed to on2.B along with the activity, the
                    // file name transactions.txt, the localized title and subject, and the
                    // transactions label.
                    val sharable = sh(transactions)
                    val activity = fragment.requireActivity()
                    val title = fragment.getString(R.string.chucker_share_all_transactions_title)
                    val subject = fragment.getString(R.string.chucker_share_all_transactions_subject)
                    label = 2
                    shared = on2.B(sharable, activity, "transactions.txt", title, subject, "transactions", this)
                    if (shared === suspended) {
                        return suspended
                    }
                }
                val intent = shared as Intent?
                if (intent != null) {
                    // A null Intent ends the block without starting anything.
                    fragment.startActivity(intent)
                }
                return result
            }
        }
    }
}
