/*
 * A StatefulView whose StateHandler is built on the first stateHandler() call from cellDelegate
 * and a snackbar error handler, then reused.
 */
package app.ui.insurance

import androidx.annotation.LayoutRes
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import app.ui.binding2.DetailItemBinding
import app.ui.widgets.StatefulView
import ui.view.rootContext

/**
 * Creates its [StateHandler] lazily, on first use.
 */
open class LazyPresenterView(
    binding: DetailItemBinding,
    snickersInstanciator: SnickersPresenter,
    @LayoutRes layoutId: Int
) : StatefulView(
    binding,
    layoutId,
    true
) {
    /**
     * Because this is lazy, cellDelegate is read on first use, not during construction.
     */
    private val presenterLazy = lazy {
        StateHandler(cellDelegate, ErrorSnackbarHandler(binding.rootContext, snickersInstanciator))
    }

    /**
     * Being final keeps subclasses from bypassing the single cached handler.
     */
    final override fun stateHandler(): StateHandler {
        return presenterLazy.value
    }
}
