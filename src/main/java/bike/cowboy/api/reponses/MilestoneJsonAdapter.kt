/*
 * Converts a Milestone to and from a JSON object with snake_case keys through Moshi. The options
 * table maps each key to an index, and the branches of fromJson switch on that index, so the key
 * order and the branch numbers must stay in step. fromJson holds each field in a nullable local
 * and builds the Milestone only after the object closes, throwing if a required field never
 * arrived. toJson writes every key in a fixed order and passes the nested messages list and
 * achievement to the adapters Moshi supplies for those types.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types

class MilestoneJsonAdapter(moshi: Moshi) : JsonAdapter<Milestone>() {
  /**
   * The position in this list is what selectName returns: for example "start_value" is 5 and
   * "achievement" is 10, so inserting a key in the middle shifts every later branch.
   */
  private val options = JsonReader.Options.of(
      "id",
      "name",
      "leaderboards_group_id",
      "leaderboards_group_image_url",
      "metric",
      "start_value",
      "target_value",
      "messages",
      "image_url",
      "video_url",
      "achievement",
  )

  /**
   * One adapter serves every non-null Int field: id, start_value and target_value all read and
   * write through it.
   */
  private val idAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  /**
   * Reused for name, metric and image_url, which are all non-null strings.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

  /**
   * Uses the boxed Integer type so that a JSON null can come back as null. That is why branch 2
   * has no unexpectedNull check.
   */
  private val leaderboardsGroupIdAdapter = moshi.adapter<Int?>(
      Int::class.javaObjectType,
      emptySet(),
      "leaderboardsGroupId",
  )

  /**
   * Also reused for video_url. Both fields are optional strings, so a null or absent value leaves
   * the property null.
   */
  private val leaderboardsGroupImageUrlAdapter = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "leaderboardsGroupImageUrl",
  )

  private val messagesAdapter = moshi.adapter<List<Milestone.Message>>(
      Types.newParameterizedType(List::class.java, Milestone.Message::class.java),
      emptySet(),
      "messages",
  )

  private val achievementAdapter = moshi.adapter<Milestone.Achievement>(
      Milestone.Achievement::class.java,
      emptySet(),
      "achievement",
  )

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Milestone").append(')')
  }

  /**
   * Every local starts as null, which lets a required key that never appears be told apart after
   * the loop. A repeated key simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): Milestone {
    var id: Int? = null
    var name: String? = null
    var leaderboardsGroupId: Int? = null
    var leaderboardsGroupImageUrl: String? = null
    var metric: String? = null
    var startValue: Int? = null
    var targetValue: Int? = null
    var messages: List<Milestone.Message>? = null
    var imageUrl: String? = null
    var videoUrl: String? = null
    var achievement: Milestone.Achievement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For a key not in options, selectName returns -1 without consuming the name, so the -1
      // branch has to consume it.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key fails here at once, while an absent key is
          // caught only by missingProperty at construction. Both errors name the Kotlin property
          // and the JSON key.
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }

        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }

        // Optional field: a null or missing value leaves it null and raises no error.
        2 -> leaderboardsGroupId = leaderboardsGroupIdAdapter.fromJson(reader)

        3 -> leaderboardsGroupImageUrl = leaderboardsGroupImageUrlAdapter.fromJson(reader)

        4 -> {
          metric = stringAdapter.fromJson(reader) ?: throw unexpectedNull("metric", "metric", reader)
        }

        5 -> {
          // start_value and target_value share idAdapter, so both must be JSON integers.
          startValue = idAdapter.fromJson(reader) ?: throw unexpectedNull(
              "startValue",
              "start_value",
              reader,
          )
        }

        6 -> {
          targetValue = idAdapter.fromJson(reader) ?: throw unexpectedNull(
              "targetValue",
              "target_value",
              reader,
          )
        }

        7 -> {
          messages = messagesAdapter.fromJson(reader) ?: throw unexpectedNull(
              "messages",
              "messages",
              reader,
          )
        }

        8 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "imageUrl",
              "image_url",
              reader,
          )
        }

        // Like leaderboards_group_image_url, this key may be null or absent without error.
        9 -> videoUrl = leaderboardsGroupImageUrlAdapter.fromJson(reader)

        10 -> {
          achievement = achievementAdapter.fromJson(reader) ?: throw unexpectedNull(
              "achievement",
              "achievement",
              reader,
          )
        }

        -1 -> {
          // An unknown key drops both its name and its whole value, including any nested object,
          // so the next loop pass starts at the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object first ensures the whole object is consumed before any missing-field error
    // is raised.
    reader.endObject()
    // Each required field is checked in argument order. For example, input holding only id and
    // name fails on metric, the first missing one.
    return Milestone(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        leaderboardsGroupId = leaderboardsGroupId,
        leaderboardsGroupImageUrl = leaderboardsGroupImageUrl,
        metric = metric ?: throw missingProperty("metric", "metric", reader),
        startValue = startValue ?: throw missingProperty("startValue", "start_value", reader),
        targetValue = targetValue ?: throw missingProperty("targetValue", "target_value", reader),
        messages = messages ?: throw missingProperty("messages", "messages", reader),
        imageUrl = imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
        videoUrl = videoUrl,
        achievement = achievement ?: throw missingProperty(
            "achievement",
            "achievement",
            reader,
        ),
    )
  }

  /**
   * Writes the keys in the same order as options. Every key is emitted, and the optional ones go
   * through the nullable adapters when they are empty.
   */
  override fun toJson(writer: JsonWriter, value_: Milestone?) {
    // This adapter requires a value, so a null Milestone has to be handled by a nullSafe()
    // wrapper.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("leaderboards_group_id")
    leaderboardsGroupIdAdapter.toJson(writer, value_.leaderboardsGroupId)
    writer.name("leaderboards_group_image_url")
    leaderboardsGroupImageUrlAdapter.toJson(writer, value_.leaderboardsGroupImageUrl)
    writer.name("metric")
    stringAdapter.toJson(writer, value_.metric)
    writer.name("start_value")
    idAdapter.toJson(writer, value_.startValue)
    writer.name("target_value")
    idAdapter.toJson(writer, value_.targetValue)
    writer.name("messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("video_url")
    leaderboardsGroupImageUrlAdapter.toJson(writer, value_.videoUrl)
    writer.name("achievement")
    achievementAdapter.toJson(writer, value_.achievement)
    writer.endObject()
  }
}
