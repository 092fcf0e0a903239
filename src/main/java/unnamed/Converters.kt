/*
 * Column converters: the colors and seasons sets are stored as JSON arrays of strings.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    private val gson = Gson()

    fun toStringSet(value: String?): Set<String>? =
        value?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)?.toSet() }

    fun fromStringSet(value: Set<String>?): String? = value?.let { gson.toJson(it.toList()) }
}
