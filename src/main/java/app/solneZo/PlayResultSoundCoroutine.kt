/*
 * Plays the pass or fail tone, reports the result to the challenge repository and returns a
 * ChallengeSummary for the result screen. The created player is stored on the view model before it
 * starts.
 */
package app.solneZo

import bike.cowboy.app.R
import android.media.MediaPlayer
import app.core2.AppHolder
import app.race.view.RaceProgressView
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.api.models.connected_ride.ChallengeLevel
import bike.cowboy.api.requests.ChallengeAttributes
import challengestate.ChallengeRepository

class PlayResultSoundCoroutine(
    private val viewModel: ChallengeViewModel,
    private val isPassed: Boolean,
    private val view: ChallengeView,
    private val attributes: ChallengeAttributes
) {


suspend operator fun invoke() :  ChallengeSummary {
    val player = MediaPlayer.create(AppHolder.context, if (isPassed) R.raw.happy_tone else R.raw.sad_tone)
    viewModel.effectPlayer = player
    // MediaPlayer.create returns null when the player cannot be created; playback is then skipped,
    // but the report still runs.
    player?.start()
    ChallengeRepository.reportChallenge(
        type = view.challengeType,
        result = when(isPassed) {
            true -> ChallengeLevel.Result.PASSED
            false -> ChallengeLevel.Result.FAILED
        },
        levelId = view.level,
        previousBest = viewModel.state,
        answer = attributes
    )
    return ChallengeSummary(
        challengeType = view.challengeType,
        passed = isPassed,
        level = view.level,
        value = viewModel.state,
        seconds  = when (view.challengeType) {
            // Races take seconds from the renderer's timer and fall back to viewModel.level when
            // it is null; other types convert startTime from milliseconds, so 42500 becomes 42.
            Challenge.Type.RACE -> (view as RaceProgressView).raceRenderer?.timer ?: viewModel.level
            else -> (viewModel.startTime / 1000).toInt()
        }
    )
}
}
