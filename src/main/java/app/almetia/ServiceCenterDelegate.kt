/*
 * Provides the list-card adapter item for one ServiceCenterItem. It inflates the card view by
 * hand, checks that the required children exist, and wraps the resulting binding in a
 * ServiceCenterCoordinator. bindContent then copies the model's title, subtitle and badge into
 * that coordinator's views. The adapter base class calls these steps in order: inflate, create
 * coordinator, bind.
 */
package app.almetia

import androidx.viewbinding.ViewBinding
import app.ui.kit.Coordinator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.ItemServiceCenterBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator as BindingFactory
import app.keyevent.ViewFinder
import ui.view.rootContext
import com.google.android.material.textview.MaterialTextView

class ServiceCenterDelegate(
    val model: ServiceCenterItem,
) : BindingAdapter<Coordinator, ViewBinding>() {

    val layoutRes: Int = 2131362256

    override val layoutId: Int
        get() = layoutRes

    /**
     * The four children are checked in a fixed order: badge, subtitle, title, then an image view.
     * The image view must be present but is not kept in the binding. The root view is cast to
     * FrameLayout, so a different root type fails with a ClassCastException.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(2131558814, parent, false)
        // Tracks the id of the child currently looked up, for the error message
        var missingId = 2131362277
        val badge = ViewFinder.findChildViewById(2131362277, view) as MaterialTextView?
        if (badge != null) {
            missingId = 2131362406
            val subtitle = ViewFinder.findChildViewById(2131362406, view) as MaterialTextView?
            if (subtitle != null) {
                missingId = 2131363289
                val title = ViewFinder.findChildViewById(2131363289, view) as MaterialTextView?
                if (title != null) {
                    missingId = 2131363443
                    if (ViewFinder.findChildViewById(2131363443, view) as ImageView? != null) {
                        return ItemServiceCenterBinding(view as FrameLayout, badge, subtitle, title)
                    }
                }
            }
        }
        // missingId still holds the id of the lookup that returned null. For example, if badge and
        // subtitle are found but title is not, the message names the title's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The cast throws if the adapter passes a binding from another layout.
     */
    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding): BindingFactory {
        return ServiceCenterCoordinator(binding as ItemServiceCenterBinding)
    }

    /**
     * Views are read through the coordinator's binding, not the binding parameter, and payloads
     * are ignored, so every bind rewrites all three views.
     */
    override fun bindContent(
        coordinator: BindingFactory,
        binding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>,
    ) {
        coordinator as ServiceCenterCoordinator
        binding as ItemServiceCenterBinding
        val renderer = model
        val boundBinding = coordinator.binding
        boundBinding.title.text = renderer.title
        boundBinding.subtitle.text = renderer.subtitle
        // The badge text is only set when badgeTextRes is non-null. That is enough, because
        // ServiceCenterItem makes badgeTextRes null exactly when showBadge is false, and the badge
        // is hidden then.
        boundBinding.badge.apply {
            this.visibility = if (renderer.showBadge) View.VISIBLE else View.GONE
            renderer.badgeTextRes?.let {
                text = boundBinding.rootContext.getString(it)
            }
        }
    }
}
