package app.notifications

import kotlinx.coroutines.rx3.asFlow
import com.google.android.gms.maps.GoogleMap
import app.model.ScrollDirection
import app.model.TrackRegistry
import android.app.NotificationChannel
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import app.badges.BadgeItem
import app.badges2.BadgeShareClickListener
import app.badges2.BadgeSheet
import badgeview.BadgeViewBinder
import app.beldeno.BannerData
import bike.cowboy.api.models.trips.Badge
import bike.cowboy.api.reponses.TripMilestone
import bike.cowboy.app.features.find_my_bike.JalbeVikFragment
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment
import bike.cowboy.coreui.LiveDataExtensions
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.banner.BannerContainer
import biketransfer.BikeTransferController
import biketransfer.BikeTransferObserver
import callbacks.ImageLoadCallback
import common.LiveDataSources
import bike.cowboy.app.databinding.BadgeSheetBinding
import jalbevik.FenlaNorSource
import jalbevik.JalbeVikAction
import jalbevik.JalbeVikObserver
import images.ImageLoader
import io.sentry.util.c_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import listeners.BadgeSheetClickListener
import loading.LoadingIndicator
import milestones.MilestoneSheetData
import network.ApiClients
import livedata.LiveDataObservers
import app.safety.Contact
import safetyui.ContactRemovalObserver
import session.BikeSession
import timeline.TimelineAdapter
import users.UserFunctions
import account.UserRepository

/**
 * Single-argument lambda whose behaviour is selected by [link]; [holder] and [delegate]
 * are the two captured values of the chosen case.
 */
class ActionLambda(
    @JvmField val link: Int,
    @JvmField val holder: Any?,
    @JvmField val delegate: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any other link value falls through to the timeline page-selection case at the end.
        return when (link) {
            0 -> {
                val channel = p1 as NotificationChannel
                // 4 is NotificationManager.IMPORTANCE_HIGH. Importance, sound, vibration and DND
                // bypass only take effect if set before the channel is registered; after that the
                // system keeps the user's settings.
                channel.importance = 4
                val context = holder as Context
                channel.lightColor = c_2.d(2130968847, context)
                // The first value is the delay before vibrating, and the values then alternate on
                // and off. This gives four 200 ms pulses, each preceded by a 50 ms pause, for 1000
                // ms in all.
                channel.vibrationPattern = longArrayOf(50L, 200L, 50L, 200L, 50L, 200L, 50L, 200L)
                channel.setBypassDnd(true)
                // The sound is addressed through the android.resource scheme, so the numeric id
                // must be a resource of this package.
                val uri = Uri.parse("android.resource://" + context.packageName + "/2131886105")
                // Content type 4 is CONTENT_TYPE_SONIFICATION and usage 10 is
                // USAGE_NOTIFICATION_EVENT.
                channel.setSound(uri, AudioAttributes.Builder().setContentType(4).setUsage(10).build())
                Unit
            }

            4 -> {
                val view = p1 as BottomSheetView
                val sheet = holder as BadgeSheet
                val context = sheet.container.context
                val item = delegate as BadgeItem
                // Any theme other than DARK, including null, gets the second style. The inflater
                // is wrapped so views in the sheet resolve their attributes from the chosen style.
                val theme = if (item.badge.backgroundTheme == TripMilestone.Theme.DARK) 2132018488 else 2132018490
                val inflater = LayoutInflater.from(ContextThemeWrapper(context, theme))
                val binding = BadgeSheetBinding.inflate(inflater)
                // The sheet, the root and the badge background all take the same
                // item.backgroundColor().
                view.setBottomSheetBackgroundColor(item.backgroundColor())
                val backgroundColor = item.backgroundColor()
                val root = binding.root
                root.setBackgroundColor(backgroundColor)
                val badgeBinding = binding.badge
                val badgeBinder = BadgeViewBinder(badgeBinding, true, 0, true)
                val imageUrl = item.imageUrl
                if (imageUrl != null) {
                    val lifecycle = sheet.owner.lifecycle
                    // The image is only loaded for unlocked badges
                    val url = if (item.isUnlocked()) imageUrl else null
                    // Nothing is loaded when imageUrl is null. The bind call below still draws
                    // item.image either way.
                    ImageLoader(lifecycle, badgeBinding.image, true, false, url, true, ImageLoadCallback(7, item, binding))
                }
                badgeBinding.background.setBackgroundColor(item.backgroundColor())
                val category = binding.category
                val categoryText = item.category
                category.text = categoryText
                // 0 and 8 are View.VISIBLE and View.GONE, so a null category takes the label out
                // of the layout.
                category.visibility = if (categoryText != null) 0 else 8
                val leaderboardButton = binding.leaderboardButton
                leaderboardButton.visibility = if (item.leaderboardId != null) 0 else 8
                leaderboardButton.setOnClickListener(BadgeSheetClickListener(3, binding, item))
                binding.title.text = item.name
                badgeBinder.bind(item.image, null, null)
                val shareButton = binding.shareButton
                shareButton.setOnClickListener(BadgeShareClickListener(item.id, sheet, item.type, shareButton))
                val summary = binding.summary
                val summaryText = item.summary
                summary.visibility = if (summaryText != null) 0 else 8
                summary.text = summaryText
                binding.description.text = item.description
                root
            }

            5 -> {
                val view = p1 as BottomSheetView
                val sheet = holder as BadgeSheet
                val context = sheet.container.context
                val data = delegate as MilestoneSheetData
                val milestone = data.milestone
                val theme = if (milestone.backgroundTheme == TripMilestone.Theme.DARK) 2132018488 else 2132018490
                val inflater = LayoutInflater.from(ContextThemeWrapper(context, theme))
                val binding = BadgeSheetBinding.inflate(inflater)
                // A null or malformed color makes parseColor throw, and "#1E1E1E" is used instead.
                // The same input is parsed again for the root, so both get the same color.
                val sheetColor = try {
                    Color.parseColor(milestone.backgroundColor)
                } catch (e: Exception) {
                    Color.parseColor("#1E1E1E")
                }
                view.setBottomSheetBackgroundColor(sheetColor)
                val rootColor = try {
                    Color.parseColor(milestone.backgroundColor)
                } catch (e: Exception) {
                    Color.parseColor("#1E1E1E")
                }
                val root = binding.root
                root.setBackgroundColor(rootColor)
                // Unlike the badge sheet, category and summary stay visible here even when their
                // text is null.
                binding.category.text = milestone.category
                binding.title.text = milestone.name
                val leaderboardButton = binding.leaderboardButton
                leaderboardButton.visibility = if (milestone.leaderboardsGroupId != null) 0 else 8
                leaderboardButton.setOnClickListener(BadgeSheetClickListener(2, binding, data))
                BadgeViewBinder(binding.badge, true, 0, false).bind(data.image, null, null)
                val shareButton = binding.shareButton
                shareButton.setOnClickListener(BadgeShareClickListener(milestone.id, sheet, Badge.Type.MILESTONE, shareButton))
                binding.summary.text = milestone.summary
                binding.description.text = milestone.description
                root
            }

            6 -> {
                val banner = delegate as BannerData
                val container = holder as BannerContainer
                // bannerData is cleared before the callback runs, so a banner set by the callback is
                // not wiped out afterwards.
                container.bannerData = null
                // With no onHideListener set, the action only clears the banner data.
                container.onHideListener?.invoke(banner, true)
                Unit
            }

            8 -> {
                val fragment = holder as SafetyContactLanguageFragment
                val viewModel = fragment.viewModel
                val contact = delegate as Contact
                val completable = ApiClients.safetyApi.deleteContact(contact.id)
                // andThen subscribes to the refresh only after the delete completes, so a failed
                // delete skips the refresh.
                val refreshed = completable.andThen(UserRepository.signalRefresh())
                val liveData = LiveDataExtensions.toLiveData(viewModel, refreshed)
                val loaders = arrayOf<LoadingIndicator>(fragment.loadingDialog)
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                LiveDataObservers.observe(liveData, viewLifecycleOwner, ContactRemovalObserver(loaders, fragment, contact))
                Unit
            }

            19 -> {
                val action = p1 as JalbeVikAction
                val fragment = holder as JalbeVikFragment
                val fenlaNor = BikeSession.selectedBike.asFlow()
                val liveData = LiveDataSources.fromFlow(FenlaNorSource(fenlaNor))
                val loaders = arrayOf<LoadingIndicator>(fragment.loadingDialog)
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                LiveDataObservers.observe(liveData, viewLifecycleOwner, JalbeVikObserver(loaders, action, fragment, delegate as GoogleMap))
                Unit
            }

            26 -> {
                val controller = holder as BikeTransferController
                val viewModel = controller.viewModel
                // confirmBikeTransfer runs only once the current user is known.
                val completable = UserRepository.firstState().flatMapCompletable(UserFunctions.confirmBikeTransfer)
                val liveData = LiveDataExtensions.toLiveData(viewModel, completable)
                val loaders = arrayOf<LoadingIndicator>(controller.loadingIndicator)
                val fragment = controller.fragment
                val owner: LifecycleOwner? = fragment?.viewLifecycleOwner
                // controller.fragment must be non-null, and its view must exist, because
                // viewLifecycleOwner throws when there is no view.
                LiveDataObservers.observe(liveData, owner!!, BikeTransferObserver(loaders, controller, delegate as String))
                // The tracking event is sent when the confirmation starts, before its outcome is
                // known.
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.settings.bike_transfer.confirm")
                }
                Unit
            }

            // Kinds 1 to 3, 7, 9 to 18, 20 to 25, 27 and 28 were library code (Compose, paging,
            // navigation, coroutines, futures) that no project code constructs; like any other
            // value they now reach this last case.
            else -> {
                val position = (p1 as Number).toInt()
                val adapter = holder as TimelineAdapter
                // With a safe call, itemAt(position) is evaluated only when onPageSelected is set.
                adapter.onPageSelected?.invoke(position, adapter.itemAt(position))
                val lastPosition = delegate as Ref.IntRef
                // The direction is taken against the previous position before it is overwritten,
                // and an equal position counts as LEFT. For example, going from 2 to 3 gives
                // RIGHT, and going from 3 to 3 gives LEFT.
                val direction = if (lastPosition.element < position) ScrollDirection.RIGHT else ScrollDirection.LEFT
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.find_my_bike.timeline.scroll", Pair("direction", direction.value))
                }
                lastPosition.element = position
                Unit
            }
        }
    }
}
