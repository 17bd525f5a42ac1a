/*
 * Bundles the fragment, both sheets, view models, dialog and state helpers and the trip sharing
 * coordinator into one object, so DashboardSheetInit can pass them on to DashboardGridController
 * through a single reference. The grid layout is not built up front but inflated lazily from the
 * control center's context.
 */
package app.dashboard2

import app.bike.ui.RideViewModel
import app.dialog3.DialogManager
import app.milestone.MilestonesViewModel
import app.tordaza.AssistanceViewModel
import app.state.StateHandler
import app.dravaren.sheet.TripSharingBottomSheetCoordinator
import bike.cowboy.app.databinding.DashboardContentBinding
import app.ui.binding.GridBinding
import account.settings.DashboardViewModel
import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import bike.cowboy.coreui.views.BottomSheetView
import talmetra.TripSharingViewModel
import jalvira.LightViewModel

class DashboardSheetDependencies(
  val fragment: Fragment,
  val controlCenter: BottomSheetView,
  val bottomSheetView: BottomSheetView,
  val userViewModel: DashboardViewModel,
  val dashboardLayout: DashboardContentBinding,
  val dialogInstanciator: DialogManager,
  val settingStateHandler: StateHandler,
  val lightsViewModel: LightViewModel,
  val assistanceViewModel: AssistanceViewModel,
  val tripSharingViewModel: TripSharingViewModel,
  val milestonesViewModel: MilestonesViewModel,
  val chargerViewModel: RideViewModel,
  val sharingCoordinator: TripSharingBottomSheetCoordinator,
) {
  /**
   * Inflation happens on the first read of value only; later reads return the same binding, so the
   * grid handed to DashboardGridController and the root returned by DashboardSheetInit come from
   * one inflation.
   */
  val bindingLazy: Lazy<GridBinding> = lazy {
    val context = controlCenter.context
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    GridBinding.inflate(inflater)
  }
}
