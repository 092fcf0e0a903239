/*
 * The token reads and writes of SessionPreferences as suspend blocks that the interceptor runs
 * with runBlocking, picked by kind: reads 3 Firebase token, 5 integrity token, 6 integrity token
 * expiry, 14 purchase token; writes 1 the integrity token and its expiry.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class PreferencesReadLambda(private val preferences: SessionPreferences, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        3 -> preferences.getFirebaseToken()
        5 -> preferences.getIntegrityToken()
        6 -> preferences.getIntegrityTokenExpireAt()
        14 -> preferences.context.dataStore.data.first()[SessionPreferences.purchaseTokenKey] ?: ""
        else -> error("no read of kind $kind")
    }
}

class PreferencesStringWriteLambda(private val preferences: SessionPreferences, private val value: String, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = preferences.setIntegrityToken(value)
}

class PreferencesLongWriteLambda(private val preferences: SessionPreferences, private val value: Long, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = preferences.setIntegrityTokenExpireAt(value)
}
