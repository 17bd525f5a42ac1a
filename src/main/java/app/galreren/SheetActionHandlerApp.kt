/*
 * Answers a four-argument click callback with whether the tap was handled; variant chooses the
 * handler and what the two captured values hold. Variant 0 takes a ride action item from p2 and
 * shows one sheet: a locked notice, the pro opt-in sheet, or the challenge dialog for the item's
 * action. Any other variant takes a service-list position from p3. It either opens that service's
 * detail screen in the activity's fragment container or shows the bottom panel asking to confirm
 * completed maintenance.
 */
package app.galreren

import app.model.TrackRegistry as Analytics
import extensions.putArgs
import bike.cowboy.app.R
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.coreui.views.BottomSheetView
import datastore.isTrue as orFalse
import io.sentry.util.FragmentHelpers
import app.optin.OptinSheetHolder as ProSheet
import app.optin.OptinSheetBinder as ProSheetContent
import jalnefen.ChallengeSheetPresenter
import app.integrations.ConnectedRideStatus as FeatureStatus
import servicedetail.ServiceDetailFragment as ServiceDetailSheet
import app.care.servicelist.ServiceListClickListener
import app.care.servicelist.ServiceListFragment
import servicelist.ServiceListHost
import app.care.servicelist.ServiceListRenderer as ServiceListState

/**
 * Every captured value and argument is cast without checks, so the wrong class for a variant
 * throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
internal class SheetActionHandler(
    private val variant: Int,
    private val captured0: Any?,
    private val captured1: Any?
) : (Any?, Any?, Any?, Any?) -> Boolean {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) : Boolean {
        when (variant) {
            0 -> {
                val item = p2 as RideActionItem
                val host = captured0 as SheetPresenter

                var isClicked = false
                // The lock check comes first: a locked item shows the locked notice even when it
                // is also not pro.
                val isLocked = item.status == FeatureStatus.LOCKED
                if (isLocked) {
                    val c: BottomSheetView = host.bottomSheet
                    LockedFeatureSheet(c).show()
                    isClicked = true
                } else if (!item.isPro) {
                    val sheet: BottomSheetView = host.bottomSheet
                    // The opt-in holder wraps the host's bottom sheet, and its binder becomes the
                    // sheet content before the sheet expands.
                    val activity = ProSheet(sheet)
                    val brand = ProSheetContent(activity)
                    val b = activity.bottomSheet
                    b.setContent(brand)
                    b.expand()
                    isClicked = true
                } else item.action?.let { action ->
                    (host.actionDialog.value as ChallengeSheetPresenter).show(
                        action,
                        SheetDismissAction(
                            host,
                            item,
                            captured1 as BottomSheetView
                        )
                    )
                    isClicked = true
                }
                // This is false only for an unlocked pro item whose action is null, since then no
                // dialog is shown.
                return isClicked
            }
            // Variants 1 to 5 (navigation entries, expandable lists, the profile's achievement and
            // group sections, a picker) are built nowhere and their classes exist nowhere: they
            // stay in leftout/.
            else -> {
                val index = p3 as Int

                val services = (captured0 as ServiceListState).items
                // getOrNull gives null for a position outside the list rather than throwing, and
                // that null availability then goes through orFalse.
                val service = services.getOrNull(index)
                val available = service?.available
                val isAvailable = available.orFalse()
                val fragment = captured1 as ServiceListFragment
                if (isAvailable) {
                    val selectedServiceEvent = service
                    if (selectedServiceEvent != null) {
                        // Without a host activity nothing opens, yet the tap still counts as
                        // handled.
                        val activity = fragment.hostLazy.value as ServiceListHost?
                        if (activity != null) {
                            val act = activity as ServiceListActivity
                            val eventType = selectedServiceEvent.service.type

                            // The analytics event carries the service type and goes to every
                            // registered listener.
                            for (tracked in Analytics.listeners) {
                                tracked.track(
                                    "action.care.overview.item",
                                    Pair("type", eventType)
                                )
                            }

                            val supportFragmentManager = act.supportFragmentManager

                            val containerViewId = act.binding.fragmentContainer.id
                            val bottomSheetDialogFragment = ServiceDetailSheet()

                            val eventProperty = ServiceDetailSheet.Args(
                                selectedServiceEvent.service.type,
                            )
                            // The service type goes into the new fragment's arguments before it
                            // replaces the container's content.
                            putArgs(
                                bottomSheetDialogFragment,
                                eventProperty,
                            )
                            FragmentHelpers.replaceFragment(
                                supportFragmentManager,
                                containerViewId,
                                bottomSheetDialogFragment,
                                false,
                                false,
                                false,
                                null,
                                60,
                            )
                        }
                    }
                } else {
                    // An unavailable service shows the confirmation panel instead: its texts are
                    // set and its action button is wired before the bottom sheet expands.
                    val binding = fragment.binding
                        .bottomPanel

                    binding.titleText.text = fragment.requireContext()
                        .getString(
                            R.string.bikecare_confirm_maintenance_completed,
                        )
                    binding.subtitleText
                        .text = fragment.requireContext()
                        .getString(
                            R.string.bikecare_confirm_maintenance_completed_samba_duration,
                        )

                    binding.actionButton
                        .setOnClickListener(
                            ServiceListClickListener(fragment, 2),
                        )
                    fragment.binding
                        .bottomSheet
                        .expand()
                }
                // This branch reports every tap as handled, whichever path ran.
                return true
            }
        }
    }
}
