package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigRefreshLoopTest {
    @Test
    fun waitsForASnapshotFetchedAtLeast40Later() {
        val times = ArrayDeque(listOf(120L, 139L, 140L, 500L))
        val source = object : SnapshotSource {
            override val configuration = "settings"
            override suspend fun awaitSnapshot() = ConfigSnapshot(times.removeFirst())
        }
        val snapshot = runBlocking { configRefreshLoop(source, ConfigSnapshot(100L)) }
        assertEquals(140L, snapshot.fetchTime)
        assertEquals(listOf(500L), times.toList())
    }
}
