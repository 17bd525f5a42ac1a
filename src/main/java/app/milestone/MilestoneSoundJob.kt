/*
 * Plays the milestone sound. It suspends until the owner's milestone setting flow emits, and,
 * unless that state is muted, creates a MediaPlayer, stores it in owner.player, sets a completion
 * listener and starts playback.
 */
package app.milestone

import kotlinx.coroutines.flow.first
import android.media.MediaPlayer
import app.core2.AppHolder
import app.dashboard2.MilestoneSettingState
import app.solneZo.PlaybackCompletionListener

class MilestoneSoundJob(val owner: MilestonesViewModel, private val completion: Any? = null) : suspend () -> Unit {

	override suspend fun invoke() = run()
	
	suspend fun run() {
		val isNotMuted = !(owner.milestoneFlow.first() as MilestoneSettingState).isMuted
		if (isNotMuted) {
			owner.player = MediaPlayer.create(
				AppHolder.context,
				2131886100
			)
			owner.player?.setOnCompletionListener(PlaybackCompletionListener(1))
			owner.player?.start()
		}
	}
}
