/*
 * Runs one of three subscription actions for a fragment, picked by mode. Mode 0 cancels renewal
 * through the API. Mode 2, the default of the secondary constructor, requests a payment-update
 * email. Each of these turns its Rx result into LiveData observed for the fragment's view
 * lifecycle. Mode 1 only asks for confirmation, showing a dialog whose positive button runs a mode
 * 0 instance of this class.
 */
package app.subscriptions.ui

import livedata.LiveDataObservers as LiveDataObserver
import app.subscription2.SubscriptionDetails
import bike.cowboy.app.features.subscriptions.SubscriptionFragment
import bike.cowboy.coreui.ReactiveViewModel
import com.google.android.libraries.navigation.internal.kd.A_2
import designsystem.R
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog3.DialogManager
import app.places.ActionDispatcher as CompletionAction
import app.state.StateObserver
import account.UserRepository
import io.reactivex.rxjava3.functions.Function
import plan.activation.ConsumerAction
import plan.activation.MappingFunction

class SubscriptionActionLambda(val fragment: SubscriptionFragment, val item: SubscriptionDetails, val mode: Int) : () -> Unit {

    constructor(fragment: SubscriptionFragment, item: SubscriptionDetails) : this(fragment, item, 2)

    override fun invoke() {
        when(mode) {
            // Both API modes do nothing when the subscription has no id.
            0 -> { item.subscriptionId?.let {
                val viewModel = fragment.viewModel
                val completable = UserRepository.api.cancelSubscriptionRenewal(it)
                    .doOnComplete(CompletionAction(12))
                val data = with(viewModel) { completable.completableToLiveData() }
                // The cancel result is passed to the recycler helper's state observer; the
                // helper's lazy value must be a StateObserver, or the cast throws.
                val observers = arrayOf<StateObserver>(fragment.recyclerHelper.value as StateObserver)
                LiveDataObserver.observe(
                    data,
                    fragment.viewLifecycleOwner,
                    SubscriptionStateObserver2(observers, fragment, item)
                )
            } }
            1 -> {
                val cancelAction = SubscriptionActionLambda(fragment, item, 0)
                val dialogManager = fragment.toolbarHelper.value as DialogManager
                val dialog = MaterialDialog(fragment.requireContext())
                dialog.negativeButton(R.string.cby_common_cancel)
                dialog.title(A_2.k(R.string.cby_common_ok, dialog, null, 6, 2131952296))
                // Confirming delegates to the cancelAction built above, so cancellation happens
                // only after the user taps the positive button.
                dialog.positiveButton(A_2.j(2131952295, dialog, null, 6, 2131952377)) { cancelAction.invoke() }
                dialogManager.showDialog(dialog)
            }
            else -> { item.subscriptionId?.let {
                val viewModel: ReactiveViewModel = fragment.viewModel
                val single = UserRepository.api.sendUpdatePaymentEmail(it)
                    .map(MappingFunction.EMAIL_MAPPER as Function<Any, String>)
                    .doOnSuccess(ConsumerAction.GLIDE_CLEAR)
                val data = viewModel.singleToLiveData(single, null, null)
                // There are no extra observers here, because SubscriptionStateObserver itself
                // shows the resulting email in a dialog.
                val observers = arrayOf<StateObserver>()
                LiveDataObserver.observe(
                    data,
                    fragment.viewLifecycleOwner,
                    SubscriptionStateObserver(observers, fragment)
                )
            } }
        }
    }

}
