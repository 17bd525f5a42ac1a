/*
 * Base presenter for a live challenge screen: it records the challenge start from the first
 * in-progress dashboard update, resolves theme colors for normal and alert states, and ends the
 * challenge. Ending writes ENDED to the shared state flow and to the view, stops the loop sound,
 * then passes the pass flag to the listener.
 */
package app.solneZo

import bike.cowboy.app.R
import app.dashboard3.DashboardStatus
import bike.cowboy.app.databinding.CbyFragmentConnectedLiveChallengesBinding as LiveChallengeBinding
import challengestate.ChallengeRepository
import challengestate.ChallengeState
import challengestate.ChallengeStateFlows
import java.time.ZonedDateTime

abstract class LiveChallengePresenter(
   private val binding: LiveChallengeBinding,
   val view: ChallengeView,
   private val liveChallengeViewModel: ChallengeViewModel,
   onChallengeEnded: (Boolean) -> Unit,
) {

    /** Cleared by the fragment when it drops this presenter, so a late end no longer reaches it. */
    var listener: ((Boolean) -> Unit)? = onChallengeEnded

    /**
     * Stays null until the first in-progress update; once set, later updates leave the stored
     * start values alone.
     */
    internal var dashboard: DashboardStatus? = null

    abstract fun updateUi()

    open fun onDashboardState(
        dashboard: DashboardStatus,
        challengeState: ChallengeState
    ) {
        if (challengeState == ChallengeState.IN_PROGRESS && this.dashboard == null)  {
            this.dashboard = dashboard
            // Remember where and when the challenge started
            val reading = dashboard.dashboard.unlockTime
            // The start reading and time go to the shared repository, so they outlive this
            // presenter.
            val time = ZonedDateTime.now()
            ChallengeRepository.counter = reading
            ChallengeRepository.startedAt = time
            liveChallengeViewModel.endTime = System.currentTimeMillis()
        }
    }

    /**
     * Picks the alert or normal attribute and resolves it against the root view's theme;
     * resolveTextColor works the same way for text.
     */
    fun resolveAccentColor(alert: Boolean) : Int =
       io.sentry.util.ContextHelpers.themeColor(
            if (alert) R.attr.challengeAlertAccent else R.attr.challengeAccent,
           binding.root.context
        )

    fun resolveTextColor(alert: Boolean) : Int =
        io.sentry.util.ContextHelpers.themeColor(
            if (alert) R.attr.challengeTextAlert else R.attr.challengeTextOk,
            binding.root.context
        )


    fun endChallenge(passed: Boolean) {
        ChallengeStateFlows.stateFlow.value = ChallengeState.ENDED
        view.challengeState = ChallengeState.ENDED
        liveChallengeViewModel.stopLoopSound()
        // The listener runs after both state writes, so it already sees ENDED.
        listener?.invoke(passed)
    }
}
