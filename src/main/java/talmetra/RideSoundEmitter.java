/*
 * Flow collector for viewer updates of a shared ride. It compares the online viewer count with the
 * one last stored in the view model's sharingStatus. When the count goes from zero to exactly one,
 * or from above zero to zero, it plays one of two sounds. It then posts the new viewers as a
 * Success state.
 */
package talmetra;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import app.core2.AppHolder;

import kotlinx.coroutines.flow.FlowCollector;

import app.stream.Viewers;

import android.media.MediaPlayer;

import bike.cowboy.coreui.State;

public final class RideSoundEmitter implements FlowCollector {
    public final TripSharingViewModel viewModel;

    public RideSoundEmitter(TripSharingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        Viewers viewers = (Viewers) value;
        ViewersState newViewerState = new ViewersState(viewers);
        State<ViewersState> current = this.viewModel.sharingStatus.getValue();
        // A null current value leaves state null, so both flags below are false and no sound
        // plays.
        ViewersState state = current == null ? null : current.tryGetData();
        Viewers newViewers = newViewerState.viewers;

        // A join needs exactly one viewer after zero, so a jump from 0 to 2 plays nothing. A leave
        // fires for any drop from a positive count to zero, for example 3 to 0.
        boolean viewerJoined = state != null && state.viewers.onlineViewerCount == 0 && newViewers.onlineViewerCount == 1;
        boolean viewerLeft = state != null && state.viewers.onlineViewerCount > 0 && newViewers.onlineViewerCount == 0;

        // Play a sound when the first viewer joins or the last one leaves.
        if (viewerJoined || viewerLeft) {
            MediaPlayer player = MediaPlayer.create(AppHolder.getContext(),
                    viewerJoined ? 2131886107 : 2131886109);
            // The old player is released before it is replaced, so the view model holds at most
            // one MediaPlayer at a time.
            MediaPlayer previous = this.viewModel.mediaPlayer;
            if (previous != null) {
                previous.release();
            }
            this.viewModel.mediaPlayer = player;
            // MediaPlayer.create returns null when it fails, so start is guarded.
            if (player != null) {
                player.start();
            }
        }

        // The new state is posted whether or not a sound played. postValue lets this run off the
        // main thread.
        this.viewModel.sharingStatus.postValue(new State.Success<>(newViewerState));
        return Unit.INSTANCE;
    }
}
