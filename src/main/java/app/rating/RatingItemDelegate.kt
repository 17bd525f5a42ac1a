/*
 * Displays one service request as a list row with the assignee's avatar and name, a reference
 * text, a rating bar, an action button, a divider and a card. inflateBinding builds the binding
 * that createCoordinator pairs with the rating callback, and bindContent fills that binding from
 * the delegate's single renderer. Star changes made by the user travel through
 * RatingChangeListener to the coordinator, and from there to the ratingFlow given to this
 * delegate.
 */
package app.rating

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.care.servicerequest.ServiceRequestRenderer
import app.repair.data.Appointment
import app.ui.binding.RatingItemBinding
import app.ui.click.ClickHandler
import app.ui.kit.BindingAdapter
import bike.cowboy.coreui.views.ratingbar.RatingBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import ui.view.loadImage

/**
 * Each delegate is bound to one renderer, so every row it binds shows that same service request.
 */
class RatingItemDelegate(
        val renderer: ServiceRequestRenderer,
        val ratingFlow: (Appointment, rating: Int) -> Unit,
) :
        BindingAdapter<RatingCoordinator, RatingItemBinding>() {
    override val layoutId: Int = 2131362217

    /**
     * The coordinator keeps the binding, and bindContent reads views through the coordinator, not
     * through its own binding parameter.
     */
    override fun createCoordinator(binding: RatingItemBinding): RatingCoordinator =
            RatingCoordinator(binding, ratingFlow)

    /**
     * Returns a binding only when all eight child views are found; otherwise it throws a
     * NullPointerException that names the missing view's resource.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): RatingItemBinding {
        // The view is not attached to the parent here; the parent is passed so that layout
        // parameters are inflated correctly.
        val view = inflater.inflate(2131558951, group, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = 2131362516
        val referenceText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362516)
        if (referenceText != null) {
            id = 2131363517
            if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131363517) != null) {
                id = 2131363545
                val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131363545)
                if (actionButton != null) {
                    id = 2131363557
                    val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363557)
                    if (card != null) {
                        id = 2131363654
                        val divider = ViewBindings.findChildViewById<View>(view, 2131363654)
                        if (divider != null) {
                            id = 2131363750
                            val ratingBar = ViewBindings.findChildViewById<RatingBar>(view, 2131363750)
                            if (ratingBar != null) {
                                id = 2131363842
                                val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363842)
                                if (avatar != null) {
                                    id = 2131363902
                                    val assigneeText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363902)
                                    if (assigneeText != null) {
                                        // The root view of the inflated layout must be a
                                        // LinearLayout, or this cast throws.
                                        return RatingItemBinding(view as LinearLayout, referenceText, actionButton,
                                                card, divider, ratingBar, avatar, assigneeText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view id whose lookup failed. For example, if the card is missing, the
        // lookups stop there and the card's name is reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Visibility is set on both branches so a recycled row shows nothing left over from the
     * request it showed before.
     */
    override fun bindContent(coordinator: RatingCoordinator, binding: RatingItemBinding, payloads: List<Any>) {
        // The avatar is loaded by the assignee id.
        coordinator.binding.avatar.loadImage(renderer.assigneeId)
        coordinator.binding.assigneeText.text = renderer.assigneeName
        coordinator.binding.referenceText.text = renderer.updatedAt

        // The click handler is installed only when a slot number exists; it receives the number as
        // an Int and the constant 3.
        renderer.slotNumber?.let {
            coordinator.binding.actionButton.setOnClickListener(ClickHandler(coordinator, it.toInt(), 3))
        }
        // The divider and the action button are shown together, and only for scheduled requests.
        coordinator.binding.divider.visibility = if (renderer.isScheduled) View.VISIBLE else View.GONE
        coordinator.binding.actionButton.visibility = if (renderer.isScheduled) View.VISIBLE else View.GONE

        // A rating must be reported against an appointment, so the listener is cleared when there
        // is none (a recycled row keeps no earlier row's appointment).
        coordinator.binding.ratingBar.onRatingBarChangeListener =
                renderer.request.appointment?.let { appointment ->
                    RatingChangeListener(coordinator, appointment)
                }

        // The card is shown only for an express request that has an appointment.
        coordinator.binding.card.visibility = if (
                renderer.request.appointment != null
                        && renderer.isExpress
        ) View.VISIBLE else View.GONE

    }
}
