/*
 * Reacts to a State that holds an optional ServiceStep, after first passing the state to every
 * given observer. A present step is shown as a ServiceStepFragment in the activity's fragment
 * container. An empty one instead builds a service request from the activity's request view model
 * and hands the resulting state to a ConfirmationNavigator, which opens the confirmation screen.
 */
package app.care.servicelist

import app.care.servicerequest.ServiceRequestBuilder
import care.servicestep.ServiceStepFragment
import livedata.observeState as observeWith
import extensions.putArgs
import ui.view.liveDataWithContext as stateLiveData
import repair.ServiceStep
import app.state.StateObserver
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.coreui.State
import io.sentry.util.F
import java.util.Optional

internal class ServiceListStateHandler(
    private val observers: Array<StateObserver>,
    private val activity: ServiceListActivity
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }
        state.tryGetData<Optional<ServiceStep>>()?.also { step ->
            if (step.isPresent) {
                val fm = activity.supportFragmentManager
                val containerId = activity.binding.fragmentContainer.id
                val fragment = ServiceStepFragment()
                fragment.putArgs(ServiceStepFragment.Args(step.get()))
                fm.F(containerId, fragment)
            } else {
                val viewModel = activity.serviceRequestVM
                val data = stateLiveData { ServiceRequestBuilder(viewModel).build() }
                // mapHolder is cast to StateObserver and becomes the only observer the navigator
                // notifies.
                val stateObservers = arrayOf(activity.mapHolder as StateObserver)
                data.observeWith(activity, ConfirmationNavigator(stateObservers, activity))
            }
        }
    }
}
