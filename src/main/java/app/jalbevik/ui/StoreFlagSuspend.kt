/*
 * Suspend action that marks the bike as stolen by writing true to the stolen preference of the
 * theft status store.
 */
package app.jalbevik.ui

import app.bootstrap.PreferenceKeys
import app.theft.TheftStatusRepository
import datastore.setPreference

internal class StoreFlagSuspend : suspend () -> Unit {

    override suspend fun invoke() {
        TheftStatusRepository.theftStatusPrefs2.setPreference(PreferenceKeys.stolen, true)
    }
}
