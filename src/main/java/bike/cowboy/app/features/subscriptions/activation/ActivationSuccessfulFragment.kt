/*
 * Shows the screen after a subscription mode is activated. When the view is created, it records a
 * screen-view event tagged with the mode from the fragment arguments. It then builds a
 * StateHandler from a visibility delegate over the content, loading-animation and error views,
 * plus an error handler. Finally it observes the view model's state for that mode, and each
 * non-null state is passed to the StateHandler.
 */
package bike.cowboy.app.features.subscriptions.activation

import analytics.ScreenViewParams
import analytics.setTrack
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.errorhandler.ApiErrorHandler
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentInsuranceActivationSuccessBinding
import app.fragment.ParcelableArgs
import ktx.fragmentArgs
import app.dialog3.DialogManager
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import livedata.observeNonNull
import kotlinx.parcelize.Parcelize
import app.state.StateHandler
import bike.cowboy.coreui.State
import app.state.StateObserver
import subscriptionmode.SubscriptionMode as ActivationMode
import app.subscriptions.ui.TripModeViewModel
import tracking.toTrackingMode
import viewbinding.viewBinding
import ui.visibility.ViewVisibilityDelegate

class ActivationSuccessfulFragment : Fragment(R.layout.cby_fragment_insurance_activation_success) {

  val binding by viewBinding(CbyFragmentInsuranceActivationSuccessBinding::bind)

  private val viewModel: TripModeViewModel by viewModels()

  lateinit var stateHandler: StateHandler

  lateinit var dialogInstanciator: DialogManager

  lateinit var viewVisibilityDelegate: ViewVisibilityDelegate

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setTrack(this, "screenview.subscription.plan_activated") {
      ScreenViewParams(args.mode.toTrackingMode())
    }

    // This is built in onViewCreated rather than at construction because it needs the binding's
    // views, which exist only once the view is created. No empty view is supplied.
    viewVisibilityDelegate = ViewVisibilityDelegate(
        contentView = binding.contentLayout,
        loadingView = binding.animationView,
        emptyView = null,
        errorView = binding.errorState.root
    )
    dialogInstanciator = DialogManager(this)

    // Errors are routed both to the API error handler, which shares the dialog manager built
    // above, and to the inline error state view.
    stateHandler = StateHandler(
        visibilityDelegate = viewVisibilityDelegate,
        errorHandler = ErrorHandler(
            ApiErrorHandler(this, dialogInstanciator),
            ErrorViewHandler(binding.errorState.root)
        )
    )

    // Observation is tied to viewLifecycleOwner, so updates stop when the fragment's view is
    // destroyed.
    val data = viewModel.observeMode(args.mode)
    val handlers = arrayOf<StateObserver>(stateHandler)
    // Every emitted state is forwarded to all registered handlers
    data.observeNonNull(viewLifecycleOwner) { state ->
      handlers.forEach { it.onStateChanged(state as State<*>) }
    }
  }

  @Parcelize
  data class Args(val mode: ActivationMode) : ParcelableArgs

  /**
   * The mode passed in when the fragment is created is read lazily here. It is first used in
   * onViewCreated, for both tracking and the view model query.
   */
  private val args: Args by fragmentArgs<Args>()

}
