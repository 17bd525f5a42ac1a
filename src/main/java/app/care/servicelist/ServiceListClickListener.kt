/*
 * Handles clicks for a ServiceListFragment in one of three ways chosen by mode. Mode 0 reports a
 * change-address event to every tracking listener and then launches the host's first search
 * launcher. Mode 1 launches the second launcher with an extra text and its last flag set to true.
 * Any other mode toggles the toolbar's visibility.
 */
package app.care.servicelist

import android.view.View
import androidx.core.view.isVisible
import app.model.TrackRegistry
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.app.features.search.SearchActivity

internal class ServiceListClickListener(val owner: ServiceListFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.care.overview.change_address")
                }
                (owner.hostLazy.value as ServiceListActivity?)?.apply {
                    firstSearchLauncher.launch(
                        SearchActivity.Args(
                            null,
                            getString(2131952250),
                            null,
                            true,
                            true,
                            false
                        )
                    )
                }
            }

            1 -> {
                (owner.hostLazy.value as ServiceListActivity?)?.apply {
                    secondSearchLauncher.launch(
                        SearchActivity.Args(
                            null,
                            getString(2131952250),
                            getString(2131953166),
                            true,
                            true,
                            true
                        )
                    )
                }
            }

            else -> {
                val toolbar = owner.binding.toolbar
                // Each click flips the current value, so two clicks restore the starting state.
                toolbar.isVisible = !toolbar.isVisible
            }
        }
    }
}
