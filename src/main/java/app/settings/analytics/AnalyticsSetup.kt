/*
 * Switches Firebase Analytics collection on, using the app-wide context from AppContext.
 */
package app.settings.analytics

import app.core.AppContext
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsSetup {
    fun enableCollection() = FirebaseAnalytics.getInstance(AppContext.context()).setAnalyticsCollectionEnabled(true)
}
