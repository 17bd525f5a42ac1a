/*
 * List item that builds the opening hours card. It keeps the activity, renderer, lifecycle owner
 * and change address callback from construction. It passes them to BindingAdapter through three
 * hooks: inflating the layout into an OpeningHoursBinding, creating an OpeningHoursCoordinator for
 * that binding, and binding content by handing the stored renderer to the coordinator. Because the
 * renderer is fixed per item, rebinding the same item always shows the same renderer's data.
 */
package app.openinghours

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.care.servicerequest.ServiceRequestRenderer
import app.keyevent.ViewFinder
import app.ui.binding.OpeningHoursBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.kit.BindingAdapter
import bike.cowboy.app.shared.views.MapView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class OpeningHoursItem(
    private val activity: Activity,
    private val renderer: ServiceRequestRenderer,
    private val lifecycleOwner: LifecycleOwner,
    private val onChangeAddressClick: () -> Unit,
) : BindingAdapter<OpeningHoursCoordinator, OpeningHoursBinding>() {
    // Resource id identifying this item type
    override val layoutId = 2131362185
    /**
     * Each coordinator created here also creates its own DayListCoordinator, which attaches an
     * adapter and a decoration to the day list once.
     */
    override fun createCoordinator(binding: OpeningHoursBinding) =
        OpeningHoursCoordinator(
            activity = activity,
            binding = binding,
            onChangeAddressClicked = onChangeAddressClick,
            lifecycleOwner = lifecycleOwner
        )

    override fun bindContent(
        coordinator: OpeningHoursCoordinator,
        binding: OpeningHoursBinding,
        payloads: List<Any>
    ) = coordinator.bind(renderer)

    /**
     * Inflates without attaching to the parent, then looks up each child the binding needs by
     * resource id and fails fast on the first one that is absent.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): OpeningHoursBinding {
        val view = inflater.inflate(2131558798, parent, false)

        // Fails with the id of the first required view that is not in the layout
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val addressContainer = ViewFinder.findChildViewById(2131361899, view) as LinearLayout?
            ?: missingView(2131361899)
        val addressText = ViewFinder.findChildViewById(2131361902, view) as MaterialTextView?
            ?: missingView(2131361902)
        val expandIcon = ViewFinder.findChildViewById(2131361941, view) as ImageView?
            ?: missingView(2131361941)
        val changeAddressButton = ViewFinder.findChildViewById(2131362284, view) as MaterialButton?
            ?: missingView(2131362284)
        val openingHoursHeader = ViewFinder.findChildViewById(2131362854, view) as ConstraintLayout?
            ?: missingView(2131362854)
        // The inflated root must be a LinearLayout; any other root class throws ClassCastException
        // here.
        val root = view as LinearLayout
        val mapView = ViewFinder.findChildViewById(2131363119, view) as MapView?
            ?: missingView(2131363119)
        val statusView = ViewFinder.findChildViewById(2131363123, view) as View?
            ?: missingView(2131363123)
        // The status view is wrapped in its own nested binding, whose ivDown image the coordinator
        // styles as the status badge.
        val statusBadge = ProfileHeaderBinding.bind(statusView)
        val addressDetailsText = ViewFinder.findChildViewById(2131363289, view) as MaterialTextView?
            ?: missingView(2131363289)
        val openingHoursCard = ViewFinder.findChildViewById(2131363388, view) as MaterialCardView?
            ?: missingView(2131363388)
        val openingHoursSummaryText = ViewFinder.findChildViewById(2131363390, view) as MaterialTextView?
            ?: missingView(2131363390)
        val dayList = ViewFinder.findChildViewById(2131363527, view) as RecyclerView?
            ?: missingView(2131363527)
        val titleText = ViewFinder.findChildViewById(2131363644, view) as MaterialTextView?
            ?: missingView(2131363644)
        val openingStatusText = ViewFinder.findChildViewById(2131363774, view) as MaterialTextView?
            ?: missingView(2131363774)

        // Arguments are passed by position, so their order must follow OpeningHoursBinding's
        // constructor. Swapping two views of the same type would still compile but wire the wrong
        // view.
        return OpeningHoursBinding(
            root,
            addressContainer,
            addressText,
            expandIcon,
            changeAddressButton,
            openingHoursHeader,
            mapView,
            statusBadge,
            addressDetailsText,
            openingHoursCard,
            openingHoursSummaryText,
            dayList,
            titleText,
            openingStatusText
        )
    }
}
