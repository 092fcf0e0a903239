// Stand-in for the JSON parser holder: one Gson instance.
package unnamed

import com.google.gson.Gson

class GsonHolder {
    val gson = Gson()

    fun <T> fromJson(clazz: Class<T>, json: String): T? = gson.fromJson(json, clazz)
}
