package app.jalbevik.ui

import app.bootstrap.PreferenceKeys
import app.integrations.TheftStatus
import app.theft.TheftStatusRepository
import bike.cowboy.api.models.UserStatus
import datastore.preferenceFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class PreferenceFlowContinuation : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // first() reads the combined current values once, as a TheftStatus of the minimised flag
        // and the parsed status. The defaults apply when a key was never stored.
        return combine(
            TheftStatusRepository.theftStatusPrefs2.preferenceFlow(
                PreferenceKeys.status,
                "",
            ),
            TheftStatusRepository.theftStatusPrefs2.preferenceFlow(
                PreferenceKeys.isFindMyBikeMinimised,
                false,
            ),
        ) { rawLockStatusJson: String, isMinimised: Boolean ->
            TheftStatus(isMinimised, UserStatus.infer(rawLockStatusJson))
        }.first()
    }
}
