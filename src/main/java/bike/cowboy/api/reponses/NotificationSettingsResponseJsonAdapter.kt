/*
 * Maps NotificationSettingsResponse to and from a JSON object whose only recognised key,
 * notification_settings, holds a list decoded by Moshi's adapter for List<Notification>. fromJson
 * ignores other keys and needs that key present and non-null. toJson writes it back under the same
 * name.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.Notification
import com.squareup.moshi.Types

internal class NotificationSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationSettingsResponse>() {
    private val options: Options = Options.of("notification_settings")

    /**
     * The element adapter for Notification comes from the Moshi instance passed in, so
     * Notification's own mapping decides each entry; an empty array is accepted and yields an
     * empty list.
     */
    private val notificationsAdapter: JsonAdapter<List<Notification>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Notification::class.java),
            emptySet(),
            "notifications",
        )


    override fun fromJson(reader: JsonReader): NotificationSettingsResponse {
        var notifications: List<Notification>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the Kotlin property, notifications, and the JSON key,
                // notification_settings, because the two differ.
                0 -> notifications = notificationsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifications", "notification_settings", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationSettingsResponse(
            notifications = notifications
                ?: throw Util.missingProperty("notifications", "notification_settings", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification_settings")
        notificationsAdapter.toJson(writer, value.notifications)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationSettingsResponse)"
}
