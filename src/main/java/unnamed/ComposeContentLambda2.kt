/*
 * Runs a family of two-argument callbacks, all held in one class and chosen by an integer kind
 * fixed at construction. Most kinds are Compose content bodies that receive a composer and an int
 * flag word, and emit text, buttons, tabs or a costume card. Other kinds are plain callbacks that
 * forward a float or a selection, a coroutine-context check that counts matching elements, and two
 * searches for the next delimiter in a char sequence. The payload is cast to a different type for
 * each kind. Composable kinds keep callbacks and formatted text in the composer's slots, so the
 * same instances are reused across calls with unchanged inputs.
 */
package unnamed

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.getDescription
import com.calvoza.telrevel.data.remote.network.response.getDisplayName
import com.calvoza.telrevel.screen.MainActivity
import com.calvoza.telrevel.virtualtryon.R
import kotlin.text.Regex

/**
 * Each kind reads payload as exactly one type, so pairing a kind with the wrong payload fails with
 * a ClassCastException at the first cast; any kind outside 0 to 20 falls through to the SourceType
 * branch.
 */
class ComposeContentLambda2(val payload: Any, val kind: Int) : sk2 {

    /**
     * Kind 20 delegates here; it follows the same pattern as kinds 3 and 6 but passes va.d_2 as
     * the content argument to cr2.c, forwarding the action itself rather than a wrapped
     * ClickAction.
     */
    private fun renderContent(p1: Any?, p2: Any?): Any? {
        val action = payload as Action
        val composer = p1 as st0
        // Only the low two bits of the flag word are tested: when they equal 2 (binary 10) and
        // composer.x() returns true, the composer is told to skip with K() and nothing is emitted.
        if (((p2 as Int) and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            cr2.c(action, null, false, null, va.d_2, composer, 196608, 30)
        }
        return Unit
    }

    /**
     * Dispatches on kind and returns Unit for the composable and callback kinds, an Int for kind
     * 14, a gp4 or null for kinds 17 and 18, and null for an unknown SourceType.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        // nt0.a is the marker that composer.G() returns for a slot that has never been written;
        // the branches below compare against it by identity to decide whether to create and store
        // a new value.
        val empty = nt0.a
        val unit = Unit
        val payload = this.payload
        when (kind) {
            0 -> {
                val state = payload as g46
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val titleRes: Int
                    val keyRes: Int
                    // The title switches on the selection kind: a PORTRAIT selection shows the
                    // model title, and any other kind shows the outfit title.
                    if ((state.getValue() as AssetPickerState).selection.kind == ImageKind.PORTRAIT) {
                        titleRes = R.string.feature_tryon_model_title
                        keyRes = -1391519362
                    } else {
                        titleRes = R.string.feature_tryon_outfit_title
                        keyRes = -1391392355
                    }
                    // Each branch passes its own key together with the resource id, so the two
                    // titles are resolved under distinct keys.
                    val text = CompositionLocalHolder.stringResource(composer, keyRes, titleRes, composer, false)
                    val color = ColorPrimary.titleText
                    val style = (composer.k(eu6.a) as du6).h
                    // The text is emitted at size 18 with weight ih2.d in ColorPrimary.titleText,
                    // and the rest of the style comes from field h of the du6 read through eu6.a.
                    xf6.b(text, null, color, zn.w(18), null, ih2.d, 0L, null, 0L, 0, false, 0, 0, style, composer, 199680, 0, 65490)
                }
                return unit
            }
            1 -> {
                val owner = payload as ps3
                val change = p1 as by4
                val delta = p2 as Float
                // change.a() runs before the delta is forwarded, so the change object is handled
                // first and the owner's ma0 then receives the raw float unchanged.
                change.a()
                (owner.b as ma0).b(delta)
                return unit
            }
            2 -> {
                val holder = payload as zh0
                val value = p1 as Float
                // The value is written to holder.b through i() and then also passed to holder's
                // own b(value), in that order.
                holder.b.i(value)
                holder.b(value)
                return unit
            }
            3 -> {
                val action = payload as Action
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    cr2.c(action, null, false, null, oo6.b, composer, 196608, 30)
                }
                return unit
            }
            4 -> {
                val content = payload as fs0
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Kind 4 opens a layout node by hand: the measure policy, the composition
                    // locals and the modifier are computed first, and the node is then created or
                    // reused.
                    val modifier = v56.v(androidx.compose.foundation.layout.d.a)
                    val measurePolicy = kp0.a(dh3.e, qn0.B, composer, 0)
                    val compositeKeyHash = composer.P
                    val locals = composer.m()
                    val modifierApplied = gk4.Q(composer, modifier)
                    val nodeFactory = kt0.b
                    composer.U()
                    // composer.O selects between inserting a new node through the nodeFactory and
                    // reusing the current one with d0(); the setters below run in both cases.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, kt0.f, measurePolicy)
                    oo6.C(composer, kt0.e, locals)
                    val setCompositeKeyHash = kt0.g
                    // The composite key hash is written only when a node is being inserted or the
                    // value stored in the slot differs from composer.P, which avoids rewriting it
                    // on every pass.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        CompositionLocalHolder.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    oo6.C(composer, kt0.d, modifierApplied)
                    // The payload's content is emitted inside the open node, so it becomes that
                    // node's child.
                    content.e(np0.a, composer, 6)
                    // Closes the node that composer.U() opened; leaving it out would leave the
                    // node open for every later emission.
                    composer.p(true)
                }
                return unit
            }
            5 -> {
                val state = payload as ParcelableSnapshotMutableFloatState
                val floatValue = p1 as Float
                // The float is written straight into the snapshot state; the second argument is
                // ignored for this kind.
                state.i(floatValue)
                return unit
            }
            6 -> {
                val action = payload as Action
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    cr2.c(action, null, false, null, nn2.c, composer, 196608, 30)
                }
                return unit
            }
            7 -> {
                val activity = payload as MainActivity
                val composer = p1 as st0
                val intValue = p2 as Int
                val stability = MainActivity.stability
                if ((intValue and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Two provided values are passed as an array: the activity's providedValue
                    // wrapped by ox3.a, and the value taken from lazyProvidedValue, cast to i8 and
                    // wrapped by j8.a. The lazy value is read on every non-skipped call.
                    c05.d(
                        arrayOf<p55>(ox3.a.a(activity.providedValue), j8.a.a(activity.lazyProvidedValue.getValue() as i8)),
                        g03.d_2,
                        composer,
                        48
                    )
                }
                return unit
            }
            8 -> {
                val callback = payload as ShapeConfig
                val occasion = p1 as Occasion
                val selected = p2 as Boolean
                // Only the occasion's id and the selected flag reach the callback; the rest of the
                // Occasion object is dropped.
                callback.invoke(occasion.id, selected)
                return unit
            }
            9 -> {
                val action = payload as Action
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The ClickAction is rebuilt only when composer.f reports that the action
                    // changed or the slot is still empty; otherwise the stored instance is reused,
                    // so one callback object survives calls that pass the same action. Kinds 11,
                    // 12, 13 and 16 repeat this pattern with different ClickAction or
                    // ActionCallback codes and different content arguments.
                    val changed = composer.f(action)
                    var onClick = composer.G()
                    if (changed || onClick === empty) {
                        onClick = ClickAction(action, 19)
                        composer.a0(onClick)
                    }
                    // The slot value is cast to nk2, so whatever a0 stored in this slot must be a
                    // ClickAction.
                    cr2.c(onClick as nk2, null, false, null, ca3.b_3, composer, 196608, 30)
                }
                return unit
            }
            10 -> {
                val state = payload as g74<*>
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val occasion = (state.getValue() as OccasionState).occasion
                    // With an occasion, the label joins its icon and name with a single space, for
                    // example icon "🎉" and name "Party" give "🎉 Party"; with no occasion an empty
                    // string is emitted.
                    val text: String? = if (occasion != null) {
                        x93.l(occasion.icon, " ", occasion.name)
                    } else {
                        null
                    }
                    xf6.b(text ?: "", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                return unit
            }
            11 -> {
                val action = payload as Action
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val changed = composer.f(action)
                    var onClick = composer.G()
                    if (changed || onClick === empty) {
                        onClick = ClickAction(action, 21)
                        composer.a0(onClick)
                    }
                    cr2.c(onClick as nk2, null, false, null, ev3.f, composer, 196608, 30)
                }
                return unit
            }
            12 -> {
                val action = payload as Action
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val changed = composer.f(action)
                    var onClick = composer.G()
                    if (changed || onClick === empty) {
                        onClick = ClickAction(action, 27)
                        composer.a0(onClick)
                    }
                    cr2.c(onClick as nk2, null, false, null, gi4.l, composer, 196608, 30)
                }
                return unit
            }
            13 -> {
                val action = payload as Action
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val changed = composer.f(action)
                    var onClick = composer.G()
                    if (changed || onClick === empty) {
                        onClick = ClickAction(action, 28)
                        composer.a0(onClick)
                    }
                    cr2.c(onClick as nk2, null, false, null, gk4.d_2, composer, 196608, 30)
                }
                return unit
            }
            14 -> {
                // Counts matching context elements and rejects emissions from a coroutine other than the collector's.
                val collector = payload as yj5
                var count = p1 as Int
                val element = p2 as u21
                val key = element.getKey()
                val collectElement = collector.b.get(key)
                // Only the element stored under key c53.f gets the ancestry check; every other key
                // just has to match the collector's element by identity.
                if (key === c53.f) {
                    val collectJob = collectElement as r73?
                    var emissionJob: r73? = element as r73?
                    while (true) {
                        // Starting from the emission's job, the walk climbs parents while the job
                        // is a tm5. It stops early when it reaches the collector's job or a job of
                        // another type, and it ends at null when a tm5 has no parent handle.
                        if (emissionJob == null) {
                            emissionJob = null
                            break
                        }
                        if (emissionJob === collectJob || emissionJob !is tm5) {
                            break
                        }
                        // The parent handle is read with a volatile object read at offset e83.a,
                        // so the walk sees the latest stored parent.
                        val parentHandle = n71.a.getObjectVolatile(emissionJob, e83.a) as yj0?
                        if (parentHandle != null) {
                            emissionJob = parentHandle.getParent()
                            continue
                        }
                        emissionJob = null
                    }
                    // Reaching anything other than the collector's own job means the emission came
                    // from another coroutine; the exception text points to channelFlow for
                    // concurrent emission.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionJob + ", expected child of " + collectJob + ".\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collector job under this key is not counted, so count increases only
                    // when a real job matched.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatched element sets count to Int.MIN_VALUE, which a caller can use to
                    // mark a context mismatch.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                // Used as a fold step: the running count arrives in p1 and the updated count is
                // returned for the next element.
                return count
            }
            15 -> {
                val state = payload as ParcelableSnapshotMutableIntState
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The first tab is selected when the int state is 0 and the second when it is
                    // 1; any other value leaves both unselected.
                    val firstSelected = state.h() == 0
                    var firstOnClick = composer.G()
                    // The click handler for each tab is created only when its slot is empty; there
                    // is no change check, so the ComposableFunction0 bound to this state at first
                    // composition is kept for later calls.
                    if (firstOnClick === empty) {
                        firstOnClick = ComposableFunction0(state, 0)
                        composer.a0(firstOnClick)
                    }
                    bb6.a(firstSelected, firstOnClick as nk2, null, false, 0L, 0L, ad4.E(1823066510, TabLabelContent(state, 0), composer), composer, 12582960, 124)
                    // state.h() is read again here rather than reused from above, and each tab's
                    // label is TabLabelContent bound to the same state with index 0 or 1.
                    val secondSelected = state.h() == 1
                    var secondOnClick = composer.G()
                    if (secondOnClick === empty) {
                        secondOnClick = ComposableFunction0(state, 1)
                        composer.a0(secondOnClick)
                    }
                    bb6.a(secondSelected, secondOnClick as nk2, null, false, 0L, 0L, ad4.E(562223173, TabLabelContent(state, 1), composer), composer, 12582960, 124)
                }
                return unit
            }
            16 -> {
                val action = payload as Action
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val changed = composer.f(action)
                    var onClick = composer.G()
                    if (changed || onClick === empty) {
                        onClick = ActionCallback(action, 4)
                        composer.a0(onClick)
                    }
                    cr2.c(onClick as nk2, null, false, null, tt5.c, composer, 196608, 30)
                }
                return unit
            }
            17 -> {
                // Next delimiter char at or after the start index, as (index, length 1).
                val delimiters = payload as CharArray
                val input = p1 as CharSequence
                val startIndex = p2 as Int
                // A negative index from j66.w means no delimiter character was found at or after
                // startIndex, and the result is null.
                val index = j66.w(input, delimiters, startIndex, false)
                val found: gp4?
                if (index < 0) {
                    found = null
                } else {
                    found = gp4(index, 1)
                }
                return found
            }
            18 -> {
                // Next delimiter string at or after the start index, as (index, delimiter length).
                val delimiters = payload as List<*>
                val input = p1 as CharSequence
                var startIndex = p2 as Int
                val collection: Collection<*> = delimiters
                var found: gp4? = null
                // With one delimiter the search is a single j66.v call; with more, every position
                // is tested against each delimiter in list order.
                if (collection.size == 1) {
                    val single: Any?
                    if (collection is List<*>) {
                        val size = collection.size
                        if (size == 0) {
                            aq5.k("List is empty.")
                            return null
                        }
                        if (size != 1) {
                            tp1.k("List has more than one element.")
                            return null
                        }
                        single = collection[0]
                    } else {
                        val iterator = collection.iterator()
                        if (!iterator.hasNext()) {
                            aq5.k("Collection is empty.")
                            return null
                        }
                        single = iterator.next()
                        if (iterator.hasNext()) {
                            tp1.k("Collection has more than one element.")
                            return null
                        }
                    }
                    // A non-String element fails this cast with a ClassCastException.
                    val delimiter = single as String
                    val index = j66.v(input, delimiter, startIndex, false, 4)
                    if (index >= 0) {
                        // found first holds the matched delimiter string; it is turned into a
                        // length at the end of the kind.
                        found = gp4(index, delimiter)
                    } else {
                        found = null
                    }
                } else {
                    // A negative start is clamped to 0, so the scan never reads before the
                    // sequence; the single-delimiter path passes startIndex to j66.v unclamped.
                    startIndex = if (startIndex < 0) 0 else startIndex
                    // The range goes from the clamped start to input.length with step 1, so only
                    // the step > 0 test below can ever pass.
                    val indices: t43 = v43(startIndex, input.length, 1)
                    val isString = input is String
                    val step = indices.c
                    val last = indices.b
                    if (isString) {
                        // An empty range, where the start lies past indices.b, skips the scan and
                        // leaves found null.
                        if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                var match: String? = null
                                for (candidate in collection) {
                                    val delimiter = candidate as String
                                    // At each position the first delimiter in list order that
                                    // matches wins, so with [",", ",,"] the shorter one is taken
                                    // even where ",," also matches.
                                    if (delimiter.regionMatches(0, input as String, startIndex, delimiter.length)) {
                                        match = delimiter
                                        break
                                    }
                                }
                                if (match != null) {
                                    found = gp4(startIndex, match)
                                    break
                                }
                                // Reaching indices.b ends the scan without a match.
                                if (startIndex == last) {
                                    break
                                }
                                startIndex += step
                            }
                        }
                    } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            var match: String? = null
                            for (candidate in collection) {
                                val delimiter = candidate as String
                                // For a sequence that is not a String, j66.B compares the regions
                                // with false as its last argument, the same flag that the
                                // regionMatches path leaves at its default.
                                if (j66.B(delimiter, 0, input, startIndex, delimiter.length, false)) {
                                    match = delimiter
                                    break
                                }
                            }
                            if (match != null) {
                                found = gp4(startIndex, match)
                                break
                            }
                            if (startIndex == last) {
                                break
                            }
                            startIndex += step
                        }
                    }
                }
                // For example, input "a,b;c" with delimiters [",", ";"] and start 2 finds no match
                // at 2 ('b') and ";" at 3, so the result is gp4(3, 1).
                if (found != null) {
                    return gp4(found.a, (found.b as String).length)
                }
                return null
            }
            19 -> {
                val costume = payload as TraditionalCostume
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val verticalArrangement = dh3.e
                    val horizontalAlignment = qn0.B
                    val measurePolicy = kp0.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val compositeKeyHash = composer.P
                    val locals = composer.m()
                    val baseModifier = f34.b
                    val modifierApplied = gk4.Q(composer, baseModifier)
                    val nodeFactory = kt0.b
                    // Kind 19 opens an outer node the same way as kind 4, then emits the image
                    // container, a gap and an inner text node, which must be closed in the reverse
                    // order at the end.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = kt0.f
                    oo6.C(composer, setMeasurePolicy, measurePolicy)
                    val setLocals = kt0.e
                    oo6.C(composer, setLocals, locals)
                    val setCompositeKeyHash = kt0.g
                    if (composer.O || composer.G() != compositeKeyHash) {
                        CompositionLocalHolder.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = kt0.d
                    oo6.C(composer, setModifier, modifierApplied)
                    // The image container gets the costume's image through
                    // CostumeImageContent(costume, 0), with a 16f corner size taken from aj5.a and
                    // a 1f-width border built from dh3.f(452984831).
                    oo6.c(
                        androidx.compose.foundation.layout.d.c(
                            androidx.compose.foundation.layout.a.h(baseModifier, 4.0f).j(androidx.compose.foundation.layout.d.a),
                            220.0f
                        ),
                        aj5.a(16.0f),
                        null,
                        null,
                        dh3.b(dh3.f(452984831), 1.0f),
                        ad4.E(-2052204898, CostumeImageContent(costume, 0), composer),
                        composer,
                        221190,
                        12
                    )
                    // nn2.h(8, 6, composer) sits between the image and the text column, and later
                    // calls with 6 and 4 space the title, the description and the card's end.
                    nn2.h(8, 6, composer)
                    // The inner node reuses the outer node's factory and setters and computes its
                    // own measure policy, key hash and locals, so its setters write to the inner
                    // node and not to the outer one.
                    val textModifier = androidx.compose.foundation.layout.a.j(np0.a(androidx.compose.foundation.layout.d.c), 12.0f, 0.0f, 2)
                    val textMeasurePolicy = kp0.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val textKeyHash = composer.P
                    val textLocals = composer.m()
                    val textModifierApplied = gk4.Q(composer, textModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    oo6.C(composer, setMeasurePolicy, textMeasurePolicy)
                    oo6.C(composer, setLocals, textLocals)
                    if (composer.O || composer.G() != textKeyHash) {
                        CompositionLocalHolder.applyCompositeKeyHash(textKeyHash, composer, textKeyHash, setCompositeKeyHash)
                    }
                    oo6.C(composer, setModifier, textModifierApplied)
                    val displayName = costume.getDisplayName()
                    val titleSize = zn.w(14)
                    val titleWeight = ih2.d
                    // The name is emitted at size 14 in ro0.c with weight ih2.d; it takes its
                    // style from field i of the du6 read through eu6.a.
                    xf6.b(displayName, null, ro0.c, titleSize, null, titleWeight, 0L, null, 0L, 2, false, 3, 0,
                        (composer.k(eu6.a) as du6).i, composer, 200064, 3120, 55250)
                    nn2.h(6, 6, composer)
                    val description = costume.getDescription()
                    // The formatted description is cached in a slot and rebuilt only when the
                    // description string changes, so the regex work does not rerun on every call
                    // with the same text.
                    val descriptionChanged = composer.f(description)
                    var remembered = composer.G()
                    if (descriptionChanged || remembered === empty) {
                        // Up to three lines; "- " items become bullets, **text** bold and *text* italic.
                        remembered = try {
                            val lines = j66.H(description, arrayOf("\n"), 0, 6)
                            val limited = (if (lines.size > 3) oo0.O(lines, 3) else lines) as Iterable<*>
                            val formattedLines = ArrayList<String>(go0.m(limited, 10))
                            for (line in limited) {
                                var formatted = line as String
                                // A line that starts with optional spaces and a dash becomes "  •
                                // " followed by the text after the dash and its spaces, for
                                // example "- **Silk** robe" becomes "  •  **Silk** robe".
                                val bulletPattern = Regex("^\\s*-\\s*(.*)$")
                                val bullet = bulletPattern.find(formatted)
                                if (bullet != null) {
                                    formatted = "  \u2022  " + bullet.groupValues[1]
                                }
                                formattedLines.add(formatted)
                            }
                            // The lines are joined back with "\n", and every range found below is
                            // an index into this joined string, not into the raw description.
                            val formattedDesc: String = oo0.F(formattedLines, "\n", null, null, null, 62)
                            val builder = wj()
                            val boldPattern = Regex("\\*\\*(.*?)\\*\\*")
                            // The lazy single-asterisk pattern also matches inside bold markers,
                            // for example the "**" pairs at either end of "**Silk**"; the checks
                            // below drop those matches.
                            val italicPattern = Regex("\\*(.*?)\\*")
                            val ranges = ArrayList<qs6>()
                            for (match in boldPattern.findAll(formattedDesc)) {
                                // Each range keeps the start of the match and an exclusive end; in
                                // "  •  **Silk** robe" the bold range is (5, 13).
                                ranges.add(qs6(match.range.first, match.range.last + 1, "BOLD"))
                            }
                            for (match in italicPattern.findAll(formattedDesc)) {
                                var insideBold = false
                                for (range in ranges) {
                                    if (range.c == "BOLD"
                                        && match.range.first >= (range.a as Number).toInt()
                                        && match.range.last <= (range.b as Number).toInt()
                                    ) {
                                        insideBold = true
                                        break
                                    }
                                }
                                // A match touching an asterisk on either side belongs to a bold
                                // marker that the bold pattern did not cover, so it is not treated
                                // as italic.
                                var nextToAsterisk = match.range.first > 0 && formattedDesc[match.range.first - 1] == '*'
                                if (match.range.last + 1 < formattedDesc.length) {
                                    nextToAsterisk = nextToAsterisk || formattedDesc[match.range.last + 1] == '*'
                                }
                                if (!insideBold && !nextToAsterisk) {
                                    // In "  •  **Silk** robe\n  •  *red* sash" the only italic
                                    // range is (24, 29), because both of its neighbours are
                                    // spaces.
                                    ranges.add(qs6(match.range.first, match.range.last + 1, "ITALIC"))
                                }
                            }
                            if (ranges.size > 1) {
                                // ranges is sorted with ComparatorLambda(24) only when it has at
                                // least two entries; the walk below appends each range at its own
                                // start.
                                jo0.p(ranges, ComparatorLambda(24))
                            }
                            var position = 0
                            for (range in ranges) {
                                var start = (range.a as Number).toInt()
                                val end = (range.b as Number).toInt()
                                val style = range.c as String?
                                if (start > position) {
                                    // Plain text between ranges is copied as is: for (5, 13) the
                                    // text "  •  " before it is appended, and after the range
                                    // position becomes 13.
                                    builder.c(formattedDesc.substring(position, start))
                                }
                                if (style == "BOLD") {
                                    val styleIndex = builder.e(t16(0L, 0L, ih2.u, null, null, null, null, 0L, null, null,
                                        null, 0L, null, null, 65531))
                                    // Skipping two characters at each end removes the "**"
                                    // markers, so range (5, 13) contributes substring(7, 11),
                                    // which is "Silk", in bold.
                                    start += 2
                                    val innerEnd = end - 2
                                    try {
                                        builder.c(formattedDesc.substring(start, innerEnd))
                                    } finally {
                                        // The style pushed by builder.e is popped in finally, so
                                        // the builder stays balanced even if substring throws.
                                        builder.d(styleIndex)
                                    }
                                } else if (style == "ITALIC") {
                                    val styleIndex = builder.e(t16(0L, 0L, null, eh2(1), null, null, null, 0L, null,
                                        null, null, 0L, null, null, 65527))
                                    // For italic only one marker character is dropped at each end,
                                    // so range (24, 29) contributes substring(25, 28), which is
                                    // "red".
                                    start++
                                    val innerEnd = end - 1
                                    try {
                                        builder.c(formattedDesc.substring(start, innerEnd))
                                    } finally {
                                        builder.d(styleIndex)
                                    }
                                }
                                // position moves to the range's exclusive end, which is why the
                                // markers never appear in the output.
                                position = end
                            }
                            // Text after the last range, or the whole string when no markers were
                            // found, is appended as plain text.
                            if (position < formattedDesc.length) {
                                builder.c(formattedDesc.substring(position))
                            }
                            builder.f()
                        } catch (e: Exception) {
                            // Any exception during formatting stores yj(6, description, null)
                            // built from the raw description, so the text still renders without
                            // bullets or styling.
                            yj(6, description, null)
                        }
                        // Whichever value the try produced is stored, so a description that failed
                        // once is not formatted again until it changes.
                        composer.a0(remembered)
                    }
                    val annotatedDescription = remembered as yj
                    val bodySize = zn.w(12)
                    val bodyWeight = ih2.b
                    val bodyColor = ColorPrimary.bodyText
                    val bodyStyle = (composer.k(eu6.a) as du6).l
                    // The description is emitted at size 12 with weight ih2.b in
                    // ColorPrimary.bodyText, using field l of the du6 read through eu6.a for its
                    // style.
                    xf6.c(annotatedDescription, np0.a(androidx.compose.foundation.layout.d.c), bodyColor, bodySize, bodyWeight, 0L, null, 0L, 2, false, 3,
                        0, null, null, bodyStyle, composer, 199680, 3120, 120784)
                    // This closes the inner text node; the second p(true) below closes the outer
                    // card node after the last gap.
                    composer.p(true)
                    nn2.h(4, 6, composer)
                    composer.p(true)
                }
                return unit
            }
            20 -> {
                return renderContent(p1, p2)
            }
            else -> {
                val type = payload as SourceType
                val composer = p1 as st0
                if (((p2 as Int) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val titleRes: Int
                    val keyRes: Int
                    // Each of TOP, BOTTOM and FULL_SET maps to its own tab title and key.
                    when (type) {
                        SourceType.TOP -> {
                            titleRes = R.string.home_tab_menu_top
                            keyRes = 1110339872
                        }
                        SourceType.BOTTOM -> {
                            titleRes = R.string.home_tab_menu_bottom
                            keyRes = 1110342947
                        }
                        SourceType.FULL_SET -> {
                            titleRes = R.string.home_tab_menu_fullset
                            keyRes = 1110346180
                        }
                        else -> {
                            // Any other SourceType calls composer.Q with its own key, then
                            // composer.p(false) and tp1.g(), and returns null rather than Unit, so
                            // callers of this kind can receive null.
                            composer.Q(1110337933)
                            composer.p(false)
                            tp1.g()
                            return null
                        }
                    }
                    // The title uses field i of the du6 read through eu6.a and the composer's
                    // defaults for colour and size.
                    val text = CompositionLocalHolder.stringResource(composer, keyRes, titleRes, composer, false)
                    xf6.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(eu6.a) as du6).i, composer, 0, 0, 65534)
                }
                return unit
            }
        }
    }
}
