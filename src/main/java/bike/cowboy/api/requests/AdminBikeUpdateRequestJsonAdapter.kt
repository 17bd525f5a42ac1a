/*
 * Converts AdminBikeUpdateRequest to and from JSON objects with Moshi, passing each field to a
 * nested adapter looked up once in the constructor. fromJson records which keys appeared in a
 * bitmask, then uses either the plain constructor or a reflective defaults constructor depending
 * on that mask. toJson writes the four keys in a fixed order. The cached constructor is the only
 * mutable state.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.settings.RemoteSettings

import java.lang.reflect.Constructor
import java.time.ZonedDateTime

public class AdminBikeUpdateRequestJsonAdapter(moshi: Moshi): JsonAdapter<AdminBikeUpdateRequest>() {
  /**
   * Key order fixes the indices selectName returns, so it must match the when branches in
   * fromJson; an unmatched key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sku_attributes", "tested_at",
      "controller_version", "settings")

  private val nullableskuRequestAdapter: JsonAdapter<SkuRequest?> = moshi.adapter(SkuRequest::class.java,
      emptySet(), "sku")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "testedAt")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "controllerVersion")

  private val nullableRemoteSettingsAdapter: JsonAdapter<RemoteSettings?> =
      moshi.adapter(RemoteSettings::class.java, emptySet(), "settings")

  /**
   * Set after the first reflective lookup and volatile so other threads see it; if two threads
   * race, both look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AdminBikeUpdateRequest>? = null

  public override fun fromJson(reader: JsonReader): AdminBikeUpdateRequest {
    var sku: SkuRequest? = null
    var testedAt: ZonedDateTime? = null
    var controllerVersion: Int? = null
    var settings: RemoteSettings? = null
    // Starts with all bits set; each key found clears its bit (0 for sku_attributes through 3 for
    // settings), even when its JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          sku = this.nullableskuRequestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          testedAt = this.nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          controllerVersion = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          settings = this.nullableRemoteSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff0 only when all four keys appeared; if only tested_at appears, mask0 is
    // 0xfffffffd, bits 0, 2 and 3 stay set, and the else branch runs.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AdminBikeUpdateRequest(
          sku = sku,
          testedAt = testedAt,
          controllerVersion = controllerVersion,
          settings = settings)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AdminBikeUpdateRequest> = this.constructorRef ?:
          AdminBikeUpdateRequest::class.java.getDeclaredConstructor(SkuRequest::class.java,
          ZonedDateTime::class.java, Int::class.javaObjectType, RemoteSettings::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Bits still set tell the defaults constructor which parameters take their declared default;
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(
          sku,
          testedAt,
          controllerVersion,
          settings,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AdminBikeUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even for null fields; whether a null pair reaches the output depends
    // on the writer's null serialization setting.
    writer.beginObject()
    writer.name("sku_attributes")
    this.nullableskuRequestAdapter.toJson(writer, value_.sku)
    writer.name("tested_at")
    this.nullableZonedDateTimeAdapter.toJson(writer, value_.testedAt)
    writer.name("controller_version")
    this.nullableIntAdapter.toJson(writer, value_.controllerVersion)
    writer.name("settings")
    this.nullableRemoteSettingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length: 21 for the prefix, 22 for the class name, one for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AdminBikeUpdateRequest").append(')') }
}
