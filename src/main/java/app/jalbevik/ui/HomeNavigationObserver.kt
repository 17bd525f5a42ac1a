/*
 * After forwarding each state to the observers, a data state builds an intent for HomeActivity
 * with a null "args" extra and the new-task and clear-task flags. The intent is then passed, with
 * the fragment's activity, to the imported start-and-finish helper.
 */
package app.jalbevik.ui

import android.content.Intent
import android.os.Parcelable
import app.util.BleScanner.Companion.startActivityAndFinish as startIntent
import app.core2.AppHolder
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class HomeNavigationObserver(
    private val observers: Array<StateObserver>,
    private val fragment: FindMyBikeFragment,
) : Function1<State<Unit>, Unit> {
    override fun invoke(state: State<Unit>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        state.tryGetData()?.let {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // data arrives.
            val activity = fragment.requireActivity()
            val intent =
                Intent(AppHolder.context, HomeActivity::class.java)
                    .apply {
                        putExtra("args", null as Parcelable?)
                        // Together these flags start HomeActivity as the root of a new task and
                        // clear the activities of the existing one.
                        addFlags(
                            (Intent.FLAG_ACTIVITY_NEW_TASK) or (Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        )
                    }

            startIntent(intent, activity)
        }
    }
}
