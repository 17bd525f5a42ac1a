package bike.cowboy.api.reponses

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import bike.cowboy.api.models.Notification
import yf.e_2

internal class NotificationSettingsResponseJsonAdapter(moshi: N_2) :
    r_2<NotificationSettingsResponse>() {
    private val options: u_2 = u_2.a("notification_settings")

    private val notificationsAdapter: r_2<List<Notification>> =
        moshi.c(
            e_2.G(List::class.java, Notification::class.java),
            emptySet(),
            "notifications",
        )


    override fun fromJson(reader: w_2): NotificationSettingsResponse {
        var notifications: List<Notification>? = null

        reader.l()
        while (reader.w()) {
            when (reader.k0(options)) {
                // Errors pass the property name first and the JSON key second, so messages mention
                // both.
                0 -> notifications = notificationsAdapter.fromJson(reader)
                    ?: throw f_2.m("notifications", "notification_settings", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.B0()
                    reader.M0()
                }
            }
        }
        reader.o()
        // A missing key throws, but an empty list is accepted.
        return NotificationSettingsResponse(
            notifications = notifications
                ?: throw f_2.g("notifications", "notification_settings", reader),
        )
    }

    /**
     * A null value throws instead of writing JSON null; otherwise exactly one key is written.
     */
    override fun toJson(writer: E_2, value: NotificationSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.y("notification_settings")
        notificationsAdapter.toJson(writer, value.notifications)
        writer.s()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationSettingsResponse)"
}
