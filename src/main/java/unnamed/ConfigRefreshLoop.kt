/*
 * Suspends until the snapshot source delivers a snapshot whose fetch time is far enough past a
 * given snapshot's fetch time.
 */
package unnamed

/**
 * Awaits snapshots from [firestoreCache] until one arrives whose fetch time is
 * at least 40 past the fetch time of [objectIdCache].
 */
suspend fun configRefreshLoop(
    firestoreCache: SnapshotSource,
    objectIdCache: ConfigSnapshot
): ConfigSnapshot {
    val fetchTime = objectIdCache.fetchTime
    // the source's configuration must be present
    firestoreCache.configuration
    // A fetchTime of 100 gives a target of 140, so a snapshot at 139 is discarded and one at 140
    // is returned.
    val targetTime = fetchTime + 40L

    var fireStoreSnapshot = objectIdCache
    while (true) {
        fireStoreSnapshot = firestoreCache.awaitSnapshot()
        if (fireStoreSnapshot.fetchTime >= targetTime) {
            break
        }
    }
    return fireStoreSnapshot
}
