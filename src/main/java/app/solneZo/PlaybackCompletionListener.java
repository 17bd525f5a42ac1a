/*
 * Frees a MediaPlayer once its playback completes, so a player that nobody keeps still gets
 * released. The mode chooses the branch; playResultSound passes 0.
 */
package app.solneZo;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public PlaybackCompletionListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                // After release the player must not be touched again.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                break;
            default:
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
        }
    }
}
