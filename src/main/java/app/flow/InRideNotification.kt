/*
 * Builds and holds the in-ride notification as a singleton that registers the "in_ride" channel,
 * keeps the last built Notification, and stores the data service and coroutine that refresh it.
 * buildNotification takes one NotificationData snapshot and binds it into a collapsed and an
 * expanded NotificationViews. It then picks the icon, lock-screen visibility and ongoing state
 * from sharing, navigation and lock status, and adds a tap intent plus action intents routed to
 * InRideActionReceiver. Kotlin runs property initializers and the init block in textual order on
 * first access, so the initial notification is built before the channel is registered.
 */
package app.flow

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ui.binding.ProgressBinding3
import app.core2.AppHolder
import app.dashboard3.DashboardStatus
import app.dashboard6.DashboardConstants
import app.dashboard7.Dashboard
import app.drawing.AppUtils
import app.lifecycle2.AppLifecycle
import app.navigation.RouteStepInfo
import account.Disconnected
import telriro.BatteryPanel
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState.UNLOCKED as Unlocked
import bike.cowboy.app.R
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.home.notification.actions.InRideActionReceiver
import kotlinx.coroutines.Job
import bike.cowboy.app.features.dashboard_data.DashboardDataService as InRideService

object InRideNotification {

    /**
     * Nothing in this object assigns it; it only holds the reference for other callers.
     */
    var service: InRideService? = null

    /** The coroutine that keeps the notification's data current, while one runs. */
    var job: Job? = null

    /**
     * Resolved on first read rather than when the object initializes.
     */
    val rideState by lazy { NotificationManagerProvider.instance }

    /**
     * Inflated once, without a parent view, through a Theme_App wrapper so the layout's theme
     * attributes resolve against that theme.
     */
    val card = run {
        val themedContext = ContextThemeWrapper(AppHolder.context, R.style.Theme_App)
        val inflater = themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ProgressBinding3.bind(inflater.inflate(R.layout.battery_progress, null, false))
        BatteryPanel(binding, true, false)
    }

    /**
     * Built at initialization from a CONNECTING, disconnected, background state with no battery
     * image, no sharing and a route with no info, so a notification exists before any ride data is
     * bound.
     */
    var notification: Notification? = buildNotification(
        AppHolder.context as Application,
        NotificationData(
            batteryBitmap = null,
            status = Connecting,
            dashboard = DashboardStatus(Dashboard(humanEfficiencyFactor = DashboardConstants.ratio)),
            isSharing = false,
            navigation = RouteStepInfo(null),
            appLifecycle = AppLifecycle.BACKGROUND,
            user = Disconnected,
        ),
    )

    /**
     * Badges are turned off for the channel, and buildNotification targets the same "in_ride" id,
     * so the two ids must stay equal.
     */
    init {
        val context = AppHolder.context
        val name = context.getString(R.string.notification_channel_in_ride_name)
        val description = context.getString(R.string.notification_channel_in_ride_description)
        AppUtils.createNotificationChannel2(context, "in_ride", name, description) { setShowBadge(false) }
    }

    /**
     * Returns a new Notification for one snapshot; it neither posts it nor stores it in
     * notification.
     */
    fun buildNotification(application: Application, data: NotificationData): Notification {
        val context = AppHolder.context

        // A tap opens HomeActivity in a new task, clearing any existing task, with a null "args"
        // extra.
        val activityIntent = Intent(AppHolder.context, HomeActivity::class.java).apply {
            putExtra("args", null as Parcelable?)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // FLAG_UPDATE_CURRENT keeps this PendingIntent usable for every tap.
        val pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Local helper that shadows the class name and wraps one layout id; collapsed and expanded
        // views get the same bind, so both show the same fields.
        fun NotificationViews(xml: Int): NotificationViews {
            return NotificationViews(RemoteViews(application.packageName, xml), application)
        }
        val notificationViews = NotificationViews(R.layout.notification_in_ride)
        val bigViews = NotificationViews(R.layout.notification_in_ride_expanded)
        notificationViews.bind(data)
        bigViews.bind(data)

        val builder = NotificationCompat.Builder(AppHolder.context, "in_ride").apply {
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setCategory(NotificationCompat.CATEGORY_SERVICE)
            setContentIntent(pendingIntent)
            setOnlyAlertOnce(true)
            val sharing = data.isSharing
            val navigation = data.navigation
            // Sharing takes precedence for the small icon: sharing while navigating shows the
            // only-logged logo, navigating alone shows the navigation icon, and neither shows the
            // plain logo.
            val iconId = if (sharing) R.drawable.ic_app_logo_onlylogged else if (navigation.hasInfo()) R.drawable.ic_navigation else R.drawable.ic_app_logo
            setSmallIcon(iconId)
            setAutoCancel(false)
            setSilent(true)
            setLocalOnly(true)
            setColorized(true)
            // Only sharing or active navigation makes it non-dismissible; an unlocked ride with
            // neither can be swiped away.
            setOngoing(sharing || navigation.hasInfo())
            // The accent color follows night mode.
            setColor(ContextCompat.getColor(application, if (io.sentry.util.ContextHelpers.isNightMode(application)) R.color.primary_text_default_material_dark else R.color.primary_text_default_material_light))
            setCustomContentView(notificationViews.views)
            // The expanded layout backs the heads-up and big views only while navigating or
            // unlocked; null otherwise leaves just the collapsed view.
            setCustomHeadsUpContentView(if (navigation.hasInfo()) bigViews.views else if (data.status == Unlocked) bigViews.views else null)
            setCustomBigContentView(if (navigation.hasInfo()) bigViews.views else if (data.status == Unlocked) bigViews.views else null)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            // Content is hidden on the lock screen unless the bike is unlocked
            setVisibility(if (data.status == Unlocked) NotificationCompat.VISIBILITY_PUBLIC else NotificationCompat.VISIBILITY_PRIVATE)
            setSound(null)
        }

        val navigation = data.navigation
        // Actions are added in a fixed order: exit navigation, stop sharing, then the lock toggle.
        // For example, unlocked while navigating gives two actions, exit navigation and lock.
        if (navigation.hasInfo()) {
            builder.addAction(0, application.getString(R.string.nav_exit), InRideActionReceiver.createPendingIntent(application, "exit_nav"))
        }
        if (data.isSharing) {
            builder.addAction(0, application.getString(R.string.stop_sharing_title), InRideActionReceiver.createPendingIntent(application, "stop_sharing"))
        }

        // The toggle appears only for usable states and offers the opposite action, lock when
        // UNLOCKED and unlock otherwise; the name is the key passed to createPendingIntent.
        if (data.status.isUsable) {
            val label = application.getString(if (data.status == Unlocked) R.string.lock else R.string.unlock)
            val name = if (data.status == Unlocked) "lock" else "unlock"
            builder.addAction(
                0,
                label,
                InRideActionReceiver.createPendingIntent(application, name),
            )
        }

        return builder.build()
    }
}
