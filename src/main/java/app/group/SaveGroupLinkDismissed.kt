package app.group

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.core2.AppHolder
import app.profile3.GroupPreferences
import datastore.setPreference

/**
 * Persist that the link has been dismissed for a given group.
 */
suspend fun GroupViewModel.saveGroupLinkDismissed(groupId: Int) {
    val context = AppHolder.context
    val dataStore = with(GroupPreferences) { context.groupPrefs }
    // One key per group, e.g. group 42 uses "group_link_dismiss_42", so dismissing one group
    // leaves the others unaffected.
    val key = booleanPreferencesKey("group_link_dismiss_$groupId")
    dataStore.setPreference(key, true)
}
