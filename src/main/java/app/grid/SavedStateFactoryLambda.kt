/*
 * Supplies a SavedStateViewModelFactory that uses the back stack entry as its saved state owner
 * and the entry's arguments as defaults.
 */
package app.grid

import android.app.Application
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

class SavedStateFactoryLambda(
    private val backStackEntry: NavBackStackEntry,
) : () -> ViewModelProvider.Factory {
    /**
     * The safe cast gives null when there is no context or the application context is not an
     * Application, instead of throwing.
     */
    override fun invoke(): ViewModelProvider.Factory =
        SavedStateViewModelFactory(
            backStackEntry.context?.applicationContext as? Application,
            backStackEntry,
            backStackEntry.arguments
        )
}
