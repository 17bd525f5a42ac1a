package player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * Plays a video in [playerView] while [lifecycle] is started: the player is built on start and
 * released on stop. [onEvent] runs once the first frame shows, so a placeholder can be hidden.
 * Without a [videoUrl] the caller sets the media itself through [player]. [isDone] marks the last
 * clip of a series, which plays once even when [shouldLoop] is set.
 */
class VideoPlayerObserver(
    private val lifecycle: Lifecycle,
    private val playerView: PlayerView,
    private val autoPlay: Boolean = true,
    private val shouldLoop: Boolean = false,
    private val videoUrl: String? = null,
    private val isMuted: Boolean = false,
    private val onEvent: (() -> Any?)? = null,
    private val isDone: Boolean = false,
) : DefaultLifecycleObserver {

    var player: ExoPlayer? = null
        private set

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        val exoPlayer = ExoPlayer.Builder(playerView.context).build()
        if (isMuted) exoPlayer.volume = 0f
        exoPlayer.repeatMode = if (shouldLoop && !isDone) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exoPlayer.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                onEvent?.invoke()
            }
        })
        videoUrl?.let { exoPlayer.setMediaItem(MediaItem.fromUri(it)) }
        exoPlayer.playWhenReady = autoPlay
        exoPlayer.prepare()
        playerView.player = exoPlayer
        player = exoPlayer
    }

    override fun onStop(owner: LifecycleOwner) {
        playerView.player = null
        player?.release()
        player = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
    }
}
