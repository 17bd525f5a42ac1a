/*
 * Collector that, for each emitted number, posts a success state holding Unit to the view model's
 * state LiveData.
 */
package app.jalbevik.ui;

import bike.cowboy.coreui.State;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class LiveDataCollector implements FlowCollector {
    public final FindMyBikeViewModel viewModel;

    public LiveDataCollector(FindMyBikeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // the emitted id itself is not used
        ((Number) value).longValue();
        Unit unit;
        // postValue can be called off the main thread, and LiveData delivers the value to
        // observers on the main thread.
        this.viewModel.stateLiveData.postValue(new State.Success<>(unit = Unit.INSTANCE));
        return unit;
    }
}
