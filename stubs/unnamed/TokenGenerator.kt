// Stand-in for the Play Integrity token provider: a fresh random integrity token, valid for an hour.
package unnamed

import java.util.UUID
import java.util.concurrent.TimeUnit

class TokenGenerator {
    suspend fun requestToken(): AuthToken =
        AuthToken(UUID.randomUUID().toString(), System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1))
}
