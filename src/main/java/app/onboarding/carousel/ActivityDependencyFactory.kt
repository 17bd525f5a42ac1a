package app.onboarding.carousel

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity

/**
 * Lazy providers for the activity. caseIndex 0 gives the dialog manager, 1 the error handler, and
 * any other index the reactive view model.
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
                // Cases 1 and default read activity.dialogManager.value instead of making their
                // own. The default case also reads errorHandlerHolder.
                return ErrorHandler(
                    ApiErrorHandler(
                        activity,
                        activity.dialogManager.value
                    )
                )
            }
            else -> {
                return ReactiveViewModel(
                    StatefulDialogController(
                        activity,
                        activity.dialogManager.value,
                        null,
                        null,
                        null
                    ),
                    activity.errorHandlerHolder.value
                )
            }
        }
    }
}
