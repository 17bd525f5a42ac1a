/*
 * Receives each state of the setup-value lookup started by a scan. Every state goes first to the
 * given StateObserver handlers in array order. A state carrying SetupValues then switches the
 * result animation to its success segment. Once that animation ends and a short delay passes,
 * BikePairingActivity opens with the scanned text, the passkey and the sku.
 */
package app.onboarding2

import android.animation.Animator
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.assets.AssetReference
import app.assets.AssetUrls
import app.core2.AppHolder
import app.integrations.SetupValues
import bike.cowboy.app.features.onboarding.setup.pairing.BikePairingActivity
import bike.cowboy.coreui.State
import io.sentry.util.ViewHelpers
import io.sentry.util.MiscUtils
import scananimation.ScanAnimationSegment
import app.state.StateObserver

/**
 * hashId is the text read from the QR code, passed unchanged into the pairing arguments.
 */
internal class ScanStateObserver(
    private val stateHandlers: Array<StateObserver>,
    private val fragment: QrCodeScannerFragment,
    private val hashId: String
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (f in stateHandlers) {
            f.onStateChanged(state)
        }
        // When tryGetData gives null, as for states without setup values, nothing happens beyond
        // the handlers.
        state.tryGetData<SetupValues>()?.let {
            // A new listener is added for each state that carries setup values, before the success
            // segment is set, so the end of that segment is what triggers pairing.
            fragment.binding.resultLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    with(fragment) {
                        val scannerView: View = binding.qrCodeReaderView
                        // cleared after the first run so the pairing screen is opened only once
                        var pendingView: View? = scannerView
                        // The delay is the platform's medium animation duration, read from
                        // resources and converted to milliseconds as a Long.
                        scannerView.postDelayed(
                            {
                                val target = pendingView
                                if (target != null) {
                                    val owner = target.findViewTreeLifecycleOwner()
                                    // If the view has no lifecycle owner, or its owner is
                                    // destroyed by the time the delay passes, the runnable does
                                    // nothing and pairing is not opened.
                                    if (owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                                        val passkey = it.passkey
                                        // The cached pairing.mp4 asset for this sku is evicted
                                        // before the pairing screen starts.
                                        AssetUrls.evictAssets(requireContext(), listOf(
                                            AssetUrls.buildAssetUrl(
                                                AssetReference.SkuResourceAsset(it.sku, "pairing.mp4")
                                            )
                                        ))
                                        val activity = requireActivity()
                                        val args = BikePairingActivity.Args(
                                            hashId,
                                            passkey,
                                            it.sku
                                        )
                                        // The intent targets BikePairingActivity directly, with
                                        // the Args attached under the key args.
                                        val intent = Intent(AppHolder.context, BikePairingActivity::class.java)
                                        intent.putExtra("args", args)
                                        activity.startActivity(intent)
                                        pendingView = null
                                    }
                                }
                            },
                            resources.getInteger(android.R.integer.config_mediumAnimTime)
                                .toLong()
                        )
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationStart(p0: Animator) {
                }
            })

            // The success segment is set only after the listener is attached.
            with(MiscUtils) { fragment.binding.resultLottie.setAnimationBounds(ScanAnimationSegment.SUCCESS, false) }
        }
    }
}
