/*
 * Passes each state change to every wrapped StateObserver in array order. When the state carries
 * data, it then opens the bike nickname screen for the onboarding flow. That launch goes through
 * the fragment's bluetoothPermissionLauncher, so its result reaches the callback registered for
 * that launcher.
 */
package app.onboarding

import android.content.Intent
import app.model.CommunityFeature
import app.core2.AppHolder
import app.state.StateObserver
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameActivity
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import bike.cowboy.coreui.State

class NicknameStateObserver(
    private val stateObservers: Array<StateObserver>,
    private val pairingFragment: PairingFragment
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        for (observer in stateObservers) {
            observer.onStateChanged(state)
        }
        // A state whose tryGetData gives null only reaches the observers, and no screen opens.
        state.tryGetData()?.let {
            val args = BikeNicknameActivity.Args(CommunityFeature.ONBOARDING)
            val intent = Intent(AppHolder.context, BikeNicknameActivity::class.java)
            intent.putExtra("args", args)
            pairingFragment.bluetoothPermissionLauncher.launch(intent)
        }
    }
}
