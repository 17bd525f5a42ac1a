/*
 * A list item that shows one AppointmentModel. It inflates the item layout into an
 * AppointmentBinding, wraps that binding in an AppointmentViewHolder, and fills the holder's views
 * from the model. inflateBinding, createCoordinator and bindContent all assume AppointmentBinding,
 * so the layout and the cast types must stay in step. The identifier starts from the model's hash
 * code and can be overwritten through the setter.
 */
package appointments

import androidx.viewbinding.ViewBinding
import app.keyevent.ViewFinder
import app.ui.binding.AppointmentBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as ItemBinding
import bike.cowboy.app.R
import com.google.android.material.textview.MaterialTextView

class AppointmentItem(
    val model: AppointmentModel
)  : BindingAdapter<Coordinator, ViewBinding>() {

    /**
     * Seeded from model.hashCode() and replaced whenever identifier is set.
     */
    private var itemId: Long = model.hashCode().toLong()

    override var identifier: Long
        get() = itemId
        set(id) { this.itemId = id }
    override val layoutId: Int = R.id.item_appointment

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemBinding {
        // With attachToRoot false, the parent only supplies layout params and the caller attaches
        // the view.
        val view = inflater.inflate(R.layout.item_appointment, parent, false)

        // Remembers which child view was not found for the error message
        var missingId = R.id.appointment_title
        val title = ViewFinder.findChildViewById(R.id.appointment_title, view) as MaterialTextView?
        if (title != null) {
            // Each view that is found moves missingId on, so the exception names the first absent
            // view.
            missingId = R.id.appointment_subtitle
            val subtitle = ViewFinder.findChildViewById(R.id.appointment_subtitle, view) as MaterialTextView?
            if (subtitle != null) {
                missingId = R.id.appointment_accent
                val accent = ViewFinder.findChildViewById<android.view.View>(R.id.appointment_accent, view)
                if (accent != null) {
                    // The root is cast to ConstraintLayout, so the layout's root element must be
                    // one.
                    return AppointmentBinding(view as ConstraintLayout, title, subtitle, accent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindContent(
        holder: Coordinator,
        binding: ItemBinding,
        payloads: List<Any>
    ) {
        // These casts fail if the holder or binding came from another item type; the views are
        // then read through holder.binding.
        holder as AppointmentViewHolder
        binding as AppointmentBinding

        val appointment = model


        // Groups with no time slots are shown disabled.
        holder.binding.root.isEnabled = appointment.hasParticipants

        // The title shows the text built with dayOfMonth and the subtitle the shortDayOfWeek text,
        // whatever the field names say.
        holder.binding.title.text = appointment.dayOfWeek
        holder.binding.title.isEnabled = appointment.hasParticipants

        holder.binding.subtitle.text = appointment.startTime


        // The alert edge marks a group with no slots, and the default edge is used otherwise.
        val bg = if (model.hasParticipants) {
            R.drawable.appointment_edge_default
        } else {
            R.drawable.appointment_edge_alert
        }
        holder.binding.accent.setBackgroundResource(bg)
    }

    override fun createCoordinator(
        binding: ItemBinding,
    ): Coordinator {
        return AppointmentViewHolder(binding as AppointmentBinding)
    }
}
