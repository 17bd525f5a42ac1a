package app.jalbevik.ui

import app.bootstrap.PreferenceKeys
import app.theft.TheftStatusRepository
import datastore.preferenceFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class PreferenceFlowContinuation : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // first() reads the combined current values once, as a pair of the parsed lock state and
        // the minimised flag. The defaults apply when a key was never stored.
        return combine(
            TheftStatusRepository.theftStatusPrefs.preferenceFlow(
                PreferenceKeys.status,
                "",
            ),
            TheftStatusRepository.theftStatusPrefs.preferenceFlow(
                PreferenceKeys.isJalbeVikMinimised,
                false,
            ),
        ) { rawLockStatusJson: String, isMinimised: Boolean ->
            rawLockStatusJson.lockStateOrNull() to isMinimised
        }.first()
    }
}
