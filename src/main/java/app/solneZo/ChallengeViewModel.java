/*
 * Holds the sound players and run flags for a challenge screen, and tears them down. playLoopSound
 * builds a looping player on first use and stopLoopSound releases it. endChallenge publishes the
 * final state to the shared ChallengeStateFlows.stateFlow, empties ChallengeRegistry and frees
 * every player. onCleared frees the same players when the ViewModel is discarded. Result sounds
 * get a separate player that releases itself on completion.
 */
package app.solneZo;

import android.media.MediaPlayer;

import androidx.lifecycle.ViewModel;

import app.core2.AppHolder;
import challengestate.ChallengeRegistry;
import challengestate.ChallengeState;
import challengestate.ChallengeStateFlows;

public final class ChallengeViewModel extends ViewModel {
    public MediaPlayer effectPlayer;
    public MediaPlayer tickPlayer;
    public MediaPlayer loopPlayer;
    public boolean paused;
    public int state;
    public long startTime;
    public boolean isRunning;
    public long endTime;
    public long elapsedTime;
    public long lastUpdateTime;
    /**
     * Written by ChallengeLevelUpdater: the dashboard trip duration when it is set, otherwise the
     * unlock time.
     */
    public int level;
    public boolean ended;

    /**
     * Stops, resets and releases the loop player, skipping each step while it is null, then drops
     * the reference so the next playLoopSound builds a fresh player; a second call does nothing.
     */
    public final void stopLoopSound() {
        MediaPlayer mediaPlayer = loopPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        MediaPlayer mediaPlayer2 = loopPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.reset();
        }
        MediaPlayer mediaPlayer3 = loopPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.release();
        }
        loopPlayer = null;
    }

    public final void playLoopSound() {
        if (loopPlayer == null) {
            // MediaPlayer.create returns null when the sound cannot be loaded, which is why every
            // later use is null-checked.
            loopPlayer = MediaPlayer.create(AppHolder.getContext(), 2131886108);
            MediaPlayer mediaPlayer = loopPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
            }
        }
        MediaPlayer mediaPlayer2 = loopPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        stopLoopSound();
        if (effectPlayer != null) {
            effectPlayer.stop();
        }
        MediaPlayer mediaPlayer2 = effectPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        effectPlayer = null;
        if (tickPlayer != null) {
            tickPlayer.stop();
        }
        MediaPlayer mediaPlayer4 = tickPlayer;
        if (mediaPlayer4 != null) {
            mediaPlayer4.reset();
        }
        MediaPlayer mediaPlayer5 = tickPlayer;
        if (mediaPlayer5 != null) {
            mediaPlayer5.release();
        }
        tickPlayer = null;
    }

    /**
     * The state is published first, then the loop sound stops and the registry list is emptied
     * with its index reset to 0, so the next challenge starts from an empty registry.
     */
    public final void endChallenge(ChallengeState state) {
        ChallengeStateFlows.stateFlow.setValue(state);
        paused = false;
        stopLoopSound();
        ended = true;
        paused = false;
        ChallengeRegistry.items.clear();
        ChallengeRegistry.index = 0;
        if (effectPlayer != null) {
            effectPlayer.stop();
        }
        MediaPlayer mediaPlayer2 = effectPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        effectPlayer = null;
        if (tickPlayer != null) {
            tickPlayer.stop();
        }
        MediaPlayer mediaPlayer4 = tickPlayer;
        if (mediaPlayer4 != null) {
            mediaPlayer4.reset();
        }
        MediaPlayer mediaPlayer5 = tickPlayer;
        if (mediaPlayer5 != null) {
            mediaPlayer5.release();
        }
        tickPlayer = null;
    }

    public static final void playResultSound(ChallengeViewModel viewModel, boolean z) {
        // The flag picks one of two sounds; the player is kept in no field and is freed by a mode
        // 0 PlaybackCompletionListener once it finishes.
        MediaPlayer mp = MediaPlayer.create(AppHolder.getContext(), z ? 2131886104 : 2131886103);
        mp.start();
        mp.setOnCompletionListener(new PlaybackCompletionListener(0));
    }
}
