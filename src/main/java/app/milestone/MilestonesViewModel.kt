/*
 * Exposes milestone progress to the UI as two LiveData streams. milestonesLiveData maps current
 * progress to renderers, drops consecutive equal renderers, and runs each one through
 * MilestoneNotifier before it is published. secondaryLiveData does the same for the milestone
 * flow, except that null progress passes through as null. postNotification builds the in-ride
 * milestone notification, and the companion method calls it with the renderer and its loaded
 * bitmap. Jobs such as MilestoneSoundJob read milestoneFlow and write player.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.milestone

import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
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
import androidx.core.app.NotificationCompat
import ui.view.toStateLiveData

class MilestonesViewModel : ViewModel() {
    /**
     * MilestoneSoundJob replaces this each time it plays the sound.
     */
    var player: MediaPlayer? = null
    var cachedValue: Any? = null
    /**
     * The system service is looked up once, on the first notification.
     */
    val notificationManagerLazy: Lazy<NotificationManager> = lazy(
            NotificationManagerProvider.instance)
    /**
     * MilestoneSoundJob takes the first value of this flow and casts it to MilestoneSettingState.
     */
    val milestoneFlow = RideStates.rideUpdates.mapLatest(MilestoneSettingTransform(2, null))

    val milestonesLiveData: LiveData<*>
    val secondaryLiveData: LiveData<*>

    init {
        val progressFlow = MilestoneProgressFlow(MilestoneManager.currentProgress)
        // Collecting this flow collects progressFlow, and each progress value reaches the
        // collector as a new renderer.
        val renderers = (object : Flow<MilestoneRenderer> {
            override suspend fun collect(collector: FlowCollector<MilestoneRenderer>) {
                progressFlow.collect(MilestoneMappingCollector(collector))
            }
        }).distinctUntilChanged()
        milestonesLiveData = renderers.onEach(MilestoneNotifier(this, null)).toStateLiveData()

        // Resolves the bike state repository from the root scope
        val rootScope = AppHolder.koin.scopeRegistry.rootScope
        // Because .value is read at once, the repository is resolved from the root scope while
        // init runs, not later.
        val repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            rootScope.get<Any>(BikeStateRepository::class) as BikeStateRepository
        }.value
        // Repository states are handed to ViewModelLambda; subscription errors are logged.
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(repository.observeStates(), ViewModelLambda(this, 1))

        val milestones = MilestoneManager.milestoneFlow
        // Null milestones arrive here as null renderers, so observers can tell when there is no
        // milestone.
        secondaryLiveData = (object : Flow<MilestoneRenderer?> {
            override suspend fun collect(collector: FlowCollector<MilestoneRenderer?>) {
                milestones.collect(NullableMilestoneCollector(collector))
            }
        }).distinctUntilChanged().toStateLiveData()
    }

    /**
     * Builds a silent, auto-cancelling, local-only notification on the in_ride channel, titled
     * with a fixed string and showing the achievement title. When the image failed to load, the
     * bitmap is null and no large icon is set.
     */
    fun postNotification(renderer: MilestoneRenderer, bitmap: Bitmap?) {
        val builder = NotificationCompat.Builder(AppHolder.context, "in_ride")
        builder.setPriority(0)
        builder.setCategory("service")
        val context = AppHolder.context
        NotificationDispatcher.configureNotification(builder, context)
        builder.setOnlyAlertOnce(true)
        builder.setAutoCancel(true)
        builder.setSilent(true)
        builder.setLocalOnly(true)
        builder.setSound(null)
        builder.setContentTitle(AppHolder.context.getString(2131953020))
        builder.setChannelId("in_ride")
        builder.setContentText(renderer.milestone.milestone.achievement.title)
        builder.setLargeIcon(bitmap)
        val notification = builder.build()
        // A fixed id means each milestone notification replaces the previous one.
        notificationManagerLazy.value.notify(20400, notification)
    }

    companion object {
        /** The milestone's image has loaded (or failed, with a null bitmap): post its notification. */
        @JvmStatic
        fun updateRideImage(viewModel: MilestonesViewModel, renderer: MilestoneRenderer, bitmap: Bitmap?) =
            viewModel.postNotification(renderer, bitmap)
    }
}
