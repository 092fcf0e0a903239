/*
 * Suspending extension that only calls b() on its receiver.
 */
package editor

internal suspend fun L.V1_2.suspendActionLambda() {
    b()
}
