/*
 * Copies a holder's current source value into the holder's state each time the loader runs; the
 * factories and listener go straight to the base loader.
 */
package app.state;

import androidx.annotation.NonNull;

import app.lazy.LazyFactoryIndex;
import app.load.BaseLoader;
import app.load.LoadListener;
import app.load.LoadedState;

public final class StateLoader extends BaseLoader {

    public final StateHolder store;

    public StateLoader(
        @NonNull final StateHolder store,
        @NonNull final LazyFactoryIndex factories,
        @NonNull final LoadListener listener
    ) {
        super(factories, listener);
        this.store = store;
    }

    @Override
    public final void execute() {
        StateHolder store = this.store;
        // Each call reads the source afresh and overwrites the state; nothing is cached between
        // runs.
        LoadedState loadedState = store.source.current();
        store.state.setValue(loadedState);
    }
}
