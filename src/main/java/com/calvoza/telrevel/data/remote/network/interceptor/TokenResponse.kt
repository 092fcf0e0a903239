/*
 * The token refresh answer: the access token and when it expires, in seconds.
 */
package com.calvoza.telrevel.data.remote.network.interceptor

import ng.b_2

data class TokenResponse(val token: String, @b_2("expired_at_in_seconds") val expiredAtInSeconds: Long)
