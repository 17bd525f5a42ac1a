/*
 * Builds the fragment's lazily created helpers and runs its one-shot actions, choosing the branch
 * from caseIndex. Some branches read other providers through their value: carouselHost for the two
 * launches, and dialogManager and snickersPresenter for the activation presenter. Those providers
 * must therefore be set up on the fragment before these branches run. Branches that only act
 * return Unit, so invoke still yields a value.
 */
package app.onboarding.carousel

import android.content.Context
import android.content.Intent
import app.core2.AppHolder
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.model.CommunityFeature
import app.model.CommunityFeature as SafetyContactSource
import carousel.CarouselNavigator as CarouselHost
import app.beldeno.SnickersPresenter
import app.ui.insurance.ActivationPresenter
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import bike.cowboy.app.features.safety.language.SafetyContactActivity
import bike.cowboy.coreui.views.snickers.BeldenoContainer

/**
 * One class serves several lazy providers for the fragment. caseIndex picks which object invoke
 * builds, and any index above 6 builds the snickers presenter.
 */
class CarouselSetupLambda(
    private val fragment: CarouselItemFragment,
    private val caseIndex: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val unit = Unit
        when (caseIndex) {
            0 -> {
                return CarouselItemHolder(fragment.binding)
            }
            1 -> {
                // Throws ClassCastException if the hosting activity is not a CarouselHost.
                return fragment.requireActivity() as CarouselHost
            }
            2 -> {
                return DialogManager(fragment)
            }
            3 -> {
                // The launch goes through the host activity's launcher, so the result is delivered
                // to whatever callback the activity registered for it, not to this fragment.
                val activity = fragment.carouselHost.value as SetupCarouselActivity
                val source = SafetyContactSource.ONBOARDING
                val args = SafetyContactActivity.Args(source)
                val context: Context = AppHolder.context
                val intent = Intent(context, SafetyContactActivity::class.java)
                // The target activity receives its Args under the extra key args.
                intent.putExtra("args", args)
                activity.firstPermissionLauncher.launch(intent)
                return unit
            }
            4 -> {
                val activity = fragment.carouselHost.value as SetupCarouselActivity
                val communityFeature = CommunityFeature.ONBOARDING
                val args = LeaderboardProfileActivity.Args(communityFeature)
                val context: Context = AppHolder.context
                val intent = Intent(context, LeaderboardProfileActivity::class.java)
                intent.putExtra("args", args)
                // Same pattern as case 3, sending the leaderboard profile screen through the
                // second launcher.
                activity.secondPermissionLauncher.launch(intent)
                return unit
            }
            5 -> {
                io.sentry.util.ViewHelpers.hide(fragment.binding.image)
                return unit
            }
            6 -> {
                val binding = fragment.binding
                val context = binding.root.context
                // Both values come from the fragment's own providers, so this case depends on
                // them.
                val snickersPresenter = fragment.snickersPresenter.value
                val dialogManager = fragment.dialogManager.value
                // A new ApiErrorHandler is built on each call. The dialog manager and snickers
                // presenter come from the fragment's values.
                val apiErrorHandler = ApiErrorHandler(fragment.requireActivity(), dialogManager)
                return ActivationPresenter(context, snickersPresenter, null, apiErrorHandler)
            }
            else -> {
                val snickersContainer: BeldenoContainer = fragment.binding.snickersContainer
                return SnickersPresenter(fragment, snickersContainer)
            }
        }
    }
}
