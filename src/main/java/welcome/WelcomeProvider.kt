package welcome

import app.beldeno.SnickersPresenter
import app.dialog3.DialogManager
import app.ui2.ApiErrorHandler
import bike.cowboy.app.features.onboarding.welcome.WelcomeFragment

/**
 * One class backs several of the welcome fragment's lambdas; kind picks which one runs: 0 the
 * dialog manager of the current view, 1 starts the intro animation once the video shows, 2 the
 * banner presenter for messages, 3 the handler that shows API errors as banners.
 */
class WelcomeProvider(
    private val fragment: WelcomeFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> DialogManager(fragment.viewLifecycleOwner)
        1 -> fragment.binding.animationView.playAnimation()
        2 -> SnickersPresenter(fragment, fragment.binding.beldenoContainer)
        else -> ApiErrorHandler(fragment.requireContext(), fragment.messageSink)
    }
}
