package app.onboarding

import android.content.Intent
import app.core2.AppHolder
import app.core2.MacAddress
import app.dashboard2.ObserverAdapter
import app.cybenia.PairingViewModel
import app.result.EventCallback
import app.setup.SetupStateObserver
import app.util.BleScanner
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import bike.cowboy.app.features.onboarding.setup.pairing.BikePairingActivity
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment

class PairingEventHandler(
    private val pairingFragment: PairingFragment,
    private val eventType: Int
) : EventCallback {

    override fun onEvent(eventData: Any?) {
        // Any eventType other than 0 takes the connect branch.
        when (eventType) {
            0 -> {
                val activity = (pairingFragment.toolbarLazy.value as BikePairingActivity)
                val intent = Intent(AppHolder.context, SetupCarouselActivity::class.java)
                // CLEAR_TASK only takes effect with NEW_TASK, so the setup carousel starts a fresh
                // task and back cannot return to pairing.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                BleScanner.startActivityAndFinish(intent, activity)
            }

            else -> {
                val viewModel = pairingFragment.pairingViewModel.value as PairingViewModel
                // The observer is attached before connecting, so states emitted by the connection
                // reach it. It stops when the fragment is destroyed.
                viewModel.liveData.observe(pairingFragment, ObserverAdapter(SetupStateObserver(pairingFragment, 4), 10))
                pairingFragment.bleConnectionCoordinator.connectWithCredentials(
                    MacAddress(pairingFragment.args.value.macAddress),
                    pairingFragment.args.value.passkey
                )
            }
        }
    }
}
