package bike.cowboy.api.reponses

import Ej.JsonAdapter
import Ej.JsonReader
import Ej.JsonWriter
import Ej.Moshi
import Ej.Options

import Gj.Util

import bike.cowboy.api.models.Position

import yf.Types

class LostPositionListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LostPositionListResponse>() {
  private val positionsOptions: Options =
      Options.of("positions")

  private val positionsAdapter: JsonAdapter<List<Position>> =
      moshi.adapter(Types.G(List::class.java, Position::class.java), setOf(), "positions")

  override fun fromJson(reader: JsonReader): LostPositionListResponse {
    var positions: List<Position>? = null
    reader.l()
    while (reader.w()) {
      when (reader.k0(positionsOptions)) {
        // Only option index 0 assigns positions, and an explicit null throws instead of leaving it
        // unset.
        0 -> positions = positionsAdapter.fromJson(reader) ?:
            throw Util.m("positions", "positions", reader)

        -1 -> {
          reader.B0()
          reader.M0()
        }
      }
    }
    reader.o()
    // A missing key leaves positions null and fails here. An empty array gives an empty list.
    return LostPositionListResponse(
        positions = positions ?: throw Util.g("positions", "positions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LostPositionListResponse?) {
    // A null value throws, so nullable values must be wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("positions")
    positionsAdapter.toJson(writer, value_.positions)
    writer.s()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LostPositionListResponse").append(')')
    }
}
