// Stand-in for the JSON parser holder: one Gson instance, read by class or by a wrapped generic type.
package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

class TypeTokenWrapper(val type: Type)

class GsonHolder {
    val gson = Gson()

    fun <T> fromJson(clazz: Class<T>, json: String): T? = gson.fromJson(json, clazz)

    fun parse(json: String, token: TypeTokenWrapper): Any? = gson.fromJson(json, token.type)
}
