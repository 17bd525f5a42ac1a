/*
 * Moshi adapter for widget State values. toJson tags each Loading, Success or Error with a string
 * and nests that state's fields, while fromJson reads the whole object as a map, picks a
 * per-subtype adapter by the tag and converts the nested map with it. The three subtype adapters
 * are each created lazily from the same Moshi instance.
 */
package bike.cowboy.app.features.widgets.shared

import androidx.annotation.Keep
import app.widgets.StateTypeProvider
import bike.cowboy.coreui.State
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.reflect.KClass

/**
 * Writes a [State] as an object holding its subtype under "type" and the subtype's own JSON under
 * "properties", and reads it back the same way.
 */
@Keep
class StateAdapter<T>(val aClass: KClass<*>, moshi: Moshi) :
  JsonAdapter<State<T>>() {

  /**
   * Decodes the outer object generically, so both keys can be looked up whatever their order in
   * the input.
   */
  private val mapAdapter: JsonAdapter<Map<String, Any>> by lazy {
    moshi.adapter<Map<String, Any>>(
      Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java,
        Any::class.java
      )
    )
  }

  private val loadingAdapter: JsonAdapter<State<*>> by lazy {
    moshi.adapter<State<*>>(State.Loading::class.java)
  }

  /**
   * StateTypeProvider is cast to a function and used as the lazy initializer. It therefore runs
   * once, on the first use of the Success adapter, and it is handed this adapter.
   */
  @Suppress("UNCHECKED_CAST")
  private val successAdapter by lazy(StateTypeProvider(moshi, this) as () -> JsonAdapter<State<*>>)

  private val errorAdapter: JsonAdapter<State<*>> by lazy {
    moshi.adapter<State<*>>(State.Error::class.java)
  }

  @FromJson
  override fun fromJson(reader: JsonReader): State<T>? {
    // A JSON null gives no map and is reported as a missing "type".
    val result = mapAdapter.fromJson(reader) ?: throw Util.missingProperty("type", "type", reader)
    val type = result["type"] ?: throw Util.missingProperty("type", "type", reader)
    val properties = result["properties"] ?: throw Util.missingProperty("properties", "properties", reader)
    // The tag is compared exactly. For {"type":"error","properties":{...}} the properties map goes
    // to the Error adapter, while "Error" or any other tag throws.
    val type2: State<T>? =
      if (type == "loading") {
        loadingAdapter.fromJsonValue(properties) as State<T>?
      } else if (type == "success") {
        successAdapter.fromJsonValue(properties) as State<T>?
      } else if (type == "error") {
        errorAdapter.fromJsonValue(properties) as State<T>?
      } else {
        throw IllegalArgumentException("unexpected owner type: $type")
      }
    return type2
  }

  @ToJson
  override fun toJson(
    writer: JsonWriter,
    value: State<T>?,
  ) {
    writer.beginObject()
    writer.name("type")
    // Null, or a State that is none of the three handled subtypes, throws below, after the "type"
    // name has already been written.
    val isLoading = value is State.Loading
    if (isLoading) {
      writer.value("loading")
    } else if (value is State.Success) {
      writer.value("success")
    } else if (value is State.Error) {
      writer.value("error")
    } else {
      throw IllegalArgumentException("unexpected owner type: ${value?.javaClass?.name}")
    }
    writer.name("properties")
    // Repeats the subtype test above, so the properties are always written by the adapter that
    // matches the tag.
    if (isLoading) {
      loadingAdapter.toJson(writer, value)
    } else if (value is State.Success) {
      successAdapter.toJson(writer, value)
    } else if (value is State.Error) {
      errorAdapter.toJson(writer, value)
    }
    writer.endObject()
  }
}
