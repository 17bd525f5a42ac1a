/*
 * Reacts to a state by first forwarding it to every observer in bindings, then opening the
 * referral link if the state carries data. That data must be a UserRenderer. The link opens in a
 * new task only when the referral is enabled and its url is non-null. Otherwise an error snack
 * with R.string.referral_error and duration 4000 is shown. A state without data does nothing
 * beyond the forwarding.
 */
package app.bike.details

import android.content.Intent
import android.net.Uri
import app.auth.lambdas.UserRenderer
import app.beldeno.SnickersFactory
import app.state.StateObserver
import bike.cowboy.app.R
import bike.cowboy.coreui.State

class ReferralClickHandler(
    private val bindings: Array<StateObserver>,
    private val fragment: BikeDetailsFragment
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        bindings.forEach { it.onState(state) }
        val data = state.tryGetData()
        data?.let {
            val referralContent = (it as UserRenderer).user.referral
            val url = if (referralContent.isEnabled) referralContent.url else null
            if (url != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
            } else {
                fragment.lazySnickersPresenter.value.show(
                    SnickersFactory.createErrorWithResource(
                        fragment.requireActivity(),
                        R.string.referral_error,
                        "referral_error",
                        4000L
                    )
                )
            }
        }
    }
}
