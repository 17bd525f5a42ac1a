package app.milestone

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core2.AppHolder
import app.crash.NotificationDispatcher
import app.dashboard2.ViewModelLambda
import app.milestones2.MilestoneManager
import app.milestones2.MilestoneProgressFlow
import app.ride.RideStates
import bike.state.BikeStateRepository
import o1.M_2
import ui.view.toStateLiveData

/**
 * Exposes milestone progress as live data and posts in-ride milestone notifications.
 */
class MilestonesViewModel : ViewModel() {
    var player: MediaPlayer? = null
    var cachedValue: Any? = null
    /**
     * The notification manager is resolved only when the first notification is posted.
     */
    val notificationManagerLazy: Lazy<NotificationManager> = lazy(
            NotificationManagerProvider.instance)
    val milestoneFlow = bh.a_2.d0(RideStates.rideUpdates, MilestoneSettingTransform(2, null))

    val milestonesLiveData: LiveData<*>
    val secondaryLiveData: LiveData<*>

    init {
        // Each progress value becomes a MilestoneRenderer before it reaches the live data.
        val progressFlow = MilestoneProgressFlow(MilestoneManager.currentProgress)
        val renderers = bh.a_2.G(object : Ll.j_2<MilestoneRenderer> {
            override suspend fun collect(collector: Ll.k_2<MilestoneRenderer>) {
                progressFlow.collect(MilestoneMappingCollector(collector))
            }
        })
        milestonesLiveData = Ll.s0_2(renderers, MilestoneNotifier(this, null)).toStateLiveData()

        // Resolves the bike state repository from the root scope
        val rootScope = AppHolder.koin.a.b
        // .value is read at once, so the repository is resolved during init, not lazily.
        val repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            rootScope.a(null, null, BikeStateRepository::class) as BikeStateRepository
        }.value
        com.bumptech.glide.e_2.I(repository.states(), ViewModelLambda(this, 1))

        val milestones = MilestoneManager.milestoneFlow
        // A null milestone is passed on as a null renderer, so observers can tell that none is
        // active.
        secondaryLiveData = bh.a_2.G(object : Ll.j_2<MilestoneRenderer?> {
            override suspend fun collect(collector: Ll.k_2<MilestoneRenderer?>) {
                milestones.collect(NullableMilestoneCollector(collector))
            }
        }).toStateLiveData()
    }

    fun postNotification(renderer: MilestoneRenderer, bitmap: Bitmap?) {
        // Posted on the "in_ride" channel.
        val builder = M_2(AppHolder.context, "in_ride")
        builder.l = 0
        builder.A = "service"
        val context = AppHolder.context
        NotificationDispatcher.configureNotification(builder, context)
        // The notification alerts only once and is dismissed when tapped.
        builder.f(Notification.FLAG_ONLY_ALERT_ONCE, true)
        builder.f(Notification.FLAG_AUTO_CANCEL, true)
        builder.Q = true
        builder.x = true
        builder.j(null)
        builder.e = M_2.d(AppHolder.context.getString(2131953020))
        builder.I = "in_ride"
        builder.f = M_2.d(renderer.milestone.milestone.achievement.title)
        builder.g(bitmap)
        val notification = builder.b()
        // The fixed id makes each new milestone notification replace the previous one instead of
        // stacking.
        notificationManagerLazy.value.notify(20400, notification)
    }
}
