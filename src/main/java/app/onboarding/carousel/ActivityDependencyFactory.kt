package app.onboarding.carousel

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity

/**
 * Lazy providers for the activity. caseIndex 0 gives the dialog manager, 1 the error handler, and
 * any other index the state handler.
 */
class ActivityDependencyFactory(
    private val activity: SetupCarouselActivity,
    private val caseIndex: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                return DialogManager(activity)
            }
            1 -> {
                // Cases 1 and default read the activity's dialog manager (featureLazyOne) instead of
                // making their own. The default case also reads its error handler (featureLazyTwo).
                return ErrorHandler(
                    ApiErrorHandler(
                        activity,
                        activity.featureLazyOne.value as DialogManager
                    )
                )
            }
            else -> {
                return StateHandler(
                    StatefulDialogController(
                        activity,
                        activity.featureLazyOne.value as DialogManager,
                        successDialog = null
                    ),
                    activity.featureLazyTwo.value as ErrorHandler
                )
            }
        }
    }
}
