/*
 * Returns a new NavControllerViewModel for every request, whatever class is asked for.
 */
package app.grid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NavControllerViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast only fails where the result is used as a different class.
        return NavControllerViewModel() as T
    }
}
