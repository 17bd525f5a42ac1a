/*
 * Waits for the controller's delay, then switches the layout to a custom end icon using the
 * controller's drawable and starts it if it is Animatable. Cancelling during the wait skips the
 * change.
 */
package app.groups.picture

import android.graphics.drawable.Animatable
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.delay

class EndIconAnimationJob(private val controller: EndIconController) {
    suspend fun execute() {
        delay(controller.delayMillis)
        controller.textInputLayout.apply {
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            endIconDrawable = controller.endIconDrawable
            (endIconDrawable as? Animatable)?.start()
        }
    }
}
