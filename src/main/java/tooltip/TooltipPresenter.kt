/*
 * Shows tooltips in one TooltipContainer and tracks them in a tagged queue tied to a lifecycle
 * owner. Construction links the two both ways: removals from the queue dismiss the tooltip in the
 * container, and dismissals in the container drop it from the queue. Destroying the owner unlinks
 * the queue and clears it. show enqueues the item, writes it onto the container's shared binding,
 * may schedule a timed dismissal, and fades the container in.
 */
package tooltip

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.kit.TaggedCallbackStack
import bike.cowboy.coreui.views.bubble.TooltipContainer
import kotlin.jvm.internal.Ref
import android.widget.TextView
import bike.cowboy.coreui.views.bubble.BubbleLayout
import java.lang.ref.WeakReference
import tooltip.TooltipItem.Companion.TooltipBuilder

class TooltipPresenter(
    private val lifecycleOwner: LifecycleOwner, private val tooltipContainer: TooltipContainer
) {
    /**
     * Lazy, but first used in init, so it is built during construction and holds the owner only
     * weakly.
     */
    val controller by lazy<TaggedCallbackStack> {
        TaggedCallbackStack(WeakReference(lifecycleOwner))
    }

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // With removeCallback nulled first, clear has no callback through which to reach
                // the container.
                controller.removeCallback = null
                controller.clear()
            }
        })

        controller.removeCallback = { tooltip ->
            if (tooltip is TooltipItem) {
                tooltipContainer.dismiss(tooltip, true)
            }
        }

        // A dismissal from any source clears the controller's entry for that tooltip. It is taken
        // from the queue directly, so removeCallback does not dismiss it a second time.
        tooltipContainer.onDismissedListener = { _, tooltip -> controller.queue.remove(tooltip) }
    }

    fun show(builder: TooltipBuilder, delay: Long, tag: String) = with(tooltipContainer) {
        // This is checked before enqueue: a tag that is already present passes true and makes the
        // fade below take 0 ms instead of 200 ms.
        val alreadyQueued = controller.findByTag(tag) != null
        controller.enqueue(builder.tooltip, alreadyQueued)

        val (views, tooltip) = binding to builder.tooltip
        // Each tooltip writes to the same views, so a null title or text leaves the previous
        // tooltip's text in place, while colours are always overwritten.
        tooltip.title?.apply { views.labelView.text = this }
        tooltip.text?.apply { (views.iconView as TextView).text = this }
        views.labelView.setTextColor(tooltip.titleColor)
        (views.iconView as TextView).setTextColor(tooltip.textColor)
        (views.containerView as BubbleLayout).setColor(tooltip.backgroundColor)
        views.ratingView.setOnClickListener(ClickHandler(tooltip, this, tooltip))

        // With -1 nothing is scheduled; a value such as 3000 dismisses the tooltip after 3000 ms.
        if (delay != -1L) {
            val holder = Ref.ObjectRef<View?>()
            holder.element = views.containerView
            views.containerView.postDelayed(DismissRunnable(holder, views.containerView, this, tooltip), delay)
        }

        currentTooltip = tooltip
        // The container, hidden by the last dismissal, is made visible as the alpha animation starts.
        views.containerView.animate().alpha(1.0f).withStartAction(VisibilityRunnable(this, 1))
            .setDuration(if (alreadyQueued) 0L else 200L).start()
    }
}
