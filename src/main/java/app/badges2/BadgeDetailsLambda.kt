/*
 * Produces one of several objects or side effects behind the badge details fragment, chosen by
 * caseIndex: a DialogManager, the share flow, hiding the overlay, a VideoPlayerObserver or a
 * StateHandler. Case 3 creates a second instance with index 2 and hands it to the player observer,
 * so the overlay is hidden through case 2. Every case reads the fragment's binding, renderer or
 * lazy values, so these must be usable when the matching case runs.
 */
package app.badges2

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.model.TrackRegistry
import app.state.StateHandler
import app.state.StateObserver
import app.dialog3.StatefulDialogController
import bike.cowboy.app.features.community.badges.details.BadgeDetailsItemFragment as BadgeDetailsFragment2
import io.sentry.util.ViewHelpers
import livedata.LiveDataObservers
import player.VideoPlayerObserver

// One class backs several of the fragment's lambdas; caseIndex picks which one runs.
internal class BadgeDetailsLambda(private val fragment: BadgeDetailsFragment2,
    private val caseIndex: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> DialogManager(fragment)
            // Sends a share event with the badge id to each registered listener. It then loads
            // badges by id and key and observes the result for the fragment's view lifecycle.
            1 -> run {
                val id = fragment.badgeRenderer.badgeId
                for (listener in TrackRegistry.listeners) {
                    listener.trackEvent("action.trips.achievements.badge.share", Pair("badgeId", id))
                }
                val data = fragment.viewModel.value.loadBadges(fragment.badgeRenderer.badgeId,
                    fragment.badgeRenderer.badgeKey)
                // The preview observer is the array's only entry, so BadgeStateObserver forwards
                // each state to it before its toast step.
                val observers = arrayOf<StateObserver>(fragment.previewLazy.value)
                LiveDataObservers.observe(data, fragment.viewLifecycleOwner,
                    BadgeStateObserver(observers, fragment))
                Unit
            }

            2 -> run {
                // The overlay is passed to ViewHelpers.hide only for badges that have a video.
                if (fragment.badgeRenderer.hasVideo()) {
                    val root = fragment.binding28.overlay
                    ViewHelpers.hide(root)
                }
                Unit
            }

            3 -> run {
                val lifecycle = fragment.lifecycle
                val view = fragment.binding28.playerView
                // Without a video, the player observer receives a null URL.
                val videoUrl = if (fragment.badgeRenderer.hasVideo()) {
                    fragment.badgeRenderer.videoUrl
                } else {
                    null as String?
                }
                // Index 2 makes this callback run the overlay-hiding case.
                val onVideoStarted = BadgeDetailsLambda(fragment, 2)
                VideoPlayerObserver(lifecycle, view, true, false, videoUrl, true, onVideoStarted)
            }

            else -> {
                val context = fragment.requireActivity()
                val listener = fragment.statsLazy.value
                val intent = StatefulDialogController(context, listener, message = null)
                val streaming = fragment.statsLazy.value
                val manager = ErrorHandler(ApiErrorHandler(fragment, streaming))
                StateHandler(intent, manager)
            }
        }
    }
}
