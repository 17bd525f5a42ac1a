/*
 * Deletes the account in response to user state. Each state goes to the given observers first.
 * When a state carries user data, a delete request is made, wrapped as LiveData by the settings'
 * view model and observed on the fragment's view lifecycle, with its states passed to the
 * settings' state handler. Once the delete result carries data, the bike MAC address, if there is
 * one, goes to onActionDone, and WelcomeActivity is started in a fresh task.
 */
package app.accountdeletion

import account.UserRepository
import app.auth.lambdas.UserRenderer
import livedata.observeState
import app.util.BleScanner
import bike.cowboy.app.features.onboarding.welcome.WelcomeActivity
import bike.cowboy.coreui.State
import bike.cowboy.coreui.completableToLiveData
import android.content.Intent
import app.core2.AppHolder
import app.dashboard5.Message2
import app.state.StateObserver

class AccountDataObserver(
    private val observers: Array<StateObserver>,
    private val settings: SettingsDialogs
) : ((State<*>) -> Unit) {
    override fun invoke(state: State<*>) {
        for (c in observers) c.onStateChanged(state)
        val c =state.tryGetData()
        if (c!=null){
            // The cast throws if the data is not a UserRenderer. The renderer is kept so the bike
            // can be looked up after deletion.
            val renderer = c as UserRenderer
            val bikeData = UserRepository.api.deleteUser()
            val deleteLiveData = settings.userViewModel.completableToLiveData(
                bikeData
            )

            val stateHandler=settings.stateHandler
             deleteLiveData.observeState(settings.fragment.viewLifecycleOwner) {
                 for (c in arrayOf(stateHandler)) {
                     c.onStateChanged(it)
                 }
                 val v=it.tryGetData()
                 if (v!=null){
                     val bikeRenderer = renderer.bikeRenderer
                     // With no bike renderer, onActionDone is skipped, but the welcome screen
                     // still opens.
                     bikeRenderer?.let {  settings.onActionDone(it.formattedMacAddress.toString()) }
                     val activity = settings.fragment.requireActivity()

                     val args = WelcomeActivity.Args(
                         Message2.SecondaryMessage(settings.fragment.getString(2131951979)),
                     )

                     val intent = Intent(AppHolder.context, WelcomeActivity::class.java)
                     intent.putExtra("args", args)
                     // Together these flags clear the current task, so the welcome screen starts a
                     // new one.
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                     BleScanner.startActivityAndFinishAffinity(activity, intent)
                 }
             }
        }
    }

}
