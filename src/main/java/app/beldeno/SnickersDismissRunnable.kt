/*
 * Removes a banner from its container when run. It does so only if the shared holder still has a
 * view and that view's lifecycle owner exists and is not destroyed.
 */
package app.beldeno

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref

class SnickersDismissRunnable(
    private val holder: Ref.ObjectRef<View?>,
    private val view: View,
    private val snickersContainer: BeldenoContainer,
    private val snickers: BannerData,
) : Runnable {
    override fun run() {
        // This local view shadows the constructor's view, which `this.view` below reads. The
        // holder is cleared after removal, so later runs return here and remove at most once.
        val view = holder.element ?: return
        val lifecycleOwner = view.findViewTreeLifecycleOwner()
        if (lifecycleOwner == null || lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        // fails early if the snickers view is not a MaterialCardView
        this.view as MaterialCardView
        snickersContainer.removeSnickers(snickers, false, true)
        holder.element = null
    }
}
