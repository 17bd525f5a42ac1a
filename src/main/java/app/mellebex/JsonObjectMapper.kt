package app.mellebex

import app.core2.AppHolder
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.json.JSONObject

abstract class JsonObjectMapper {
    companion object {
        @JvmStatic
        fun JSONObject.fromJson2(clazz: Class<*>): Any {
            // Fetches Moshi from the app container on every call.
            val mapper = AppHolder.koin.get<Moshi>()
            val adapter = mapper.adapter<Any>(clazz, Util.NO_ANNOTATIONS, null)
            // !! makes a null decode result throw instead of returning null.
            return adapter.fromJson(toString())!!
        }

        /** Decodes [json] as a [clazz], throwing when it does not decode to one. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> fromJson(json: JSONObject, clazz: Class<T>): T = json.fromJson2(clazz) as T
    }
}
