/*
 * Builds one of the trip details screen's collaborators from the fragment's bindings, chosen by
 * the index given at construction. The result is cast unchecked to T, so a caller asking for the
 * wrong type only fails where the value is used.
 */
package tripdetails

import app.errorhandler.ApiErrorHandler
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandling.ErrorHandler
import overflow.OverflowSheet
import sheetcontent.SheetContentPresenter
import app.model.ScreenName as TripSheetSection
import app.ui.binding.TwoPanelBinding
import app.beldeno.SnickersPresenter as SnickerManager
import app.state.StateHandler
import app.trips4.TripBottomSheet as TripSheetController

class TripDetailsFactory<T>(
    private val fragment: TripDetailsFragment,
    private val index: Int,
) : () -> T {
    // Each property of the fragment names the type that its index builds.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        fragment.run {
            // Any index other than 0 to 5, negatives included, falls to the trip sheet controller.
            when (index) {
                0 ->
                    OverflowSheet(
                        this,
                        binding.secondaryBottomSheet,
                    )
                1 -> SheetContentPresenter(binding.bottomSheetContent)
                2 -> DialogManager(this)
                // Both the dialog controller and the API error handler reuse the fragment's
                // headerBinding as the dialog manager, so that property must already hold a
                // DialogManager or these casts throw.
                3 -> {
                    val activity = requireActivity()
                    val controller =
                        StatefulDialogController(
                            activity,
                            headerBinding as DialogManager,
                            loadingDialog = null,
                        )
                    val errorHandler = ErrorHandler(ApiErrorHandler(this, headerBinding as DialogManager))
                    StateHandler(controller, errorHandler)
                }
                // Index 4 yields no object; it collapses the bottom sheet and returns Unit.
                4 -> {
                    binding.bottomSheet.collapse()
                    Unit
                }
                5 -> SnickerManager(this, binding.snickersContainer)
                else ->
                    TripSheetController(
                        binding.actionsSheet,
                        TwoPanelBinding.bind(binding.tripBottomSheetContent),
                        TripSheetSection.DETAILS,
                    )
            }
        } as T
}
