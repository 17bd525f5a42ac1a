/*
 * Forwards a user to the wrapped collector only when they have a bike, and drops any other user.
 */
package bike.reset

import app.integrations.User
import kotlinx.coroutines.flow.FlowCollector

class FilterNotNullCollector(private val upstream: FlowCollector<User>) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        if (value.bike != null) upstream.emit(value)
    }
}
