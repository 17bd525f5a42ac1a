package app.ui.actions

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

import app.core2.AppHolder
import livedata.observeState
import app.state.StateObserver
import app.strava.StravaViewModel

import bike.cowboy.app.features.integration.sync.IntegrationActivity
import bike.cowboy.app.features.integration.sync.Strava

internal class StravaSyncAction(
    private val stravaSyncViewModel: StravaViewModel,
    private val stravaAuthLauncher: (String) -> Unit,
) : StepAction {
    override fun execute(activity: AppCompatActivity, observers: List<StateObserver>) {
        stravaSyncViewModel.listen().observeState(activity) {
            observers.forEach { s ->
                s.onStateChanged(it)
            }
            // When active, opens the integration screen. Otherwise it fetches an authorization URL
            // and passes it to the launcher.
            it.tryGetData()?.let { isStravaActive ->
                if (isStravaActive) {
                    activity.startActivity(
                        Intent(AppHolder.context, IntegrationActivity::class.java).putExtra(
                            "args",
                            IntegrationActivity.Args(Strava, true),
                        ),
                    )
                } else {
                    // States from the URL request go to the same observers, so they see both the
                    // status check and the URL fetch.
                    stravaSyncViewModel.authorizeUrl().observeState(activity) {
                        observers.forEach { s ->
                            s.onStateChanged(it)
                        }
                        it.tryGetData()?.let { url ->
                            stravaAuthLauncher(url)
                        }
                    }
                }
            }
        }
    }
}
