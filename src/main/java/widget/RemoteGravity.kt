/*
 * Sets gravity on a RemoteViews child through a named setInt call, throwing
 * IllegalArgumentException on SDK levels below 31 instead of applying it.
 */
package widget

import android.os.Build
import android.widget.RemoteViews

internal object RemoteGravity {
  private const val setGravity = "setGravity"

  fun applyGravity(views: RemoteViews, viewId: Int, gravity: Int) {
    if (Build.VERSION.SDK_INT < 31) {
      throw IllegalArgumentException("$setGravity is only available on SDK 31 and higher")
    }
    views.setInt(viewId, setGravity, gravity)
  }
}
