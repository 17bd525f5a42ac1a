/*
 * Reacts to state from a service-request call by forwarding each state to the given observers.
 * Once a state carries data, it is cast to ServiceRequestRenderer and the confirm event is
 * tracked. If the result has a priority link, that link opens in WebViewActivity through the
 * fragment's launcher, with the request id as an extra. Otherwise the confirmation activity swaps
 * in ServiceRequestCreatedFragment and recolours its status bar.
 */
package care.confirmation.ui

import android.content.Intent
import app.care.servicerequest.ServiceRequestRenderer
import app.core2.AppHolder
import app.model.TrackRegistry
import bike.cowboy.app.R
import bike.cowboy.app.features.care.confirmation.ServiceRequestConfirmationActivity
import bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment
import bike.cowboy.app.features.webview.WebViewActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class ConfirmationStateObserver(private val observers: Array<StateObserver>, private val fragment: ServiceRequestSummaryFragment) :
    (State<*>) -> Unit {
    override fun invoke(p1: State<*>) {
        observers.forEach {
            it.onStateChanged(p1)
        }
        // When tryGetData yields null, only the forwarding above happens.
        val data = p1.tryGetData()
        if (data != null) {
            // The cast throws if the data is of any other type.
            val renderer = data as ServiceRequestRenderer
            TrackRegistry.listeners.forEach {
                it.track("action.care.request.recap.confirm")
            }
            renderer.priority?.link?.let { link ->
                val args = WebViewActivity.Args(
                    url = link,
                    extras = mapOf<String, String>(
                        "serviceRequestId" to renderer.request.id.toString()
                    )
                )
                val intent = Intent(AppHolder.context, WebViewActivity::class.java)
                intent.putExtra("args", args)
                // The run block below runs when this let result is null, which includes a null
                // link.
                return@let fragment.activityLauncher.launch(intent)
            } ?: run {
                (fragment.requireActivity() as ServiceRequestConfirmationActivity).let { anchor ->
                    io.sentry.util.FragmentHelpers.replaceFragment(
                        anchor.supportFragmentManager,
                        anchor.binding.fragmentContainer.id,
                        ServiceRequestCreatedFragment(),
                        false,
                        false,
                        true,
                        null,
                        36
                    )
                    // The status bar takes colorOnSurface as resolved against the activity's
                    // theme.
                    anchor.window.statusBarColor = io.sentry.util.ContextHelpers.themeColor(R.attr.colorOnSurface, anchor)
                }
            }
        }
    }
}
