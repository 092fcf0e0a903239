/*
 * The account flags the repository consults: whether the user is held to the free tier, the
 * watermark setting, and the hook run after a generation finished. The app wires them to its
 * session preferences.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class FeatureFlags(
    private val hasProAccess: () -> Boolean,
    private val watermarkFlow: Flow<Boolean>,
    private val onGenerated: suspend () -> Unit
) {
    /** Free users are restricted (no super-fast mode). */
    fun isRestricted(): Boolean = !hasProAccess()

    /** Pro users skip the watermark without reading the setting. */
    fun shouldSkip(): Boolean = hasProAccess()

    fun flagFlow(): Flow<Boolean> = watermarkFlow

    suspend fun clearSession() = onGenerated()

    suspend fun waitForFlags() = clearSession()
}
