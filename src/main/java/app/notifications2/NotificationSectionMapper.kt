package app.notifications2

import android.os.Build
import app.core2.AppHolder
import app.drawing.AppUtils
import io.reactivex.rxjava3.functions.Function
import notifications.NotificationSetting

/**
 * Groups the flat list of [NotificationSetting] rows into a map keyed by
 * their section name, while putting auto-unlock settings into an "others"
 * bucket.
 */
class NotificationSectionMapper : Function<Any, Any> {
    /**
     * Creates a [NotificationItem] for every setting in the input list.
     *
     * If the setting is auto-unlock it is grouped under the "others" section
     * label; otherwise its section name is used as the bucket key.
     */
    override fun apply(settingsRaw: Any): Map<String,List<NotificationItem>> {
        // Unchecked cast: a non-list input throws here, but wrong element types fail only later,
        // when a row's property is read.
        val settings = settingsRaw as List<NotificationSetting>
        // mutableMapOf keeps insertion order, so sections follow the order of their first row in
        // the input; an empty list yields an empty map.
        return settings.map { NotificationItem(it) }.fold(mutableMapOf<String,MutableList<NotificationItem>>()) { result,item ->
            val sectionName = if (item.notification.type == "auto_unlock")
                "others"
            else
                item.notification.sectionName
            // getOrPut creates a bucket on first use, and rows in the same section keep their
            // input order.
            result.getOrPut(sectionName) { mutableListOf() }.add(item)
            result
        }
    }
}

/**
 * On Android versions before S (API 31) inserts an auto-unlock setting at
 * position 2 of the settings list; on newer versions the list is returned as is.
 */
class AutoUnlockSettingInserter : Function<Any, Any> {
    override fun apply(settingsRaw: Any): Any {
        var settings = settingsRaw as List<NotificationSetting>
        // The auto-unlock row is added only below API 31; from 31 on the input list comes back
        // unchanged.
        if (Build.VERSION.SDK_INT < 31) {
            // The insert goes into a copy, so the caller's list is not modified.
            val mutableSettings = settings.toMutableList()
            settings = mutableSettings
            val autoUnlock = NotificationSetting(
                AppHolder.context.getString(2131952097),
                "auto_unlock",
                AppUtils.isNotificationChannelEnabled(AppHolder.context, "in_ride"),
                AppHolder.context.getString(2131952097),
                if (AppUtils.isNotificationChannelEnabled(AppHolder.context, "in_ride"))
                    AppHolder.context.getString(2131952390)
                else
                    AppHolder.context.getString(2131952384),
                AppHolder.context.getString(2131952991),
            )
            // Throws IndexOutOfBoundsException if the list has fewer than two rows.
            mutableSettings.add(2, autoUnlock)
        }
        return settings
    }
}
