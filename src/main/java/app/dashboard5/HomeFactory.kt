/*
 * Builds one of the home fragment's collaborators each time it is invoked, chosen by the index
 * given at construction. Indices 0, 1 and 3 wrap views or the fragment itself, and index 2
 * composes an error handler from other collaborators. Any other value, negative or above 3, yields
 * the progress renderer.
 */
package app.dashboard5

import app.banner.BannerController
import app.bike.ui2.LockErrorHandler
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.NetworkErrorPredicate
import app.beldeno.SnickersPresenter
import bike.cowboy.app.features.home.HomeFragment
import loading.ProgressStateRenderer

internal class HomeFactory(
    private val fragment: HomeFragment,
    private val i: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (i) {
            // Each call constructs a new object; nothing is cached, so invoking twice gives two
            // instances.
            0 -> BannerController(fragment, fragment.binding.banner)
            1 -> DialogManager(fragment)
            // Index 2 reads fragment.dialogManager and fragment.snickersPresenter, so both must be
            // usable when this runs.
            2 -> ErrorHandler(
                ApiErrorHandler(fragment, fragment.dialogManager),
                LockErrorHandler(fragment.snickersPresenter),
                NetworkErrorPredicate()
            )
            3 -> SnickersPresenter(fragment, fragment.binding.snickersContainer)
            else -> ProgressStateRenderer(fragment.binding.loading)
        }
    }

}
