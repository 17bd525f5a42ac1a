/*
 * Turns a single trip into a list item. inflateBinding creates the views, createCoordinator wraps
 * them with the fragment's shared objects, and bindContent sets visibility, label text and click
 * listeners from the trip and user renderers. The delegate holds one TripRenderer, so every bind
 * shows that same trip. The sync button's state is read from the renderer's extraRow twice per
 * bind: once for styling and once for the click listener.
 */
package app.trips.ui

import app.ui2.StravaSyncState
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.auth.lambdas.UserRenderer
import app.dashboard5.ActionClickListener
import app.beldeno.SnickersPresenter
import app.trips4.TripRenderer
import app.trips4.TripsViewModel
import app.ui.binding.TripItemBinding
import app.ui.kit.BindingAdapter
import app.keyevent.ViewFinder
import bike.cowboy.coreui.views.button.OutlinedStateButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import datastore.isTrue

class TripItemDelegate(
    private val fragment: Fragment,
    private val tripsViewModel: TripsViewModel,
    private val tripRenderer: TripRenderer,
    private val userRenderer: UserRenderer,
    private val snickersInstanciator: SnickersPresenter
) : BindingAdapter<TripCoordinator, TripItemBinding>() {
    override val layoutId: Int = 2131362226

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TripItemBinding {
        // attachToRoot is false so that the list can attach the row itself.
        val view = inflater.inflate(2131558961, parent, false)
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = 2131362492
        val layout = ViewFinder.find(2131362492, view) as ConstraintLayout?
        if (layout != null) {
            missingId = 2131362513
            val label = ViewFinder.find(2131362513, view) as MaterialTextView?
            if (label != null) {
                missingId = 2131363077
                if ((ViewFinder.find(2131363077, view) as ImageView?) != null) {
                    missingId = 2131363795
                    val stravaButton = ViewFinder.find(2131363795, view) as OutlinedStateButton?
                    if (stravaButton != null) {
                        missingId = 2131363985
                        val analysisButton = ViewFinder.find(2131363985, view) as MaterialButton?
                        if (analysisButton != null) {
                            return TripItemBinding(
                                view as LinearLayout,
                                layout,
                                label,
                                stravaButton,
                                analysisButton
                            )
                        }
                    }
                }
            }
        }
        // missingId is always set just before each lookup, so it names the first view that was not
        // found. For example, if only the analysis button is absent, the last id set is the
        // analysis button's, and that is the one reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: TripItemBinding): TripCoordinator {
        return TripCoordinator(binding, fragment, tripsViewModel, snickersInstanciator)
    }

    override fun bindContent(
        coordinator: TripCoordinator,
        binding: TripItemBinding,
        payloads: List<Any>
    ) {
        val itemBinding = coordinator.binding
        val trip = tripRenderer.trip

        itemBinding.analysisButton.setOnClickListener(
            TripClickListener(
                coordinator,
                tripRenderer
            )
        )
        // Analysis is offered only for processed trips that have dashboard data, and only to users
        // whose renderer reports trip analysis.
        itemBinding.analysisButton.isVisible =
            tripRenderer.isProcessed && trip.hasDashboardData && userRenderer.hasTripAnalysis()
        // All four conditions are needed, so a trip without tripSync keeps the button hidden even
        // for members who have connected the service.
        itemBinding.stravaButton.isVisible = tripRenderer.isProcessed
                && userRenderer.isMember
                && trip.tripSync != null
                && userRenderer.hasStrava
        // The cast throws ClassCastException if extraRow holds anything other than a
        // StravaSyncState.
        coordinator.stateHolder.render(tripRenderer.extraRow.value as StravaSyncState)

        // This stays null when the user has no bike or no tripAnalysis entry. Otherwise it is true
        // only for the value "locked".
        val tripAnalysisLocked: Boolean? =
            userRenderer.user.bike?.availableFeatures?.tripAnalysis?.let { it.value == "locked" }
        itemBinding.layout.isVisible = tripAnalysisLocked.isTrue()
        itemBinding.layout.setOnClickListener(
            ActionClickListener(
                coordinator,
                29
            )
        )

        // A label applies only to users with trip analysis whose trip lacks hasCba15Sku. The when
        // takes the first match, so a trip that is still processing shows 2131953335 even if it
        // was also force-ended.
        val label: Int? = if (!tripRenderer.hasCba15Sku && userRenderer.hasTripAnalysis()) {
            when {
                tripRenderer.isProcessing -> 2131953335

                trip.forceEnded -> 2131953330

                !trip.hasDashboardData -> 2131953333

                else -> null
            }
        } else {
            null
        }

        // When no case matches, the label is hidden and setText is skipped, so it keeps whatever
        // text it had before.
        itemBinding.label.isVisible = label != null
        if (label != null) itemBinding.label.setText(label)

        // The state is captured at bind time, so the listener acts on it. A later change in
        // extraRow only reaches the listener on the next bind.
        val buttonState = tripRenderer.extraRow.value as StravaSyncState

        itemBinding.stravaButton.setOnClickListener(
            TripButtonClickListener(
                buttonState,
                coordinator,
                tripRenderer.id,
                itemBinding.stravaButton
            )
        )
    }
}
