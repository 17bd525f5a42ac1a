/*
 * Handles the result of the toggle request started by AccidentalStateObserver. Each state is first
 * forwarded to the given observers. A state carrying data then records the stolen flag as false
 * with every tracking listener and updates the status sheet. Finally it starts HomeActivity in a
 * new, cleared task and finishes the current activity.
 */
package app.jalbevik.confirm

import android.content.Intent
import android.os.Parcelable
import app.core2.AppHolder
import app.model.TrackRegistry
import app.state.StateObserver
import app.util.BleScanner
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.coreui.State

/**
 * Tracks the non-stolen status, closes the status sheet and returns to the home screen.
 */
class LostStateObserver(
  @JvmField val onStateChanged: Array<out StateObserver>,
  @JvmField val fragment: ConfirmFragment,
) : Function1<State<Unit>, Unit> {
  override fun invoke(state: State<Unit>) {
    onStateChanged.forEach {
      it.onStateChanged(state)
    }

    if (!(state.tryGetData() != null)) {
      return
    }

    run {
      val arrayOfPairs =
        arrayOf<Pair<String, Any>>(Pair("stolen", false))

      for (listener in TrackRegistry.listeners) {
        listener.trackEvent("action.find_my_bike.declare_stolen_status", *arrayOfPairs)
      }
    }

    fragment.getBinding().statusSheet.updateSheetState()
    val requireActivity = fragment.requireActivity()
    val intent = Intent(AppHolder.context, HomeActivity::class.java)
    // The args extra is put as an explicitly typed null Parcelable, so the intent holds the key
    // with a null value.
    intent.putExtra("args", null as Parcelable?)
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
    intent.addFlags(268468224)
    // The sheet update happens before this call, while the fragment's binding still belongs to the
    // running activity.
    BleScanner.startActivityAndFinish(intent, requireActivity)
  }
}
