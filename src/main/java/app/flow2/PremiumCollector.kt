package app.flow2

import app.integrations.User as UserProfile2
import datastore.isTrue
import kotlinx.coroutines.flow.FlowCollector

public class PremiumCollector(
    val delegate: FlowCollector<Boolean>,
) : FlowCollector<UserProfile2> {
    /**
     * Passes on isTrue of social.isSocialEnabled for each profile rather than the profile itself.
     */
    public override suspend fun emit(`value`: UserProfile2) {
        val result = delegate.emit(isTrue(`value`.social.isSocialEnabled))
        return result
    }
}
