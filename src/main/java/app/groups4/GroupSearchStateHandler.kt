/*
 * Routes the search screen once user data arrives. Every state goes to the observers first. Then a
 * UserRenderer without a photo leads to CommunityWelcomeActivity through
 * BleScanner.startActivityAndFinish, and one with a photo places a new GroupSearchFragment in the
 * activity's fragment container.
 */
package app.groups4

import android.content.Intent
import androidx.fragment.app.commit
import app.auth.lambdas.UserRenderer
import app.core2.AppHolder
import app.util.BleScanner
import app.state.StateObserver
import bike.cowboy.app.features.community.groups.search.SearchGroupActivity
import bike.cowboy.app.features.community.groups.welcome.CommunityWelcomeActivity
import bike.cowboy.coreui.State

class GroupSearchStateHandler(
    val handlers: Array<StateObserver>,
    val activity: SearchGroupActivity
) : Function1<State<*>, Unit> {

    override fun invoke(p1: State<*>) {
        handlers.forEach { it.onStateChanged(p1) }
        p1.tryGetData<UserRenderer>()?.let {
            if (!it.hasPhoto) {
                BleScanner.startActivityAndFinish(
                    Intent(
                        AppHolder.context,
                        CommunityWelcomeActivity::class.java
                    ), activity
                )
            } else {
                // replace swaps out whatever fragment is already in the container, so each
                // repeated data state puts in a fresh GroupSearchFragment.
                activity.supportFragmentManager.commit {
                    replace(activity.binding.fragmentContainer.id, GroupSearchFragment())
                }
            }
        }
    }
}
