/*
 * Reacts to each state change during deep-link handling. It passes the state to every listener,
 * then takes a Uri from the state's optional data. If the Uri's host matches one of the activity's
 * two known link hosts, the link is routed inside the app. Otherwise the launching intent's data,
 * not the state's Uri, is opened in a new activity and this one finishes.
 */
package deeplinking

import android.content.Intent
import android.net.Uri
import app.state.StateObserver
import app.util.BleScanner
import bike.cowboy.app.features.deeplinking.DeepLinkingActivity
import bike.cowboy.coreui.State
import java.util.Optional

internal class DeepLinkHandler(
    val listeners: Array<StateObserver>,
    val activity: DeepLinkingActivity,
    val intent: Intent
) : Function1<State<*>, Unit> {
  override fun invoke(state: State<*>) {
    for (listener in this.listeners) {
      listener.onStateChanged(state)
    }

    // Returns early when the data is null, when the Optional is empty, or when it holds null.
    val uri = (state.tryGetData() as Optional<*>?)
      ?.orElse(null) as Uri? ?: return

    val host = uri.host

    // Listeners are notified before this check, so they see every state, including ones without a
    // link.
    if (host == activity.lazyFallback.value.myCowboyLink || uri.host == activity
            .lazyFallback.value.webCowboyLink
    ) {
      activity.routeDeepLink(uri)
      return
    }

    // Links to other hosts are handed to an external viewer
    val uri2 = Uri.parse(intent.data.toString())

    val intent = Intent("android.intent.action.VIEW", uri2)

    intent.addFlags(268435456)

    BleScanner.startActivityAndFinish(intent, activity)
  }
}
