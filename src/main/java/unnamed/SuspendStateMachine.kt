/*
 * Runs one of eight coroutine bodies chosen by caseIndex, and label records how far that body has
 * got so that a later call can resume it. e never runs a body itself: it builds a fresh instance
 * with the same data and caseIndex, fills in scope and savedValue, and starts it by calling
 * invokeSuspend with unit. invokeSuspend casts data to the type its case expects. Most cases then
 * take a collector from scope, build a flow or value from data and savedValue, and hand it to the
 * collector, returning the suspension marker whenever a callee returns it. Case 6 instead builds
 * and returns a new ym4 generation from the previous one, carries its state forward and cancels
 * its jobs.
 */
package unnamed

import android.os.Build
import android.util.Log
import com.calvoza.telrevel.data.model.Occasion

/**
 * Implements uk2, whose three-argument e it overrides; case 4 calls the same e on a captured uk2.
 */
class SuspendStateMachine : l96, uk2<Any?, Any?, Any?, Any?> {
    /**
     * Resume point within the current case: 0 before the first suspending call, then 1 or 2 after
     * each one. Any other value reaches the tp1.t branch, which returns null.
     */
    var label = 0
    /**
     * Holds the collector (dd2) in most cases, or the fetched rs in case 6 while it waits at label
     * 2. Several cases set it to null before their last suspending call.
     */
    var scope: Any? = null
    /**
     * Per-invocation input: the item emitted upstream, an argument array in cases 3 and 4, or the
     * previous ym4 generation in case 6.
     */
    var savedValue: Any? = null
    /**
     * Selects the body in both e and invokeSuspend; every value above 6 runs the final branch.
     */
    val caseIndex: Int
    /**
     * Captured object for the chosen case, cast to a different type in each case
     * (ImagePickerViewModel, ul0, sk2, wk2, uk2, ClotheListViewModel or an4).
     */
    val data: Any?

    constructor(data: Any?, completion: b11?, caseIndex: Int) : super(3, completion) {
        this.caseIndex = caseIndex
        this.data = data
    }

    constructor(completion: b11?, data: Any?, caseIndex: Int) : super(3, completion) {
        this.caseIndex = caseIndex
        this.data = data
    }

    /**
     * Runs the body on a new machine bound to completion, so this object can be invoked repeatedly
     * and each run starts at label 0.
     */
    override fun e(scope: Any?, savedValue: Any?, completion: Any?): Any? {
        val unit = wv6.a
        val captured = data

        when (caseIndex) {
            0 -> {
                val machine = SuspendStateMachine(completion as b11, captured as ImagePickerViewModel, 0)
                machine.scope = scope as dd2
                machine.savedValue = savedValue

                return machine.invokeSuspend(unit)
            }
            1 -> {
                val machine = SuspendStateMachine(completion as b11, captured as ul0, 1)
                machine.scope = scope as dd2
                machine.savedValue = savedValue

                return machine.invokeSuspend(unit)
            }
            2 -> {
                val machine = SuspendStateMachine(captured as sk2, completion as b11, 2)
                machine.scope = scope as dd2
                machine.savedValue = savedValue

                return machine.invokeSuspend(unit)
            }
            3 -> {
                // Cases 3 and 4 receive their inputs packed in an array; the cast throws
                // ClassCastException if savedValue is not an Array.
                val args = savedValue as Array<*>
                val machine = SuspendStateMachine(completion as b11, captured as wk2, 3)
                machine.scope = scope as dd2
                machine.savedValue = args

                return machine.invokeSuspend(unit)
            }
            4 -> {
                val args = savedValue as Array<*>
                val machine = SuspendStateMachine(captured as uk2<Any?, Any?, Any?, Any?>, completion as b11, 4)
                machine.scope = scope as dd2
                machine.savedValue = args

                return machine.invokeSuspend(unit)
            }
            5 -> {
                val machine = SuspendStateMachine(completion as b11, captured as ClotheListViewModel, 5)
                machine.scope = scope as dd2
                machine.savedValue = savedValue

                return machine.invokeSuspend(unit)
            }
            6 -> {
                // Case 6 takes the previous generation from the scope argument and stores it in
                // savedValue, leaving the new machine's scope unset, because its body reads the
                // generation from savedValue.
                val state = scope as ym4?
                val machine = SuspendStateMachine(captured as an4, completion as b11, 6)
                machine.savedValue = state

                return machine.invokeSuspend(unit)
            }
            else -> {
                // Every index outside 0–6 is rebuilt as 7, so the else branch of invokeSuspend
                // handles it.
                val machine = SuspendStateMachine(completion as b11, captured as an4, 7)
                machine.scope = scope as dd2
                machine.savedValue = savedValue

                return machine.invokeSuspend(unit)
            }
        }
    }

    /**
     * Called first with unit from e, then again with a callee's result after each suspension;
     * label decides where to continue, and returning the suspension marker means a resume will
     * follow.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = wv6.a
        val suspended = g31.COROUTINE_SUSPENDED
        val captured = data

        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        gd0.A(result)
                        val collector = scope as dd2
                        val action = savedValue as PortraitItem
                        val viewModel = captured as ImagePickerViewModel
                        // Looks up the selected album's assets, of the picker config's media type.
                        val costumes = viewModel.albumRepository.observeAssets(action.id, viewModel.getPickerConfig().mediaType)

                        // Fields are cleared and label set to 1 before the call, so a resume goes
                        // to the label-1 branch, which only returns unit.
                        scope = null
                        savedValue = null
                        label = 1

                        return if (j63.s(collector, costumes, this) === suspended) suspended else unit
                    }
                    1 -> {
                        gd0.A(result)
                        return unit
                    }
                    else -> {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        gd0.A(result)
                        val collector = scope as dd2
                        val pagingData = savedValue as oo4
                        val cached = captured as ul0
                        // Builds the value to emit from the cached ul0 and the incoming paging
                        // data; unlike case 0, scope and savedValue stay set.
                        val mapped = m54(cached, pagingData)
                        label = 1

                        return if (collector.d(mapped, this) === suspended) suspended else unit
                    }
                    1 -> {
                        gd0.A(result)
                        return unit
                    }
                    else -> {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            2 -> {
                // Cases 2–4 share one shape: call a transform on the input (resumes at label 1),
                // then emit its output to the collector (resumes at label 2). collector and value
                // are declared outside the when so that both the fresh path and the resumed path
                // reach the emit step.
                val collector: dd2
                val value: Any?
                when (label) {
                    0 -> {
                        gd0.A(result)
                        collector = scope as dd2
                        val argument = savedValue
                        val transform = captured as sk2
                        // The collector goes back into scope before the transform may suspend,
                        // because the label-1 branch reads it from there.
                        scope = collector
                        label = 1
                        value = transform.invoke(argument, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    // Resumed after the transform suspended, so result is the transform's output.
                    1 -> {
                        collector = scope as dd2
                        gd0.A(result)
                        value = result
                    }
                    2 -> {
                        gd0.A(result)
                        return unit
                    }
                    else -> {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // label becomes 2 before emitting, so a resume after the emit returns unit without
                // running the transform again.
                scope = null
                label = 2

                return if (collector.d(value, this) !== suspended) unit else suspended
            }
            3 -> {
                val collector: dd2
                val value: Any?
                when (label) {
                    0 -> {
                        gd0.A(result)
                        collector = scope as dd2
                        val args = savedValue as Array<*>
                        val transform = captured as wk2
                        // Reads exactly five entries: a shorter array throws
                        // ArrayIndexOutOfBoundsException, and extra entries are ignored.
                        val first = args[0]
                        val second = args[1]
                        val third = args[2]
                        val fourth = args[3]
                        val fifth = args[4]
                        scope = collector
                        label = 1
                        value = transform.l(first, second, third, fourth, fifth, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = scope as dd2
                        gd0.A(result)
                        value = result
                    }
                    2 -> {
                        gd0.A(result)
                        return unit
                    }
                    else -> {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                scope = null
                label = 2

                return if (collector.d(value, this) !== suspended) unit else suspended
            }
            4 -> {
                val collector: dd2
                val value: Any?
                when (label) {
                    0 -> {
                        gd0.A(result)
                        collector = scope as dd2
                        val args = savedValue as Array<*>
                        val transform = captured as uk2<Any?, Any?, Any?, Any?>
                        // Only the first two entries of the array are passed to the transform.
                        val first = args[0]
                        val second = args[1]
                        scope = collector
                        label = 1
                        value = transform.e(first, second, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = scope as dd2
                        gd0.A(result)
                        value = result
                    }
                    2 -> {
                        gd0.A(result)
                        return unit
                    }
                    else -> {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                scope = null
                label = 2

                return if (collector.d(value, this) !== suspended) unit else suspended
            }
            5 -> {
                val source = captured as ClotheListViewModel
                when (label) {
                    0 -> {
                        gd0.A(result)
                        val collector = scope as dd2
                        val selection = savedValue as gp4
                        // The selection pair supplies a nullable occasion and a flag that chooses
                        // between the two clothe queries.
                        val occasion = selection.a as Occasion?
                        val enabled = selection.b as Boolean
                        val clothes: cd2
                        // With no occasion, the database is not queried and a ValueFlow over fv1.a
                        // is emitted instead.
                        if (occasion == null) {
                            val empty = fv1.a
                            clothes = ValueFlow(empty, 5)
                        } else {
                            val repository = source.clotheRepository
                            // When the flag is set, the mapped results go through FilteredFlow,
                            // which also receives the holder; otherwise CombinedFlow joins
                            // them with the occasion.
                            if (enabled) {
                                val dao = repository.clotheDao
                                // Both branches query the clothe table through wf4.y with a
                                // ClotheQuery; only the index passed to ClotheQuery (3 or 0) and
                                // to MappedFlow (8 or 4) differ.
                                val query = wf4.y(dao.db, false, arrayOf("clothe"), ClotheQuery(dao, 3))
                                val mapped = h75.n(MappedFlow(query, 8))
                                clothes = FilteredFlow(mapped, occasion, source, 2)
                            } else {
                                val dao = repository.clotheDao
                                val query = wf4.y(dao.db, false, arrayOf("clothe"), ClotheQuery(dao, 0))
                                val mapped = h75.n(MappedFlow(query, 4))
                                clothes = CombinedFlow(6, mapped, occasion)
                            }
                        }

                        scope = null
                        savedValue = null
                        label = 1

                        return if (j63.s(collector, clothes, this) === suspended) suspended else unit
                    }
                    1 -> {
                        gd0.A(result)
                        return unit
                    }
                    else -> {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            6 -> {
                // Builds the next generation from the previous ym4. It fetches a source for the
                // previous key, loads the previous snapshot's state, picks a page key from the
                // anchor, cancels the old jobs, and then returns the new ym4 instead of emitting
                // it.
                val fetcher = captured as an4
                val previous: ym4?
                val source: rs?
                var state: ap4?
                if (label == 2) {
                    // label 2 means the fetch and the state load have both finished; the source
                    // was kept in scope and the previous generation in savedValue.
                    source = scope as rs?
                    previous = savedValue as ym4?
                    gd0.A(result)
                    state = result as ap4?
                } else {
                    val fetched: Any?
                    if (label == 0) {
                        gd0.A(result)
                        previous = savedValue as ym4?
                        val initialSource = if (previous != null) previous.a.b else null
                        // Saved before the call so that the label-1 resume can read it back.
                        savedValue = previous
                        label = 1
                        fetched = fetcher.a(initialSource, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        previous = savedValue as ym4?
                        gd0.A(result)
                        fetched = result
                    } else {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    source = fetched as rs?
                    if (previous == null) {
                        state = null
                    } else {
                        val snapshot = previous.a
                        savedValue = previous
                        // The fetched source is stored in scope before snapshot.b may suspend,
                        // because the label-2 branch reads it from there.
                        scope = source
                        label = 2
                        val loaded = snapshot.b(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        state = loaded as ap4?
                    }
                }

                // Fall back to the previous generation's state when the new one has no pages or no anchor.
                val pages: Collection<*>? = if (state != null) state.a else null
                // Example: if the loaded state has no pages and previous.b has two, state becomes
                // previous.b.
                if ((pages == null || pages.isEmpty()) && previous != null) {
                    val previousState = previous.b
                    if (previousState != null) {
                        val previousPages: List<*>? = previousState.a
                        if (previousPages != null && !previousPages.isEmpty()) {
                            state = previousState
                        }
                    }
                }
                // When the chosen state has no anchor, previous.b replaces it whenever previous.b
                // has one, even if the chosen state has pages.
                if ((if (state != null) state.b else null) == null) {
                    val previousState = previous?.b
                    val previousAnchor: Int? = previousState?.b
                    if (previousAnchor != null) {
                        state = previous?.b
                    }
                }

                val pageKey: Int?
                if (state == null) {
                    pageKey = null
                } else {
                    // Example with anchor 40: if the page that state.a returns has b = 2, the key
                    // is 3; if b is null and c = 5, the key is 4; if there is no page or neither
                    // key is set, the key is null.
                    val anchorPosition: Int? = state.b
                    if (anchorPosition != null) {
                        val position: Int = anchorPosition
                        val closest = state.a(position)
                        val prevKey = closest?.b as Int?
                        if (closest != null && prevKey != null) {
                            pageKey = prevKey + 1
                        } else {
                            val closestAgain = state.a(position)
                            val nextKey = closestAgain?.c as Int?
                            if (closestAgain != null && nextKey != null) {
                                pageKey = nextKey - 1
                            } else {
                                pageKey = null
                            }
                        }
                    } else {
                        pageKey = null
                    }
                    if (Build.ID != null) {
                        Log.isLoggable("Paging", 3)
                    }
                }

                // Both jobs of the previous generation are cancelled before the new one is built,
                // whether or not a state was carried over.
                if (previous != null) {
                    previous.a.i.cancel(null)
                }
                if (previous != null) {
                    previous.c.cancel(null)
                }
                val handler = fetcher.b
                val remoteFlow = fetcher.d.c as ValueFlow
                // A reference to fetcher's refresh(), handed to the new snapshot.
                val refresh = MergedReference(0, fetcher, an4::class.java, "refresh", "refresh()V", 0, 27)
                // The new snapshot starts from pageKey, the fetched source and the carried state;
                // the returned ym4 pairs it with that state and a fresh job from oo6.g.
                val snapshot = mn4(pageKey, source, handler, remoteFlow, state, refresh)
                val job = oo6.g()

                return ym4(snapshot, state, job)
            }
            else -> {
                // Case 7 turns a generation into an oo4 for the collector. It combines the
                // snapshot's j flow with the buffer from of0(2, 5, null), and adds objects built
                // from the fetcher and from the snapshot.
                val fetcher = captured as an4
                when (label) {
                    0 -> {
                        gd0.A(result)
                        val collector = scope as dd2
                        val generation = savedValue as ym4
                        val events = generation.a.j
                        val buffer = of0(2, 5, null)
                        val combined = CombinedFlow(3, events, buffer)
                        val pagingData = oo4(combined, b84(fetcher, fetcher.d), MergedLambda(generation.a, 24), zm3.f)
                        label = 1

                        return if (collector.d(pagingData, this) === suspended) suspended else unit
                    }
                    1 -> {
                        gd0.A(result)
                        return unit
                    }
                    else -> {
                        tp1.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
