/*
 * Converts TripMilestone to and from a ten-key JSON object. fromJson routes each recognised key
 * through one of five sub-adapters into a nullable local and skips unknown keys. After the object
 * closes, it builds the milestone and throws for any required key that was absent. Eight keys
 * reject JSON null, while leaderboards_group_id and leaderboards_group_image_url accept null and
 * stay null when missing. toJson writes all ten keys in declaration order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class TripMilestoneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripMilestone>() {
  /**
   * The when branches in fromJson use positions in this list: milestone_id is 0 and bg_theme is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("milestone_id", "name",
      "category_title", "summary", "description", "image_url", "leaderboards_group_id",
      "leaderboards_group_image_url", "bg_color", "bg_theme")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  /**
   * One adapter serves all five non-null String properties, since they share a type and have no
   * qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The boxed Int type lets this adapter carry null, unlike idAdapter, which uses primitive int.
   */
  private val leaderboardsGroupIdAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "leaderboardsGroupId")

  private val leaderboardGroupImageUrlAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "leaderboardGroupImageUrl")

  /**
   * Moshi's enum adapter matches constant names, so "LIGHT" and "DARK" parse and any other string
   * throws.
   */
  private val backgroundThemeAdapter: JsonAdapter<TripMilestone.Theme> =
      moshi.adapter(TripMilestone.Theme::class.java, emptySet(), "backgroundTheme")

  /**
   * 35 = 21 characters before the type name + 13 for TripMilestone + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(TripMilestone)")
      }

  override fun fromJson(reader: JsonReader): TripMilestone {
    reader.beginObject()
    var id: Int? = null
    var name: String? = null
    var category: String? = null
    var summary: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var leaderboardsGroupId: Int? = null
    var leaderboardGroupImageUrl: String? = null
    var backgroundColor: String? = null
    var backgroundTheme: TripMilestone.Theme? = null
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "milestone_id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category_title", reader)
        3 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
            "summary", reader)
        4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)
        5 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)
        // There is no null check here: a JSON null leaves the local null, the same result as
        // omitting the key.
        6 -> leaderboardsGroupId = leaderboardsGroupIdAdapter.fromJson(reader)
        7 -> leaderboardGroupImageUrl = leaderboardGroupImageUrlAdapter.fromJson(reader)
        8 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "backgroundColor", "bg_color", reader)
        9 -> backgroundTheme = backgroundThemeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "backgroundTheme", "bg_theme", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName comes first because selectName does not consume an unmatched name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A present-but-null required key already threw unexpectedNull; an absent one throws
    // missingProperty here.
    return TripMilestone(
        id = id ?: throw Util.missingProperty("id", "milestone_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        category = category ?: throw Util.missingProperty("category",  "category_title", reader),
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
        description = description ?: throw Util.missingProperty("description",  "description",
        reader), imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl",
        "image_url", reader), leaderboardsGroupId = leaderboardsGroupId,
        leaderboardGroupImageUrl = leaderboardGroupImageUrl, backgroundColor = backgroundColor
        ?: throw Util.missingProperty("backgroundColor", "bg_color", reader), backgroundTheme =
        backgroundTheme ?: throw Util.missingProperty("backgroundTheme", "bg_theme", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: TripMilestone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("milestone_id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("category_title")
    stringAdapter.toJson(writer, value_.category)
    writer.name("summary")
    stringAdapter.toJson(writer, value_.summary)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    // The key is written even when the value is null; whether null then appears depends on the
    // writer's serializeNulls setting.
    writer.name("leaderboards_group_id")
    leaderboardsGroupIdAdapter.toJson(writer, value_.leaderboardsGroupId)
    writer.name("leaderboards_group_image_url")
    leaderboardGroupImageUrlAdapter.toJson(writer, value_.leaderboardGroupImageUrl)
    writer.name("bg_color")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("bg_theme")
    backgroundThemeAdapter.toJson(writer, value_.backgroundTheme)
    writer.endObject()
  }
}
