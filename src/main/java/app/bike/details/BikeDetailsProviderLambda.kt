package app.bike.details

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.beldeno.SnickersPresenter

// Creates one of the fragment's helpers; kind picks which one.
class BikeDetailsProviderLambda(
    private val fragment: BikeDetailsFragment,
    private val kind: Int
) : Function0<Any> {
    /**
     * kind 0 gives a DialogManager, 1 gives an ApiErrorHandler, and any other value gives a
     * SnickersPresenter. The result is Any, so callers cast to the matching type.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> return providesBottomSheetMessageProvider(fragment)
            1 -> return provideApiErrorHandler(fragment)
            else -> return provideSnickersPresenter(fragment)
        }
    }

    /**
     * This reads viewLifecycleOwner, which throws until the fragment's view exists.
     */
    private fun provideSnickersPresenter(fragment: BikeDetailsFragment): SnickersPresenter {
        val owner = fragment.viewLifecycleOwner
        val container = fragment.binding.snickersContainer
        return SnickersPresenter(owner, container)
    }

    private fun providesBottomSheetMessageProvider(fragment: BikeDetailsFragment): DialogManager {
        return DialogManager(fragment.viewLifecycleOwner)
    }

    private fun provideApiErrorHandler(fragment: BikeDetailsFragment): ApiErrorHandler {
        return ApiErrorHandler(fragment.requireActivity(), fragment.lazyDialogManager.value)
    }
}
