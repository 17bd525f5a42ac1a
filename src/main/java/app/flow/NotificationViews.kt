/*
 * Fills one notification RemoteViews layout from a NotificationData snapshot. bind first sets
 * colors from night mode and sharing, and sizes and visibilities from lock status. It then fills
 * the same text views with one of three contents: route progress while navigating, live trip stats
 * while unlocked, or otherwise a locked summary with the rider's total distance.
 * InRideNotification applies it to both its collapsed and expanded layouts.
 */
package app.flow

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.auth.lambdas.UserRenderer
import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText
import app.format.DistanceFormatter
import app.format.DurationFormatter
import app.format.UnitPreferences
import account.ConnectionState
import bike.cowboy.app.R
import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.UNLOCKED as Unlocked
import bike.cowboy.protobuf.Distance
import datastore.isTrue
import java.time.ZonedDateTime

class NotificationViews(val views: RemoteViews, val context: Context) {

    fun bind(data: NotificationData) {
        val context = context
        val isDark = io.sentry.util.ContextHelpers.isNightMode(context)
        // While sharing, navigation-colored texts use the brand secondary color; otherwise they
        // match contentColor. Both text colors pick the light variant in night mode and the dark
        // variant in day mode.
        val navigationColor =
            ContextCompat.getColor(context, if (!data.isSharing) (if (isDark) R.color.primary_text_default_material_light else R.color.primary_text_default_material_dark) else (if (isDark) R.color.brand_secondary_medium_dark else R.color.brand_secondary_medium_light))
        val contentColor =
            ContextCompat.getColor(context, if (isDark) R.color.primary_text_default_material_light else R.color.primary_text_default_material_dark)
        val backgroundColor =
            ContextCompat.getColor(context, if (isDark) R.color.neutral_fill_light_dark else R.color.neutral_fill_light_light)

        val navigation = data.navigation
        views.setViewVisibility(R.id.navigationIcon, if (navigation.hasInfo()) View.VISIBLE else View.GONE)
        // The step panel shows only for usable lock states, whether or not navigation is active.
        views.setViewVisibility(R.id.navigationStepLayout, if (data.status.isUsable) View.VISIBLE else View.GONE)

        views.setInt(R.id.navigationIcon, "setColorFilter", navigationColor)
        views.setImageViewResource(R.id.navigationIcon, navigation.iconResId())
        views.setImageViewBitmap(R.id.notification_large_icon, data.batteryBitmap)

        views.setInt(R.id.notificationLayout, "setBackgroundColor", backgroundColor)
        views.setInt(R.id.navigationStepLayout, "setBackgroundColor", backgroundColor)

        views.setInt(R.id.navigationText, "setTextColor", navigationColor)

        views.setInt(R.id.distanceText, "setTextColor", contentColor)
        views.setInt(R.id.distanceLabel, "setTextColor", contentColor)
        views.setInt(R.id.etaText, "setTextColor", navigationColor)
        views.setInt(R.id.etaLabel, "setTextColor", contentColor)
        views.setInt(R.id.totalDistanceText, "setTextColor", navigationColor)
        views.setInt(R.id.totalDistanceLabel, "setTextColor", contentColor)
        views.setInt(R.id.totalDistance, "setTextColor", navigationColor)

        // LOCKED shrinks both headline texts: navigation 32 instead of 40 dip, distance 12 instead
        // of 24 dip.
        views.setTextViewTextSize(R.id.navigationText, TypedValue.COMPLEX_UNIT_DIP, if (data.status == Locked) 32f else 40f)

        views.setTextViewTextSize(R.id.distanceText, TypedValue.COMPLEX_UNIT_DIP, if (data.status == Locked) 12f else 24f)

        // Only its visibility is set here; its text is set only in the last branch.
        if (data.status == Locked) {
            views.setViewVisibility(R.id.lockedText, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.lockedText, View.GONE)
        }

        // Branches are checked in order, so navigation info wins over lock status; any status
        // other than UNLOCKED without navigation, CONNECTING included, falls to the last branch.
        if (isTrue(navigation.hasInfo())) {
            views.setTextViewText(R.id.navigationText, navigation.formatDistance(false))

            val info = navigation.info
            // Negative distances are shown as zero
            val remainingDistance = info?.remainingDistance?.toDouble()?.takeIf { it >= 0.0 } ?: 0.0
            views.setTextViewText(
                R.id.distanceText,
                DistanceFormatter.formatDistance(remainingDistance, forceLong = false)
            )

            views.setTextViewText(R.id.distanceLabel, AppHolder.context.getString(R.string.remaining_distance_label))

            // ETA is now plus scaledValue seconds, so 900 at 14:00 shows 14:15; the same
            // scaledValue fills the duration field below.
            val arrivalTime = ZonedDateTime.now().plusSeconds(navigation.scaledValue.toLong())
            val eta = DateTimeText.formatDate(arrivalTime, DateStyle.TIME_SHORT)
            views.setTextViewText(R.id.etaText, eta)
            views.setTextViewText(R.id.etaLabel, AppHolder.context.getString(R.string.eta_label))

            views.setTextViewText(R.id.totalDistanceText, DurationFormatter.formatDuration(navigation.scaledValue, true))
            views.setTextViewText(R.id.totalDistanceLabel, AppHolder.context.getString(R.string.eta_duration_label))

            // Missing route info shows a total of 0.
            val totalDistance = info?.totalDistance ?: 0
            val distanceTimeText = DistanceFormatter.formatDistance(totalDistance.toDouble())
            views.setTextViewText(R.id.totalDistance, distanceTimeText)
        } else if (data.status == Unlocked) {
            // In this branch the slots are reused with other labels: etaText shows trip duration,
            // totalDistanceText shows speed, and totalDistance shows kcal.
            views.setTextViewText(R.id.navigationText, data.dashboard.formatValue(false))

            val dashboard = data.dashboard.dashboard
            views.setTextViewText(R.id.distanceText, DistanceFormatter.formatDistance(dashboard.distanceInMeters?.toDouble() ?: 0.0))
            views.setTextViewText(R.id.distanceLabel, AppHolder.context.getString(R.string.current_distance_label))

            val durationText = DurationFormatter.formatDuration(dashboard.tripDurationInSecs ?: 0, false)
            views.setTextViewText(R.id.etaText, durationText)
            views.setTextViewText(R.id.etaLabel, AppHolder.context.getString(R.string.time))

            // Speed is km divided by moving hours, truncated to Int. For example, 12,000 m over
            // 2,400 s gives 12 / 0.667 = 18. A missing or zero moving time shows a speed of 0.
            val distanceKm = (dashboard.distanceInMeters?.toDouble() ?: 0.0) / 1000.0
            val movingTime = dashboard.movingTimeInSecs
            views.setTextViewText(
                R.id.totalDistanceText,
                if (movingTime != null && movingTime > 0) DistanceFormatter.formatSpeed((distanceKm / (movingTime / 3600.0)).toInt().toFloat()) else DistanceFormatter.formatSpeed(0f)
            )

            views.setTextViewText(R.id.totalDistanceLabel, AppHolder.context.getString(R.string.stat_kcal_burned))
            // Energy is truncated toward zero before it is formatted into fmt_kcal.
            val normalizedWithReserve = dashboard.getNormalizedEnergy().toInt()
            views.setTextViewText(R.id.totalDistance, AppHolder.context.getString(R.string.fmt_kcal, normalizedWithReserve))
        } else {
            val user = data.user
            // Only a Connected user shows lifetime distance, scaled by 1000 before formatting; any
            // other connection state leaves the headline empty.
            val distanceText = if (user is ConnectionState.Connected) DistanceFormatter.formatDistance(UserRenderer(user.user).user.stats.totalDistance * 1000) else ""
            views.setTextViewText(R.id.navigationText, distanceText)
            views.setTextViewText(R.id.lockedText, AppHolder.context.getString(R.string.locked))

            views.setTextViewText(R.id.distanceLabel, AppHolder.context.getString(R.string.current_distance_label))
            // The labels match the unlocked branch, but their value fields are set to empty
            // strings.
            views.setTextViewText(R.id.etaText, "")

            views.setTextViewText(R.id.etaLabel, AppHolder.context.getString(R.string.time))
            views.setTextViewText(R.id.totalDistanceText, "")

            views.setTextViewText(R.id.totalDistanceLabel, AppHolder.context.getString(R.string.stat_kcal_burned))
            views.setTextViewText(R.id.totalDistance, "")
        }
    }
}
