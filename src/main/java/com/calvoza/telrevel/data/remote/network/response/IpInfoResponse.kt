/*
 * The country the server sees the request coming from.
 */
package com.calvoza.telrevel.data.remote.network.response

data class IpInfoResponse(val ip: String?, val country: String)
