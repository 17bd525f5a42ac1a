/*
 * Hosts the Strava sync screen. It declares its binding, arguments and helpers as lazy properties,
 * then subscribes a renderer to the user's state when the view is created. Helpers from
 * ComponentFactory follow the view lifecycle, while the arguments, the label and the view models
 * outlive any one view.
 */
package app.strava

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import account.settings.DashboardViewModel
import app.callbacks.ActivityResultHandler as ResultCallback
import app.fragment.ParcelableArgs
import delegates.viewLifecycleLazy
import livedata.observeState
import app.state.StateHandler
import app.state.StateObserver
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import viewbinding.viewBinding
import bike.cowboy.app.features.integration.sync.Strava
import bike.cowboy.coreui.State

class StravaSyncFragment
    :
    Fragment(2131558699)
{
    val binding by viewBinding(BindFunction)

    // Throws on first access if the fragment was created without "args".
    val args by lazy(ArgsProvider(this))

    val integrationLabel by lazy(StravaSyncFactory(this))

    // Each helper gets its own factory, and the index alone decides which component is built.
    val dialogManager by viewLifecycleLazy(ComponentFactory(this, 2))
    val snickersPresenter by viewLifecycleLazy(ComponentFactory(this, 4))

    private val dashboardViewModel : DashboardViewModel by viewModels()
    val stravaViewModel : StravaViewModel by viewModels()

    val apiErrorHandler by viewLifecycleLazy(ComponentFactory(this, 0))
    val cellListRenderer by viewLifecycleLazy(ComponentFactory(this, 1))
    val stateHandler by viewLifecycleLazy(ComponentFactory(this, 5))

    // Activity result launchers must be registered before the fragment starts, so this runs at
    // construction.
    val resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 6))

    val activationCell by viewLifecycleLazy(ComponentFactory(this, 3))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val connected = dashboardViewModel.observeDistinct(ConnectedSelector)
        // Building the state handler here also creates the error handler and dialog manager it
        // depends on.
        val dispatches = arrayOf<StateObserver>(stateHandler as StateHandler)
        // The observer is bound to viewLifecycleOwner, so updates stop once the view and its
        // helpers are gone.
        connected.observeState(viewLifecycleOwner, StateRenderer(dispatches, this))
        // The content frame keeps a margin clear of the status bar, and the button keeps one clear
        // of the navigation bar.
        binding.contentFrame.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
        binding.stateButton.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
    }

    // Dispatches like StateRenderer, but it only casts loaded data to Unit and does nothing else
    // with it.
    class ViewStateConsumer(private val behaviors : Array<StateObserver>) : Function1<State<*>, Unit> {
        override fun invoke(state: State<*>) {
            for (r in behaviors) r.onStateChanged(state)
            state.tryGetData()?.let { it as Unit }
        }
    }

    data class Args(
        val integration : Strava,
        val isFromOnboarding : Boolean
    ) : ParcelableArgs {
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {

                override fun createFromParcel(parcel: Parcel) : Args {
                    // Reads the fields in the order writeToParcel writes them: the integration
                    // first, then the flag, stored as an int where any nonzero value means true.
                    return Args(
                        Strava.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Args>(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            integration.writeToParcel(out, flags)
            out.writeInt(if (isFromOnboarding) 1 else 0)
        }

        override fun describeContents() =
            0
    }
}
