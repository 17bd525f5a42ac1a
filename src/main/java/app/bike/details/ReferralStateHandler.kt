/*
 * Forwards each state to every observer in bindings and, when the state has data, updates the
 * referral panel from the user's referral. The panel is visible only for an enabled referral with
 * a url. The referral image is loaded through Coil into iconView whether or not the panel shows.
 * The action button gets a click handler only when a url exists, so otherwise any earlier listener
 * stays in place.
 */
package app.bike.details

import androidx.core.view.isVisible
import app.assets.AssetReference
import app.assets.AssetUrls
import app.auth.lambdas.UserRenderer
import coil.Coil
import coil.request.ImageRequest as LoadRequest
import app.groups.picture.ClickHandler
import app.state.StateObserver
import bike.cowboy.coreui.State

class ReferralStateHandler(
    private val bindings: Array<StateObserver>,
    private val fragment: BikeDetailsFragment
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        bindings.forEach { it.onState(state) }
        val data = state.tryGetData()
        data?.let {
            val referralContent = (it as UserRenderer).user.referral
            val url = if (referralContent.isEnabled) referralContent.url else null
            fragment.binding.panel.root.isVisible = url != null
            val target = fragment.binding.iconView
            val assetUrl = AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("referral.webp"))
            val imageLoader = Coil.imageLoader(target.context)
            val builder = LoadRequest.Builder(target.context)
            builder.data(assetUrl)
            builder.target(target)
            val request = builder.build()
            imageLoader.enqueue(request)
            url?.let {
                fragment.binding.actionButton.setOnClickListener(ClickHandler(4, fragment, it))
            }
        }
    }
}
