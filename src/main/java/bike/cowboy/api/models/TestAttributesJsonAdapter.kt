/*
 * Converts TestAttributes to and from JSON with Moshi, writing nine keys in a fixed order and
 * reading them in any order. Reading stores each key's value in a local and tracks in mask0 which
 * of the defaulted fields appeared. If all five did, the constructor is called directly. Otherwise
 * Kotlin's synthetic defaults constructor is looked up once by reflection, cached, and given the
 * mask so that absent fields take their defaults. Required fields fail on an explicit JSON null
 * inside the loop, and on an absent key when the object is built.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TestAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<TestAttributes>() {

    /**
     * The order of the keys here fixes the indexes that selectName returns in fromJson, so the
     * when branches must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "status", "units", "value", "min_value",
      "max_value", "register", "device", "type")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "units")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "register")

    /**
     * Rejects a null object; callers that need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TestAttributes?) {
      value_ ?: throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")

      writer.beginObject()
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("status")
      stringAdapter.toJson(writer, value_.status)
      writer.name("units")
      nullableStringAdapter.toJson(writer, value_.units)
      writer.name("value")
      stringAdapter.toJson(writer, value_.value)
      writer.name("min_value")
      nullableStringAdapter.toJson(writer, value_.minValue)
      writer.name("max_value")
      nullableStringAdapter.toJson(writer, value_.maxValue)
      writer.name("register")
      nullableIntAdapter.toJson(writer, value_.register)
      writer.name("device")
      nullableIntAdapter.toJson(writer, value_.device)
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TestAttributes)"

    /**
     * Holds the synthetic constructor found on the first call that needs defaults, which later
     * calls reuse; it is volatile so that a reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<TestAttributes>? = null

    override fun fromJson(reader: JsonReader): TestAttributes {
      var name: String? = null
      var status: String? = null
      var units: String? = null
      var value_: String? = null
      var minValue: String? = null
      var maxValue: String? = null
      var register: Int? = null
      var device: Int? = null
      var type: String? = null
      // Starts with every bit set. Each defaulted field clears its own bit, numbered by its
      // constructor position (units 2, minValue 4, maxValue 5, register 6, device 7), as soon as
      // its key is read, even when the value is null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> name = stringAdapter.fromJson(reader) ?:
              throw `Util`.unexpectedNull("name", "name", reader)
          1 -> status = stringAdapter.fromJson(reader) ?:
              throw `Util`.unexpectedNull("status", "status", reader)
          2 -> {
            units = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> value_ = stringAdapter.fromJson(reader) ?:
              throw `Util`.unexpectedNull("value__", "value", reader)
          4 -> {
            minValue = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
          5 -> {
            maxValue = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
          }
          6 -> {
            register = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
          }
          7 -> {
            device = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
          }
          8 -> type = stringAdapter.fromJson(reader) ?:
              throw `Util`.unexpectedNull("type", "type", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The unmatched name was skipped just above, since selectName leaves it unread;
            // skipValue now discards the whole value, including any nested object or array, so the
            // loop resumes at the next key.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Clearing bits 2, 4, 5, 6 and 7 from -1 leaves 0xffffff0b, so equality means all five
      // defaulted keys were present. If only units is missing, bit 2 stays set, mask0 is
      // 0xffffff0f, and the reflective path below runs instead.
      if (mask0 == 0xffffff0b.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return TestAttributes(
            name = name ?: throw `Util`.missingProperty("name", "name", reader),
            status = status ?: throw `Util`.missingProperty("status", "status", reader),
            units = units,
            value = value_ ?: throw `Util`.missingProperty("value__", "value", reader),
            minValue = minValue,
            maxValue = maxValue,
            register = register,
            device = device,
            type = type ?: throw `Util`.missingProperty("type", "type", reader)
        )
      }
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TestAttributes> = this.constructorRef ?:
          TestAttributes::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, `Util`.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The set bits in mask0 tell the synthetic constructor which arguments to replace with their
      // declared defaults; the trailing null fills the marker parameter.
      val result = localConstructor.newInstance(
          name ?: throw `Util`.missingProperty("name", "name", reader),
          status ?: throw `Util`.missingProperty("status", "status", reader),
          units,
          value_ ?: throw `Util`.missingProperty("value__", "value", reader),
          minValue,
          maxValue,
          register,
          device,
          type ?: throw `Util`.missingProperty("type", "type", reader),
          mask0,
          null)
      return result
    }
}
