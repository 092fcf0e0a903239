// Stand-in for Play Billing's internal helpers under their obfuscated names (a null check, an immutable list copy, a response code's name).
package com.google.android.gms.internal.play_billing

object zzbl { @JvmStatic fun zzc(value: Any?, message: String): Any = value ?: throw NullPointerException(message) }

object zzca { @JvmStatic fun zzj(items: Collection<*>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(items)) }

object zzc {
    private val names = mapOf(-3 to "SERVICE_TIMEOUT", -2 to "FEATURE_NOT_SUPPORTED", -1 to "SERVICE_DISCONNECTED", 0 to "OK",
        1 to "USER_CANCELED", 2 to "SERVICE_UNAVAILABLE", 3 to "BILLING_UNAVAILABLE", 4 to "ITEM_UNAVAILABLE", 5 to "DEVELOPER_ERROR",
        6 to "ERROR", 7 to "ITEM_ALREADY_OWNED", 8 to "ITEM_NOT_OWNED", 12 to "NETWORK_ERROR")
    @JvmStatic fun zzk(code: Int): String = names[code] ?: "RESPONSE_CODE_UNSPECIFIED"
}
