package app.jalbevik.confirm

import app.model.TrackRegistry

/**
 * Action 0 closes the status sheet, expands the owner sheet and tracks the exit;
 * any other action wraps the fragment's binding in a holder.
 */
class ExitAction(
  @JvmField val fragment: ConfirmFragment,
  @JvmField val actionId: Int,
) : Function0<Any> {
  /**
   * Any id other than 0 returns a new binding holder instead of doing UI work.
   */
  override fun invoke(): Any {
    return when (actionId) {
      0 -> {
        fragment.getBinding().statusSheet.updateSheetState()

        fragment.getBinding().ownerSheet.expand()

        val isStolen =
          true

        val arrayOfPairs =
          arrayOf<Pair<String, Any>>(Pair("stolen", isStolen))
        // Every listener gets the exit event first, then the stolen-status event with stolen
        // always true.
        for (listener in TrackRegistry.listeners) {
          listener.trackEvent("action.find_my_bike.exit.confirm")
        }
        for (listener in TrackRegistry.listeners) {
          listener.trackEvent("action.find_my_bike.declare_stolen_status", *arrayOfPairs)
        }
        Unit
      }

      else -> ConfirmationBindingHolder(fragment.getBinding())
    }
  }
}
