/*
 * One-argument lambda whose kind picks what it computes from a TransitionState or a DrawTarget.
 * Kinds 0 to 2 map the transition's ordinal to a TimeOffset or SizeUtils value built from the
 * stored time and AnimationHost. Kind 3 draws with an alpha read from a MutableState. The
 * secondary constructors fix which state type goes with which kind.
 */
package unnamed

class StateAnimationLambda private constructor(val time: Long, val state: Any, val kind: Int) : ComposableLambdaBase(1), ClickAction2 {
    constructor(host: AnimationHost, time: Long, kind: Int) : this(time, host, kind)
    /**
     * Fixes kind 3, which falls to the drawing branch that casts state to MutableState.
     */
    constructor(time: Long, value: MutableState<*>) : this(time, value, 3)

    override fun invoke(p1: Any?): Any? {
        val result = when (kind) {
            1 -> {
                val transitionState = p1 as TransitionState
                val host = state as AnimationHost
                // Kind 1 returns SizeUtils(0L) for every known ordinal; ordinals past 2 report no
                // matching branch and yield null.
                if (host.lastValue == null || host.currentValue() == null || host.lastValue == host.currentValue()) SizeUtils(0L) else when (transitionState.ordinal) {
                    0 -> SizeUtils(0L)
                    1 -> SizeUtils(0L)
                    2 -> {
                        val exitData = host.exit.data
                        SizeUtils(0L)
                    }
                    else -> { ErrorReporter.noMatchingBranch(); null }
                }
            }
            2 -> {
                val transitionState = p1 as TransitionState
                val host = state as AnimationHost
                val enterSpec = host.enter.data.offsetSpec
                // A missing offset spec counts as 0. For example, with no exit spec ordinal 2
                // gives SizeUtils(0L), and ordinal 1 always gives zero.
                val enterOffset = if (enterSpec != null) (enterSpec.mapper.invoke(TimeOffset(time)) as SizeUtils).value else 0L
                val exitSpec = host.exit.data.offsetSpec
                val exitOffset = if (exitSpec != null) (exitSpec.mapper.invoke(TimeOffset(time)) as SizeUtils).value else 0L
                when (transitionState.ordinal) {
                    0 -> SizeUtils(enterOffset)
                    1 -> SizeUtils(0L)
                    2 -> SizeUtils(exitOffset)
                    else -> { ErrorReporter.noMatchingBranch(); null }
                }
            }
            0 -> {
                val transitionState = p1 as TransitionState
                val host = state as AnimationHost
                when (transitionState.ordinal) {
                    0 -> {
                        val enterData = host.enter.data
                        TimeOffset(time)
                    }
                    1 -> TimeOffset(time)
                    2 -> {
                        val exitData = host.exit.data
                        TimeOffset(time)
                    }
                    else -> { ErrorReporter.noMatchingBranch(); null }
                }
            }
            else -> {
                // The state value must be a Number. For example, 1.5 is drawn at alpha 1.0 and
                // -0.2 at 0.0.
                val target = p1 as DrawTarget
                // Alpha is taken from the state and kept within 0..1
                val alpha = ResourceImage.clamp(((state as MutableState<*>).value as Number).toFloat(), 0.0f, 1.0f)
                DrawTarget.drawWithDefaults(target, time, 0L, alpha, 0, 118)
                Unit
            }
        }
        return result
    }
}
