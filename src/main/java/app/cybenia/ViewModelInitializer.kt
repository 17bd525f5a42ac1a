/*
 * Creates a ViewModelProvider scoped to the controller's activity, using the application's
 * AndroidViewModelFactory. PairingController calls it lazily, so the activity must still be
 * referenced on first use.
 */
package app.cybenia

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import datastore.requireReferent

class ViewModelInitializer(
    private val controller: PairingController
) : Function0<ViewModelProvider> {
    override fun invoke(): ViewModelProvider {
        val owner: ViewModelStoreOwner = controller.activityRef.requireReferent()
        val application = controller.activityRef.requireReferent().application
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        return ViewModelProvider(owner, factory)
    }
}
