/*
 * List item for one day row: it inflates the row layout, checks its required child views, builds a
 * DayRowBinding and a coordinator, and binds the stored day and hours strings.
 */
package app.openinghours

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.keyevent.ViewFinder
import app.ui.binding.DayRowBinding
import app.ui.kit.BindingAdapter
import com.google.android.material.textview.MaterialTextView

class DayRowItem(
    private val day: String,
    private val openingHour: String
) : BindingAdapter<DayRowCoordinator, DayRowBinding>() {
    // Resource id identifying this item type
    override val layoutId = 2131362116

    override fun bindContent(
        coordinator: DayRowCoordinator,
        binding: DayRowBinding,
        payloads: List<Any>
    ) = coordinator.bind(day, openingHour)

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): DayRowBinding {
        val view = inflater.inflate(2131558801, parent, false)

        // Fails with the id of the first required view that is not in the layout
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // A cast to a nullable type still throws ClassCastException if the view found is of
        // another class.
        val dayText = ViewFinder.findChildViewById(2131363006, view) as MaterialTextView?
            ?: missingView(2131363006)
        // This view is only checked for presence; the binding does not keep it.
        ViewFinder.findChildViewById(2131363654, view) as View? ?: missingView(2131363654)
        val hourText = ViewFinder.findChildViewById(2131364027, view) as MaterialTextView?
            ?: missingView(2131364027)
        return DayRowBinding(view as ConstraintLayout, dayText, hourText)
    }

    override fun createCoordinator(binding: DayRowBinding) = DayRowCoordinator(binding)
}
