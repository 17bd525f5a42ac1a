/*
 * Stores a Throwable as "className,message" and rebuilds it by calling the class's first
 * constructor with the message.
 */
package bike.cowboy.api.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ThrowableAdapter {
    @FromJson
    fun fromJson(value: String): Throwable {
        return runCatching {
            // Splits only at the first comma; any failure, such as an unknown class, falls back to
            // a Throwable carrying the whole string.
            value.split(",", limit = 2).let {
                Class.forName(it[0], false, javaClass.classLoader).asSubclass(Throwable::class.java)
                    .kotlin.constructors.first().call(it[1]) as Throwable
            }
        }.getOrDefault(Throwable(value))
    }

    @ToJson
    fun toJson(throwable: Throwable) =
        throwable.javaClass.name + "," + throwable.message
}
