/*
 * Forwards each state to every observer in order. When the state carries data, it launches the
 * OAuth screen through the fragment's result launcher, using that data as the URL.
 */
package app.strava

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.integration.sync.OAuthActivity
import bike.cowboy.coreui.State
import kotlin.jvm.internal.Lambda
import app.state.StateObserver

class StravaOAuthLauncher(val effects: Array<StateObserver>, val viewModel: StravaSyncFragment) :
    Lambda<Unit>(1), (State<*>) -> Unit {

    override fun invoke(result: State<*>) {
        for (effect in effects) {
            effect.onStateChanged(result)
        }
        result.tryGetData()?.let { url ->
            viewModel.resultLauncher.launch(Intent(AppHolder.context, OAuthActivity::class.java).also {
                // The cast throws if the data is not a String.
                it.putExtra("args", OAuthActivity.Args(url as String))
            })
        }
    }
}
