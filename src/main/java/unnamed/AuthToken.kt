/*
 * A bearer token and the time it expires, in milliseconds since the epoch.
 */
package unnamed

data class AuthToken(@JvmField val token: String, @JvmField val expireAt: Long)
