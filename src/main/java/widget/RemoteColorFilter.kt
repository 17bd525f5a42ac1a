/*
 * Sets a colour filter on a RemoteViews child, choosing the call by colour source. Theme colours
 * pass separate day and night ints, resource colours pass the resource, and any other source is
 * resolved to a single colour int through the render context's Context.
 */
package widget

import android.widget.RemoteViews
import app.ui.theme.ThemeColors
import colors.RemoteColor
import colors.RemoteColorRes
import graphics.toColorInt
import remoteviews.setColor
import remoteviews.setColorInt
import render.RenderContext

internal object RemoteColorFilter {

  private const val SET_COLOR_FILTER = "setColorFilter"

  fun applyColorFilter(size: RenderContext, views: RemoteViews, colorSource: RemoteColor, viewId: Int) {
    when (colorSource) {
      is ThemeColors -> views.setColorInt(viewId, SET_COLOR_FILTER, colorSource.day.toColorInt(), colorSource.night.toColorInt())
      is RemoteColorRes -> views.setColor(viewId, SET_COLOR_FILTER, colorSource.color)
      else -> views.setInt(viewId, SET_COLOR_FILTER, colorSource.resolve(size.context).toColorInt())
    }
  }
}
