/*
 * Shows a long toast with the widget verification string each time the broadcast arrives, and
 * reads nothing from the intent.
 */
package bike.cowboy.app.features.widgets.widget_list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import bike.cowboy.app.R

class WidgetPinnedReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {

    val text = context.getString(R.string.widget_verification)
    Toast.makeText(context, text, Toast.LENGTH_LONG)
      .show()
  }
}
