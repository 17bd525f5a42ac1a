/*
 * Builds the video player observer for one carousel page from its fragment's lifecycle and player
 * view. Playback always loops muted, and isDone is true only when the fragment's step is DONE.
 */
package bike.cowboy.app.features.onboarding.setup.carousel

import app.onboarding.carousel.CarouselSetupLambda
import carousel.CarouselStep
import player.VideoPlayerObserver

internal class PlayerConfigProvider(
    private val fragment: CarouselItemFragment
) : Function0<VideoPlayerObserver> {

    override fun invoke(): VideoPlayerObserver {
        return VideoPlayerObserver(
            lifecycle = fragment.lifecycle,
            playerView = fragment.binding.playerView,
            shouldLoop = true,
            isMuted = true,
            isDone = fragment.args.step == CarouselStep.DONE,
            onEvent = CarouselSetupLambda(fragment, 5)
        )
    }
}
