/*
 * Forwards each boolean state to the delegates and, when the data is false, replaces the current
 * task with WelcomeActivity; true or missing data changes nothing.
 */
package app.dashboard5

import android.content.Intent
import app.core2.AppHolder
import app.util.BleScanner
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.app.features.onboarding.welcome.WelcomeActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

internal class WelcomeNavigator(
    val delegates: Array<StateObserver>,
    val fragment: HomeFragment
) : Function1<State<out Boolean>, Unit> {
    override fun invoke(result: State<out Boolean>) {
        delegates.forEach {
            it.onStateChanged(result)
        }
        val data = result.tryGetData() ?: return
        if (!data) {
            val activity = fragment.requireActivity()
            val intent = WelcomeActivity.Args(null)
                .let {
                    Intent(AppHolder.context, WelcomeActivity::class.java).apply {
                        putExtra("args", it)
                        // CLEAR_TASK only takes effect together with NEW_TASK, so the pair clears
                        // the existing task and starts the welcome screen as the root of a new
                        // one.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                }
            BleScanner.startActivityAndFinish(intent, activity)
        }
    }
}
