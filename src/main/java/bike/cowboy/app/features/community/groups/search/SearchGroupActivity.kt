/*
 * Sets up the group search screen: on creation it calls the view model's loadFirst and observes
 * the result with a GroupSearchStateHandler bound to this activity, passing no extra observers.
 */
package bike.cowboy.app.features.community.groups.search

import android.os.Bundle
import androidx.activity.viewModels
import app.autounlock.HelpActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import account.settings.DashboardViewModel
import livedata.observeState as observeWith
import app.groups4.GroupSearchStateHandler
import app.state.StateObserver

class SearchGroupActivity: HelpActivity() {

    /**
     * Built lazily without synchronization, so it must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { A_2.g(this, "getLayoutInflater(...)", this) }
    val viewModel: DashboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loadFirst().observeWith(this, GroupSearchStateHandler(emptyArray<StateObserver>(), this))
    }

}
