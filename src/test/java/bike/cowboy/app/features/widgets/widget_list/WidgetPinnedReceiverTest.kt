/*
 * Checks under Robolectric that WidgetPinnedReceiver.onReceive, given an empty Intent, confirms
 * the pinned widget with a long toast showing the widget_verification string.
 */
package bike.cowboy.app.features.widgets.widget_list

import android.content.Intent
import android.widget.Toast
import bike.cowboy.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import bike.cowboy.app.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class WidgetPinnedReceiverTest {

    @Test
    fun aPinnedWidgetIsConfirmedWithALongToast() {
        val context = RuntimeEnvironment.getApplication()

        WidgetPinnedReceiver().onReceive(context, Intent())

        assertEquals(context.getString(R.string.widget_verification), ShadowToast.getTextOfLatestToast())
        // ShadowToast keeps the toasts shown, so the latest one's text and duration can be read
        // back here.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }
}
