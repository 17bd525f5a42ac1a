package app.flow2

import app.integrations.User
import datastore.isTrue
import kotlinx.coroutines.flow.FlowCollector

public class PremiumCollector(
    val delegate: FlowCollector<Boolean>,
) : FlowCollector<User> {
    /**
     * Passes on isTrue of social.isSocialEnabled for each profile rather than the profile itself.
     */
    public override suspend fun emit(`value`: User) {
        delegate.emit(isTrue(`value`.social.isSocialEnabled))
    }
}
