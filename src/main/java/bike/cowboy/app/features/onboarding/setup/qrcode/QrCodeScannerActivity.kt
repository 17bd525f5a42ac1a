/*
 * Hosts ActivationFragment in a container activity and forwards the optional message argument to
 * it. In onCreate it first builds a PermissionRequester from the lazily created viewModel value,
 * cast to DialogManager. The requester also gets a callback that invokes a fresh ScannerLazyInit
 * with index 1. The activity then hands the new fragment to the fragment manager's F call.
 */
package bike.cowboy.app.features.onboarding.setup.qrcode

import app.onboarding2.PermissionRequester
import app.onboarding2.ScannerLazyInit
import android.os.Bundle
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import app.fragment.ParcelableArgs
import common.activityArgs
import app.dialog3.DialogManager
import extensions.putArgs
import io.sentry.util.F
import kotlinx.parcelize.Parcelize
import app.dashboard5.Message2 as Message

class QrCodeScannerActivity : HelpActivity() {

    // Inflates the container layout and makes it the content view on first access.
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityContainerBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Because it is lateinit, reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var permissionRequester: PermissionRequester
    private val args: Args by activityArgs()
    private val viewModel = lazy(ScannerLazyInit(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each run of the callback builds a new ScannerLazyInit with index 1 rather than reusing
        // viewModel.
        permissionRequester = PermissionRequester(this, viewModel.value as DialogManager) { ScannerLazyInit(this, 1).invoke() }

        // Adds the activation screen to the fragment container.
        supportFragmentManager.F(
            binding.fragmentContainer.id,
            ActivationFragment().also {
                it.putArgs(ActivationFragment.Args(
                    args.message
                ))
            },
            false,
            false,
        )
    }

    @Parcelize
    data class Args(
        val message: Message?
    ) : ParcelableArgs
}
