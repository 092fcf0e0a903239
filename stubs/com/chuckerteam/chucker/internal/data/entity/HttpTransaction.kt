// Stand-in: Chucker's recorded HTTP transaction (its request and response bodies).
package com.chuckerteam.chucker.internal.data.entity

class HttpTransaction(var requestBody: String? = null, var responseBody: String? = null)
