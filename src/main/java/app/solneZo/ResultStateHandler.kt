/*
 * Forwards each state to every observer, then, when the state carries user data, loads that user's
 * avatar into the result view. Any other data is ignored after forwarding.
 */
package app.solneZo

import bike.cowboy.app.R
import app.auth.lambdas.UserRenderer
import app.integrations.AvatarSize as IntegrationSize
import app.state.StateObserver
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.coreui.State
import coil.request.CachePolicy
import coil.request.ImageRequest

class ResultStateHandler(
    private val binders: Array<StateObserver>,
    private val fragment: SolneZoFragment,
    private val result: ChallengeSummary
): (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
            // Observers see the state before any image work starts.
            binders.forEach { it.onState(state) }
            when (val data = state.tryGetData()) {
                is UserRenderer -> {
                    with (fragment.binding.resultView) {
                        val passed = this@ResultStateHandler.result.passed
                        // A null link falls back to a winner flag when passed or a sad face when
                        // failed, so a request is queued even without an avatar.
                        val imgSrc = data.getLinkFor(IntegrationSize.MEDIUM)
                        // Failed results may use a different image size
                        var size = imageSize
                        // The failure size is used only when the view declares one and the result
                        // failed; otherwise imageSize applies.
                        if (hasFailureImageSize && !passed) {
                            size = failureImageSize
                        }
                        val request = ImageRequest.Builder(context)
                            .data(imgSrc ?: when(passed) {
                                true -> R.drawable.icon_flag_winner
                                false -> R.drawable.icon_sad_face
                            })
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .size(size, size)
                            .target(ResultIconTarget(this, passed, this))
                            .build()
                        // The request is queued with memory and disk caching on and a square size,
                        // and is delivered to a ResultIconTarget that receives the pass flag.
                        imageLoader.enqueue(request)
                    }
                }
                else -> {}
            }
    }
}
