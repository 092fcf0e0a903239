// Test helper: waits on the main looper, where the app's coroutines resume and its state writes recompose.
package unnamed

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Runs the main looper until [done] holds, waiting between runs for the next message posted to it
 * (at most 100 ms, for work that ends off it); [step] moves the looper's clock on for delayed posts.
 */
fun runMainLooperUntil(step: Duration = Duration.ZERO, done: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
    val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
    looper.idleFor(step)
    while (!done()) {
        check(System.nanoTime() < deadline) { "the main looper never brought the awaited state" }
        looper.poll(100)
        looper.idleFor(step)
    }
}
