package account

import app.dashboard6.DashboardConstants
import io.reactivex.rxjava3.functions.Consumer

internal object UserSink : Consumer<ConnectionState.Connected> {
    override fun accept(t: ConnectionState.Connected) {
        // Takes the user through the data class component and mirrors its info into
        // DashboardConstants.
        val (user) = t
        DashboardConstants.state = user.info
    }
}
