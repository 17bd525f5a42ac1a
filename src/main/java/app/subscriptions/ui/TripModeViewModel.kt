package app.subscriptions.ui

import subscriptionmode.SubscriptionMode
import kotlinx.coroutines.rx3.asFlow
import account.UserRepository
import androidx.lifecycle.LiveData
import app.plan.Plan2 as Plan
import app.subscription.Subscription
import bike.cowboy.coreui.ReactiveViewModel
import plan.activation.MappingFunction
import ui.view.toStateLiveData

class TripModeViewModel : ReactiveViewModel() {

    /**
     * Maps the connected user to its insurance through ACCOUNT_MAPPER and lets MappingFlow turn it
     * into LiveData bound to this view model and the given mode.
     */
    fun observeMode(mode: SubscriptionMode): LiveData<*> {
        val observable = UserRepository.observeConnectedUser().map(MappingFunction.ACCOUNT_MAPPER)
        val flow = observable.asFlow()
        return MappingFlow(flow, this, mode)
            .toStateLiveData()
    }

    companion object {
        @JvmStatic
        fun emptyRequest(plan: Plan): Subscription {
            return Subscription(
                null,
                null,
                null,
                null,
                null,
                "",
                null,
                null,
                plan,
                null,
                null
            )
        }
    }
}
