/*
 * For kind 0, records a settings screen view; for any other kind, sends a help event to each
 * tracking listener, then opens the messages space.
 */
package app.dashboard2

import app.model.TrackRegistry
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

class HelpAndSettingsAction(val kind: Int)
  : Function0<Unit> {
  override fun invoke() {
    when (kind) {
      0 -> {
        TrackRegistry.setTrack(null, "screenview.ride_dashboard.settings")
      }

      else -> {
        for (listener in TrackRegistry.listeners) {
          listener.trackEvent("action.get_help", Pair("feature", null), Pair("context", "dashboard"))
        }
        Intercom.client().present(IntercomSpace.Messages)
      }
    }

  }

  /**
   * Shared instances; DashboardSheetInit uses SETTINGS as the sheet's dismiss action.
   */
  companion object {
    @JvmField
    val SETTINGS = HelpAndSettingsAction(0)
    @JvmField
    val HELP = HelpAndSettingsAction(1)
  }
}
