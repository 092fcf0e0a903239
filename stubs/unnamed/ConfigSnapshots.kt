// Stand-in names: a source of Remote Config snapshots (its settings, the next fetched snapshot) and a snapshot's fetch time.
package unnamed

interface SnapshotSource {
    val configuration: Any?
    suspend fun awaitSnapshot(): ConfigSnapshot
}

class ConfigSnapshot(val fetchTime: Long)
