package com.google.android.libraries.navigation.internal.curvular

/**
 * Marks view models as dirty through a shared Invalidator.
 */
open class ViewModelInvalidator {
    companion object {
        private val invalidator: Invalidator

        /**
         * Runs once, on first use of the companion; CurvularConfig is initialized before the
         * invalidator is built.
         */
        init {
            // Triggers initialization of CurvularConfig.
            CurvularConfig.value
            LinkedHashSet<Any>()
            invalidator = Invalidator { ViewModels.invalidate(it) }
        }
    }

    fun invalidateViewModel(viewModel: ViewModel) = invalidator.invalidate(viewModel)
}
