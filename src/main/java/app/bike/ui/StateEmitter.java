/*
 * Terminal collector that wraps each emitted BooleanToggleItem in State.Success and posts it to
 * resultLiveData of the view model, without ever suspending.
 */
package app.bike.ui;

import bike.cowboy.coreui.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateEmitter implements FlowCollector {
    public final RideViewModel viewModel;

    public StateEmitter(RideViewModel rideViewModel) {
        this.viewModel = rideViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        BooleanToggleItem it = (BooleanToggleItem) value;
        // postValue can be called off the main thread; if several values are posted before
        // dispatch, observers see only the latest. A value of any other type fails the cast above.
        this.viewModel.resultLiveData.postValue(new State.Success<>(it));
        return Unit.INSTANCE;
    }
}
