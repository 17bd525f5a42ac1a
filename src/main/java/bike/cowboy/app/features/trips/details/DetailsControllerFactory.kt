/*
 * Builds a fresh StateHandler for a TripDetailsFragment on each call. It wires the loading and
 * content views into a visibility delegate and chains an API error handler with a not-found
 * handler.
 */
package bike.cowboy.app.features.trips.details

import app.errorhandling.ErrorHandler
import app.errorhandler.ApiErrorHandler
import app.beldeno.SnickersPresenter
import app.dialog3.DialogManager
import app.state.StateHandler
import tripdetails.NotFoundErrorHandler
import ui.visibility.ViewVisibilityDelegate

class DetailsControllerFactory(private val fragment: TripDetailsFragment) : Function0<StateHandler> {
    override fun invoke(): StateHandler {
        return StateHandler(
            visibilityDelegate = ViewVisibilityDelegate(
                loadingView = fragment.binding.loadingAnimation,
                contentView = fragment.binding.fragmentContainer.takeIf {
                    // The container is passed as the content view only when no trip object came in
                    // the arguments; otherwise null goes in its place.
                    fragment.args.trip == null
                },
                null,
                null,
            ),
            errorHandler = ErrorHandler(
                ApiErrorHandler(fragment, fragment.headerBinding as DialogManager),
                NotFoundErrorHandler(fragment.requireContext(), fragment.mapBinding as SnickersPresenter)
            )
        )
    }
}
