/*
 * Runs a single suspending step for delegate as a coroutine body, with two variants chosen by
 * kind. Kind 0 calls delegate.request directly. Any other kind builds a fresh kind-0 instance and
 * passes it, together with pe1.c, to ev3.Q. label is 0 before the step and 1 once it has started,
 * so a later resume only returns wv6.a.
 */
package unnamed

class SuspendingTaskLambda(
    @JvmField val delegate: AssetPermissionRequester,
    completion: b11?,
    @JvmField val kind: Int,
) : l96(2, completion), sk2 {
    /**
     * Resume state: 0 means the step has not started and 1 means it has. Any other value is
     * reported as an error.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a new instance for the given completion and keeps delegate. Kind 0 stays 0 and every
     * other kind becomes 1. The first argument is ignored.
     */
    override fun create(any: Any?, obj: b11): b11 {
        @Suppress("UNCHECKED_CAST")
        return when(kind) {
            0 -> SuspendingTaskLambda(delegate, obj, 0)
            else -> SuspendingTaskLambda(delegate, obj, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call starts on a fresh instance from create, so this instance's label is never
        // changed by invoke.
        return (create(p1 as f31?, p2 as b11) as SuspendingTaskLambda).invokeSuspend(wv6.a)
    }

    override fun invokeSuspend(any: Any?): Any? {
        val suspended = g31.COROUTINE_SUSPENDED

        val unit = wv6.a
        when (kind) {
            0 -> {
                when {
                    this.label != 0 -> {
                        if (this.label == 1) {
                            // The resumed value goes through gd0.A before the step is treated as
                            // done and wv6.a is returned.
                            gd0.A(any)
                            return unit
                        }

                        // Reached only with a label other than 0 or 1. The error is reported and
                        // null is returned instead of wv6.a.
                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")

                        return null
                    }

                    else -> {
                        gd0.A(any)

                        // Set before calling request, so that a resume after suspension finds
                        // label equal to 1 and finishes.
                        this.label = 1

                        // A result other than the suspension marker means request completed
                        // without suspending, so wv6.a is returned at once.
                        if (this.delegate.request(this) != suspended) {
                            return unit
                        }

                        return suspended
                    }
                }
            }

            else -> {
                when {
                    this.label != 0 -> {
                        if (this.label == 1) {
                            gd0.A(any)
                            return unit
                        }

                        ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")

                        return null
                    }

                    else -> {
                        gd0.A(any)

                        val dispatchers = kl1.a
                        val ioDispatcher = pe1.c
                        // Runs the kind-0 task on the dispatcher
                        val task = SuspendingTaskLambda(delegate, null, 0)

                        this.label = 1

                        // The suspension marker is passed up unchanged. Any other result finishes
                        // this step with wv6.a.
                        if (ev3.Q(ioDispatcher, task, this) != suspended) {
                            return unit
                        }

                        return suspended
                    }
                }
            }
        }
    }
}
