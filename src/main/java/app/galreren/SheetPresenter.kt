/*
 * Holds the ride actions sheet's shared state for one fragment: the list adapter, the lazily built
 * list view and action dialog, an error handler and a dialog renderer. The handlers, observers and
 * factories here take this presenter and read these fields. Construction forces the sheet binding
 * so its horizontal list can be wired to the adapter. It also registers a lifecycle observer that
 * dismisses the action dialog on pause.
 */
package app.galreren

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import bike.cowboy.coreui.views.BottomSheetView
import app.solneZo.ChallengeViewModel as LiveChallengeViewModel
import app.bike.ui2.StartChallengeHandler as ActionTypeCallback
import app.bike.ui2.QuickActionsPanel as RideBarCoordinator
import bike.cowboy.app.databinding.DashboardContentBinding as DashboardLayoutBinding
import bike.cowboy.app.databinding.SheetListBinding as RideActionsSheetBinding
import app.dialog3.DialogManager as DialogInstanciator
import app.dispatch2.ActionLambda as DialogRendererFactory
import recycler.RendererAdapter as ListItemAdapter
import jalnefen.ChallengeSheetPresenter
import account.settings.DashboardViewModel as SessionViewModel
import app.beldeno.SnickersPresenter as SnickersInstanciator
import app.ui2.ApiErrorHandler

class SheetPresenter(
    fragment: Fragment,
    val lifecycleOwner: LifecycleOwner,
    val centerSheet: BottomSheetView,
    val bottomSheet: BottomSheetView,
    val rideBarCoordinator: RideBarCoordinator,
    snickersInstanciator: SnickersInstanciator,
    dialogInstanciator: DialogInstanciator,
    val dashboardLayout: DashboardLayoutBinding,
    val sessionViewModel: SessionViewModel,
    val liveChallengeViewModel: LiveChallengeViewModel,
) {
    /**
     * SheetDismissAction calls this with the chosen action type; while it is null, no one is told.
     */
    var onActionSelected: ActionTypeCallback? = null
    val adapter = ListItemAdapter()
    /**
     * Built by SheetViewFactory variant 0 on first access, which init triggers at once.
     */
    val sheetBinding =
        lazy(
            SheetViewFactory(
                host = this,
                variant = 0
            )
        )
    /**
     * Built by SheetViewFactory variant 1; because onPause reads value, a pause creates the dialog
     * if it was never shown.
     */
    val actionDialog =
        lazy(
            SheetViewFactory(
                host = this,
                variant = 1
            )
        )
    val snickers = ApiErrorHandler(fragment.requireActivity(), snickersInstanciator)
    /**
     * Kept lazy, so the renderer is only built when SheetStateObserver first starts a challenge
     * load.
     */
    val dialogRenderer = lazy(
        DialogRendererFactory(
            fragment,
            dialogInstanciator,
            this,
            1
        )
    )

    init {
        (sheetBinding.value as RideActionsSheetBinding).list.layoutManager =
            LinearLayoutManager(
                fragment.context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        (sheetBinding.value as RideActionsSheetBinding).list.adapter = adapter.recyclerAdapter

        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    (actionDialog.value as ChallengeSheetPresenter).dismiss()
                }
            },
        )
    }
}
