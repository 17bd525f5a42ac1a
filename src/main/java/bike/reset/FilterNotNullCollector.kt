package bike.reset

import app.integrations.User as UserProfile2
import kotlinx.coroutines.flow.FlowCollector

class FilterNotNullCollector(private val upstream: FlowCollector<UserProfile2>) : FlowCollector<UserProfile2> {
    override suspend fun emit(value: UserProfile2) {
        // Profiles without a bike are dropped, never forwarded.
        if (value.bike != null) upstream.emit(value)
    }
}
