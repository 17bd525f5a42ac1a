package app.notifications

import android.app.NotificationChannel
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.badges.BadgeItem
import app.badges2.BadgeShareClickListener
import app.badges2.BadgeSheet
import badge.BadgeBinder as BadgeViewBinder
import app.beldeno.BannerData
import bike.cowboy.api.reponses.TripMilestone
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.banner.BannerContainer
import callbacks.ImageLoadCallback
import bike.cowboy.app.databinding.BadgeSheetBinding
import player.VideoPlayerObserver as ImageLoader
import io.sentry.util.ContextHelpers
import kotlin.jvm.internal.Lambda
import listeners.BadgeSheetClickListener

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
        return when (link) {
            0 -> {
                val channel = p1 as NotificationChannel
                // 4 is NotificationManager.IMPORTANCE_HIGH. Importance, sound, vibration and DND
                // bypass only take effect if set before the channel is registered; after that the
                // system keeps the user's settings.
                channel.importance = 4
                val context = holder as Context
                channel.lightColor = ContextHelpers.themeAttribute(2130968847, context)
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
                // The sheet, the root and the badge background all take the same item.color.
                view.setBottomSheetBackgroundColor(item.color)
                val backgroundColor = item.color
                val root = binding.root
                root.setBackgroundColor(backgroundColor)
                val badgeBinding = binding.badge
                val badgeBinder = BadgeViewBinder(badgeBinding, true, 0, true)
                // The badge's video (iconUrl) plays in place of its image once it shows.
                val imageUrl = item.iconUrl
                if (imageUrl != null) {
                    val lifecycle = sheet.lifecycleOwner.lifecycle
                    // The video is only loaded for unlocked badges
                    val url = if (item.hasIcon()) imageUrl else null
                    // Nothing is loaded when imageUrl is null. The bind call below still draws
                    // item.icon either way.
                    ImageLoader(lifecycle, badgeBinding.image, true, false, url, true, ImageLoadCallback(7, item, binding))
                }
                badgeBinding.background.setBackgroundColor(item.color)
                val category = binding.category
                // The badge's name is its category's title (null outside the category list).
                val categoryText = item.name
                category.text = categoryText
                // 0 and 8 are View.VISIBLE and View.GONE, so a null category takes the label out
                // of the layout.
                category.visibility = if (categoryText != null) 0 else 8
                val leaderboardButton = binding.leaderboardButton
                leaderboardButton.visibility = if (item.rank != null) 0 else 8
                leaderboardButton.setOnClickListener(BadgeSheetClickListener(3, binding, item))
                binding.title.text = item.title
                badgeBinder.bind(item.icon, 0, 0)
                val shareButton = binding.shareButton
                shareButton.setOnClickListener(BadgeShareClickListener(item.sortOrder, sheet, item.type, shareButton))
                val summary = binding.summary
                // BadgeItem.description holds the badge's summary and subtitle its description.
                val summaryText = item.description
                summary.visibility = if (summaryText != null) 0 else 8
                summary.text = summaryText
                binding.description.text = item.subtitle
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

            // Kinds 5, 8, 19, 26 and the timeline case stay in leftout/: nothing constructs them and
            // their classes exist nowhere. Kinds 1 to 3, 7, 9 to 18, 20 to 25, 27 and 28 were
            // library code that no project code constructs.
            else -> throw IllegalArgumentException("ActionLambda link $link")
        }
    }
}
