/*
 * Forwards each state to every observer. Then, only when the state carries a number, it shows a
 * small drawable in the help chat item's content image and sets that content's visibility from the
 * count. The drawable is first rendered into a fixed-size bitmap, so the image view receives a
 * BitmapDrawable of that size.
 */
package app.help

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import app.state.StateObserver
import bike.cowboy.coreui.State
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import ui.view.getRootContext

class IconStateLambda(val stateObservers: Array<StateObserver>, val owner: HelpFragment) : (State<*>) -> Unit {
  override fun invoke(s: State<*>) {
    val array = stateObservers
    var i = 0
    val length = array.size
    while (i < length) {
      array[i].onState(s)
      i++
    }
    val data = s.tryGetData()
    if (data != null) {
      // Any Number is accepted, and toInt truncates it: 0.7 becomes 0 and hides the content, while
      // 2.0 becomes 2 and shows it.
      val count = (data as Number).toInt()
      val listViewModel = owner.listViewModel
      val chatItem = listViewModel.helpChatItem
      val binding = listViewModel.binding
      val drawable = ContextHelpers.drawable(2131231049, binding.getRootContext())
      val context = binding.getRootContext()
      // Draws the drawable into a small square bitmap
      val bitmap = Bitmap.createBitmap(Conversions.dpToPx(10), Conversions.dpToPx(10), Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      // The bounds must match the canvas before draw, or the drawable would render at its own
      // intrinsic size and be cropped or leave gaps.
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
      drawable.draw(canvas)
      val drawable2 = BitmapDrawable(context.getResources(), bitmap)
      chatItem.binding.contentImageView.setImageDrawable(drawable2)
      chatItem.setContentVisible(true)
      // This call sets the final visibility: a count of 3 shows the content, and a count of 0
      // hides it.
      chatItem.setContentVisible(count > 0)
    }
  }
}
