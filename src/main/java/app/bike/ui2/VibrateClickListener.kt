/*
 * On click, vibrates briefly, passes the item's value to the popup handler and treats the result
 * as LiveData. A kind-0 popup is shown for each value that LiveData delivers while owner is
 * active.
 */
package app.bike.ui2

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.dashboard2.HelpFragment as DashboardItem
import bike.cowboy.app.databinding.DashboardQuickActionRowBinding as LinearItemBinding
import datastore.vibrateCompat

internal class VibrateClickListener(
    private val binding: LinearItemBinding,
    private val popupHandler: (Any) -> Any,
    private val state: DashboardItem,
    private val owner: LifecycleOwner,
    private val holder: QuickActionsPanel
) : View.OnClickListener {
    override fun onClick(view: View) {
        (binding.rootLayout.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrateCompat(
            timings = 200L,
            amplitude = 30
        )
        @Suppress("UNCHECKED_CAST")
        val data = popupHandler(state.value()) as LiveData<Any>
        val popupObserver = PopupHandler(holder, 0)
        // Each click adds a new observer, and LiveData delivers any value it already holds to that
        // observer once owner is started.
        data.observe(owner) { popupObserver(it) }
    }
}
