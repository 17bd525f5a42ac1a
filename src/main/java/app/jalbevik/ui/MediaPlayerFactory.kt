/*
 * Creates a new player for the finding-bike sound on each call; MediaPlayer.create returns null
 * when creation fails.
 */
package app.jalbevik.ui

import bike.cowboy.app.R
import android.media.MediaPlayer
import app.core2.AppHolder

object MediaPlayerFactory : () -> MediaPlayer? {
    override fun invoke(): MediaPlayer? = MediaPlayer.create(AppHolder.context, R.raw.finding_bike_sound)
}
