/*
 * Shows the details of one badge, taken from the TripBadge passed in Args. onViewCreated sets the
 * background colour, the date or not-yet-earned text, the title and subtitle, and picks between
 * the static icon and the video preview. The video player is built on first use through playerLazy
 * and kept in playerCache until onDestroyView clears it, so each view gets a player tied to its
 * own lifecycle. Playback starts on resume, on a play-button tap or on a preview tap, but resume
 * and preview taps start it only when hasIcon() is true.
 */
package bike.cowboy.app.features.community.badges.details

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.badges.BadgeItem
import app.badges.BadgeViewModel
import app.badges2.BadgeLayoutHolder
import app.core2.AppHolder
import app.fragment.ParcelableArgs
import ktx.fragmentArgs as badgeDetailsArgs
import app.format.DateStyle
import app.format.DateTimeText
import app.trip.TripBadge
import viewbinding.viewBinding
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyLayoutBadgeDetailsBinding
import kotlinx.parcelize.Parcelize
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import player.VideoPlayerObserver
import video.playing

class BadgeDetailsItemFragment : Fragment(R.layout.cby_layout_badge_details) {

    private val binding by viewBinding(CbyLayoutBadgeDetailsBinding::bind)
    val viewModel by viewModels<BadgeViewModel>()
    /**
     * Holds the badge; every other member reads it through these args or through badgeRenderer.
     */
    val args: Args by badgeDetailsArgs()

    /**
     * Built on first access, after the arguments are attached; its hasIcon() result decides
     * playback, preview taps and which views are shown.
     */
    val badgeRenderer by lazy { BadgeItem(args.badge) }

    /**
     * Created on first access, so a badge that never plays builds no player; it takes the
     * view's lifecycle, and a new one is built for each view.
     */
    private var playerCache: VideoPlayerObserver? = null
    /**
     * Reads viewLifecycleOwner, which Fragment makes throw while no view exists, so this may only
     * be read between onViewCreated and onDestroyView.
     */
    val playerLazy: VideoPlayerObserver
        get() = playerCache ?: VideoPlayerObserver(viewLifecycleOwner.lifecycle, binding.previewArea, videoUrl = args.badge.videoUrl).also { playerCache = it }

    val statsLazy by lazy {
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (!badgeRenderer.hasIcon()) {
                    return
                }

                if (event == Lifecycle.Event.ON_RESUME) {
                    playerLazy.player?.playWhenReady = true
                }
            }
        }
    }

    val previewLazy by lazy {
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (!badgeRenderer.hasIcon()) {
                    return
                }

                if (event == Lifecycle.Event.ON_RESUME) {
                    binding.previewArea.setOnClickListener { playerLazy.playing = true }
                } else {
                    binding.previewArea.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * onResume runs after onViewCreated, so the view exists here; playback restarts on every
     * resume, and badges without an icon never build a player this way.
     */
    override fun onResume() {
        super.onResume()
        if (badgeRenderer.hasIcon()) {
            playerLazy.playing = true
            playerLazy.player?.playWhenReady = true
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the next onViewCreated builds a fresh player bound to the new
        // view and lifecycle.
        playerCache = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val badgeLayoutHolder = BadgeLayoutHolder(binding)

        binding.playButton.run {
            setOnClickListener {
                playerLazy.playing = true
            }
        }

        badgeLayoutHolder.run {
            val badge = badgeRenderer.badge
            // When null the layout keeps its default background; otherwise it must be a string
            // Color.parseColor accepts, such as "#RRGGBB", and root and preview share the colour.
            val backgroundColor = badge.backgroundColor
            if (backgroundColor != null) {
                val color = Color.parseColor(backgroundColor)
                binding.root.setBackgroundColor(color)
                binding.previewArea.setBackgroundColor(color)
            }

            // Earned badges show their achievement date as relative text; others show the
            // not-yet-earned string.
            val achievementInfo = if (badgeRenderer.hasIcon()) {
                DateTimeText.formatDate(badge.achievementDate!!, DateStyle.DATE_RELATIVE)
            } else {
                AppHolder.context.getString(R.string.achievements_still_have_to_earned)
            }
            binding.dateView.text = achievementInfo
            binding.titleView.text = badgeRenderer.title
            binding.subtitleView.text = badgeRenderer.subtitle

            // The static icon is only shown when there is no video to play.
            val videoUrl = badgeRenderer.iconUrl
            // Example: videoUrl null and hasIcon() true gives both the icon and the play button
            // visible; videoUrl set and hasIcon() true hides the icon.
            binding.iconView.isVisible = videoUrl == null || !badgeRenderer.hasIcon()
            binding.playButton.isVisible = badgeRenderer.hasIcon()

            if (videoUrl == null || !badgeRenderer.hasIcon()) {
                // Binds the static icon only in the same case that makes iconView visible.
                badgeLayout.bind(badgeRenderer.icon, 2131231031, 2131231031)
            }
        }


        // A margin keeps the play button clear of the navigation bar.
        binding.playButton.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
        // Tapping the preview also starts playback, only for badges with an icon.
        if (badgeRenderer.hasIcon()) {
            binding.previewArea.setOnClickListener { playerLazy.playing = true }
        }
    }

    /**
     * Parcelize generates the Parcelable code so the badge can travel inside the fragment
     * arguments.
     */
    @Parcelize
    data class Args(val badge: TripBadge) : ParcelableArgs
}
