package video

import player.VideoPlayerObserver

/**
 * Whether the observer's player is playing. Setting true starts the video from its current
 * position once the player is ready; false pauses it. Without a player (the lifecycle is not
 * started) it reads false and setting does nothing.
 */
var VideoPlayerObserver.playing: Boolean
    get() = player?.isPlaying == true
    set(value) {
        player?.playWhenReady = value
    }
