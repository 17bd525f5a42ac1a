/*
 * Screen that loads trips from the view model and observes the result. Each state change goes
 * through TripsHistoryStateHandler, which receives the trips adapter as its only StateObserver.
 */
package bike.cowboy.app.features.trips.history

import account.settings.DashboardViewModel
import android.os.Bundle
import androidx.activity.viewModels
import app.autounlock.HelpActivity
import livedata.LiveDataObservers as LiveDataObserver
import app.trips4.TripsHistoryLambda
import app.trips4.TripsHistoryStateHandler
import bike.cowboy.app.databinding.ActivityTripsHistoryBinding
import io.sentry.android.core.internal.util.ActivityHelpers.setContentBinding as attachBinding
import app.state.StateHandler
import app.state.StateObserver

class TripsHistoryActivity : HelpActivity() {

    private val viewModel: DashboardViewModel by viewModels()

    /**
     * Inflated and attached as the content view on first access only.
     */
    val binding = lazy(LazyThreadSafetyMode.NONE) {
        ActivityTripsHistoryBinding.inflate(layoutInflater).also { attachBinding(this, it) }
    }

    val tripsAdapter = lazy(TripsHistoryLambda(this, 1))

    val tripsAdapterDelegate = lazy(TripsHistoryLambda(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val trips = viewModel.loadFirst()
        // Reading value creates the adapter here, and the cast fails at runtime if that object is
        // not a StateObserver.
        val handlers = arrayOf<StateObserver>(tripsAdapter.value as StateObserver)
        LiveDataObserver.observe(trips, this, TripsHistoryStateHandler(handlers, this))
    }
}
