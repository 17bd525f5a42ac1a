/*
 * Reacts to activity results, with eventType choosing the reaction. Type 0 restarts setup at the
 * carousel screen and finishes the pairing activity. Any other type starts watching pairing state
 * and connects to the bike using the MAC address and passkey from the fragment args.
 */
package app.onboarding

import android.content.Intent
import app.core2.AppHolder
import app.core2.MacAddress
import app.dashboard2.ObserverAdapter
import app.cybenia.PairingViewModel
import androidx.activity.result.ActivityResultCallback as EventCallback
import app.nickname.ReactiveHandler as SetupStateObserver
import app.util.BleScanner
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import bike.cowboy.app.features.onboarding.setup.pairing.BikePairingActivity
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment

class PairingEventHandler(
    private val pairingFragment: PairingFragment,
    private val eventType: Int
) : EventCallback<Any?> {

    override fun onActivityResult(eventData: Any?) {
        when (eventType) {
            0 -> {
                val activity = (PairingDependencyFactory(pairingFragment, 0).invoke() as BikePairingActivity)
                val intent = Intent(AppHolder.context, SetupCarouselActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes every existing activity in the task,
                // so Back cannot return to pairing.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                BleScanner.startActivityAndFinish(intent, activity)
            }

            else -> {
                val viewModel: PairingViewModel = pairingFragment.pairingStateViewModel
                // Observation follows the fragment lifecycle, and each emitted value goes to a
                // SetupStateObserver built with the fragment and 4. It is registered before the
                // connection attempt begins.
                viewModel.liveData.observe(pairingFragment, ObserverAdapter<Any>({ SetupStateObserver(pairingFragment, 4).invoke(it) }, 10))
                pairingFragment.bleConnectionCoordinator.connectWithCredentials(
                    MacAddress(pairingFragment.args.macAddress),
                    pairingFragment.args.passkey
                )
            }
        }
    }
}
