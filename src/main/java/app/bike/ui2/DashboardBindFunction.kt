/*
 * Builds the typed view binding for the dashboard layout from an already inflated root view. Each
 * required child is looked up by ID under the nearest container and checked against its expected
 * type. The step fails at once if a view is missing or has the wrong type. Child bindings are
 * built from the inside out: the ride bar, then the map, then the content that holds the map, then
 * the top actions. All of these are finally combined with the bottom sheet and popup into one
 * DashboardBinding whose root must be a CoordinatorLayout.
 */
package app.bike.ui2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView

import app.keyevent.ViewFinder

import app.ui.binding.DashboardBinding
import app.ui.binding.DashboardBinding2
import app.ui.binding.DashboardButtonsBinding
import app.ui.binding.DashboardContentBinding
import app.ui.binding.DashboardMapBinding
import app.ui.binding.PlayerBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.ProgressBinding3
import app.ui.binding.LinearItemBinding

import bike.cowboy.app.R
import bike.cowboy.app.features.trips.share.reactions.EmojiReactionView
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.banner.BannerContainer
import bike.cowboy.coreui.views.popup.PopupContainer
import bike.cowboy.coreui.views.wheel.ProgressWheelView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

/**
 * Function reference to DashboardBinding.bind.
 * Binds the dashboard root view and its nested layouts, throwing if a required child view is missing.
 */
class DashboardBindFunction : (View) -> DashboardBinding {
    /**
     * The class has no fields, so one shared instance can serve every bind call without carrying
     * anything from one call to the next.
     */
    companion object {
        /**
         * Callers can pass this instance wherever a (View) -> DashboardBinding is expected instead
         * of allocating a new function object.
         */
        val bindInstance: DashboardBindFunction = DashboardBindFunction()
    }

    /**
     * Binding either returns a complete DashboardBinding or throws, so callers never see a binding
     * with some views absent. A missing view throws NullPointerException through missingView. A
     * view of the wrong type throws ClassCastException from the cast. For example, if overlay_text
     * is found but is an ImageView, "found as TextView?" throws before the elvis operator runs. If
     * it is not found, the cast of null succeeds and the elvis throws the NullPointerException.
     */
    override fun invoke(view: View): DashboardBinding {
        // Every lookup overwrites this one variable, so each result must be copied into its own
        // val before the next find call or it is lost.
        var found: View?

        // Direct children of the root view
        found = ViewFinder.find<View>(R.id.coordinator, view)
        (found as BannerContainer?) ?: throw missingView(view, R.id.coordinator)

        // The ride bar is kept as a plain View here. It is cast to ConstraintLayout only when
        // DashboardBinding2 is built, after all its children have been checked.
        found = ViewFinder.find<View>(R.id.dashboard_rideBar, view)
        val rideBarView = found ?: throw missingView(view, R.id.dashboard_rideBar)

        // Inside the ride bar (containerLayout)
        found = ViewFinder.find<View>(R.id.buttons_flow, rideBarView)
        (found as Flow?) ?: throw missingView(rideBarView, R.id.buttons_flow)

        // From here the ride bar is passed as the search root and as the parent for the error
        // message, so these IDs are resolved relative to the ride bar rather than the whole
        // dashboard.
        found = ViewFinder.find<View>(R.id.icon_info, rideBarView)
        val setupInfo = LinearItemBinding.bind(found ?: throw missingView(rideBarView, R.id.icon_info))

        found = ViewFinder.find<View>(R.id.button_lock, rideBarView)
        val lock = LinearItemBinding.bind(found ?: throw missingView(rideBarView, R.id.button_lock))

        found = ViewFinder.find<View>(R.id.icon_ride, rideBarView)
        val rideBar = LinearItemBinding.bind(found ?: throw missingView(rideBarView, R.id.icon_ride))

        found = ViewFinder.find<View>(R.id.icon_profile, rideBarView)
        val profileBar = LinearItemBinding.bind(found ?: throw missingView(rideBarView, R.id.icon_profile))

        found = ViewFinder.find<View>(R.id.button_start_ride, rideBarView)
        val startRide = LinearItemBinding.bind(found ?: throw missingView(rideBarView, R.id.button_start_ride))

        // Five LinearItemBinding instances come from the five ride bar items, in the order
        // setupInfo, lock, rideBar, profileBar and startRide. If the ride bar is not a
        // ConstraintLayout, a ClassCastException is thrown here.
        val containerLayout = DashboardBinding2(
            rideBarView as ConstraintLayout, setupInfo, lock, rideBar, profileBar, startRide
        )

        // Direct children of the root view (second pass)
        found = ViewFinder.find<View>(R.id.dashboard_bottomSheet, view)
        // The bottom sheet is bound as a single typed view with no nested binding, and it is
        // handed straight to the final DashboardBinding.
        val bottomSheet = (found as BottomSheetView?)
            ?: throw missingView(view, R.id.dashboard_bottomSheet)

        // dashboard_content becomes the search root for most of the remaining lookups. It is also
        // the source of the map view, which is searched for inside it.
        found = ViewFinder.find<View>(R.id.dashboard_content, view)
        val contentView = found ?: throw missingView(view, R.id.dashboard_content)

        // Inside dashboard_content (contentLayout)
        found = ViewFinder.find<View>(R.id.activity_header, contentView)
        val progressBar1 = ProgressBinding3.bind(found ?: throw missingView(contentView, R.id.activity_header))

        found = ViewFinder.find<View>(R.id.dashboard_content_activityTitle, contentView)
        (found as Guideline?) ?: throw missingView(contentView, R.id.dashboard_content_activityTitle)

        // Three IDs (dashboard_map, dashboard_header and button_proceed) are each turned into a
        // ProfileHeaderBinding via bindCompact. They feed separate fields of
        // DashboardContentBinding.
        found = ViewFinder.find<View>(R.id.dashboard_map, contentView)
        val trackHeader1 = ProfileHeaderBinding.bindCompact(found ?: throw missingView(contentView, R.id.dashboard_map))

        // The map is found inside the content view, and its own children are then searched from
        // the map view. Their lookups therefore depend on this view being found first.
        found = ViewFinder.find<View>(R.id.map, contentView)
        val mapView = found ?: throw missingView(contentView, R.id.map)

        // Inside map
        found = ViewFinder.find<View>(R.id.map_overlays, mapView)
        (found as FrameLayout?) ?: throw missingView(mapView, R.id.map_overlays)

        // map_container is the first map child kept for DashboardMapBinding. The FrameLayout check
        // before it only guards the map_overlays entry.
        found = ViewFinder.find<View>(R.id.map_container, mapView)
        val mapContainer = (found as FrameLayout?) ?: throw missingView(mapView, R.id.map_container)

        // The overlay and close button IDs are bound through PlayerBinding and ProgressBinding
        // instead of being cast. Their sub-layouts are validated by those bind functions.
        found = ViewFinder.find<View>(R.id.dashboard_content_overlay, mapView)
        val rootLayout1 = PlayerBinding.bind(found ?: throw missingView(mapView, R.id.dashboard_content_overlay))

        found = ViewFinder.find<View>(R.id.button_close, mapView)
        val progressBar2 = ProgressBinding.bind(found ?: throw missingView(mapView, R.id.button_close))

        found = ViewFinder.find<View>(R.id.overlay_text, mapView)
        val overlayText = (found as TextView?) ?: throw missingView(mapView, R.id.overlay_text)

        found = ViewFinder.find<View>(R.id.overlay_animation, mapView)
        val overlayAnimation = (found as LottieAnimationView?) ?: throw missingView(mapView, R.id.overlay_animation)

        found = ViewFinder.find<View>(R.id.overlay_error_title, mapView)
        val overlayErrorTitle = (found as TextView?) ?: throw missingView(mapView, R.id.overlay_error_title)

        found = ViewFinder.find<View>(R.id.overlay_wheel, mapView)
        val overlayWheel = (found as ProgressWheelView?) ?: throw missingView(mapView, R.id.overlay_wheel)

        found = ViewFinder.find<View>(R.id.overlay_background, mapView)
        val overlayBackground = found ?: throw missingView(mapView, R.id.overlay_background)

        found = ViewFinder.find<View>(R.id.overlay_shaded, mapView)
        val overlayShaded = found ?: throw missingView(mapView, R.id.overlay_shaded)

        found = ViewFinder.find<View>(R.id.overlay_wheel_text, mapView)
        val overlayWheelText = (found as TextView?) ?: throw missingView(mapView, R.id.overlay_wheel_text)

        // DashboardMapBinding must be complete before DashboardContentBinding is built, because
        // the content binding takes it as a constructor argument. The map root is cast to
        // MotionLayout at this point.
        val dashboardMap = DashboardMapBinding(
            mapView as MotionLayout, mapContainer, rootLayout1, progressBar2,
            overlayText, overlayAnimation, overlayErrorTitle, overlayWheel,
            overlayBackground, overlayShaded, overlayWheelText
        )

        // Back inside dashboard_content
        found = ViewFinder.find<View>(R.id.dashboard_tabs, contentView)
        (found as LinearLayout?) ?: throw missingView(contentView, R.id.dashboard_tabs)

        // After the map block, lookups return to the content view as their root. The remaining
        // content children can be found in any order, as none depends on another.
        found = ViewFinder.find<View>(R.id.dashboard_header, contentView)
        val trackHeader = ProfileHeaderBinding.bindCompact(found ?: throw missingView(contentView, R.id.dashboard_header))

        found = ViewFinder.find<View>(R.id.title, contentView)
        val titleView = (found as TextView?) ?: throw missingView(contentView, R.id.title)

        found = ViewFinder.find<View>(R.id.emoji_reactions, contentView)
        val emojiReactionView1 = (found as EmojiReactionView?) ?: throw missingView(contentView, R.id.emoji_reactions)

        found = ViewFinder.find<View>(R.id.header_container, contentView)
        val motionLayout1 = (found as MotionLayout?) ?: throw missingView(contentView, R.id.header_container)

        found = ViewFinder.find<View>(R.id.dashboard_images, contentView)
        val imagesContainer = (found as FragmentContainerView?) ?: throw missingView(contentView, R.id.dashboard_images)

        found = ViewFinder.find<View>(R.id.dashboard_videos, contentView)
        val videosContainer = (found as FragmentContainerView?) ?: throw missingView(contentView, R.id.dashboard_videos)

        found = ViewFinder.find<View>(R.id.trip_tab_link_banner_close, contentView)
        val bannerClose = (found as ImageView?) ?: throw missingView(contentView, R.id.trip_tab_link_banner_close)

        found = ViewFinder.find<View>(R.id.trip_tab_link_banner_container, contentView)
        val bannerContainer = (found as FrameLayout?) ?: throw missingView(contentView, R.id.trip_tab_link_banner_container)

        found = ViewFinder.find<View>(R.id.button_proceed, contentView)
        val progressHeader = ProfileHeaderBinding.bindCompact(found ?: throw missingView(contentView, R.id.button_proceed))

        found = ViewFinder.find<View>(R.id.trip_tab_link_banner_progress, contentView)
        val bannerProgress = (found as ProgressWheelView?) ?: throw missingView(contentView, R.id.trip_tab_link_banner_progress)

        found = ViewFinder.find<View>(R.id.analytics_text_page_title, contentView)
        val pageTitle = found ?: throw missingView(contentView, R.id.analytics_text_page_title)

        found = ViewFinder.find<View>(R.id.analytics_text_group, contentView)
        val groupText = (found as TextView?) ?: throw missingView(contentView, R.id.analytics_text_group)

        found = ViewFinder.find<View>(R.id.analytics_text_lock_type, contentView)
        val lockTypeText = (found as TextView?) ?: throw missingView(contentView, R.id.analytics_text_lock_type)

        found = ViewFinder.find<View>(R.id.analytics_text_label, contentView)
        val labelText = (found as TextView?) ?: throw missingView(contentView, R.id.analytics_text_label)

        found = ViewFinder.find<View>(R.id.analytics_text_value, contentView)
        val valueText = (found as TextView?) ?: throw missingView(contentView, R.id.analytics_text_value)

        found = ViewFinder.find<View>(R.id.timeline, contentView)
        val timeline = found ?: throw missingView(contentView, R.id.timeline)

        // Twenty arguments are passed by position, so adding or reordering a content view means
        // changing this call to match the DashboardContentBinding constructor. The content root
        // must be a MotionLayout.
        val dashboardContent = DashboardContentBinding(
            contentView as MotionLayout, progressBar1, trackHeader1, dashboardMap,
            trackHeader, titleView, emojiReactionView1, motionLayout1, imagesContainer, videosContainer,
            bannerClose, bannerContainer, progressHeader, bannerProgress, pageTitle, groupText,
            lockTypeText, labelText, valueText, timeline
        )

        // Direct children of the root view (third pass)
        found = ViewFinder.find<View>(R.id.dashboard_top_actions, view)
        // Top actions form the third subtree under the root. Its children are searched from this
        // view.
        val buttonsView = found ?: throw missingView(view, R.id.dashboard_top_actions)

        // Inside dashboard_top_actions
        found = ViewFinder.find<View>(R.id.top_actions_title, buttonsView)
        val titleText = (found as TextView?) ?: throw missingView(buttonsView, R.id.top_actions_title)

        found = ViewFinder.find<View>(R.id.dashboard_help_button, buttonsView)
        val helpButton = (found as MaterialButton?) ?: throw missingView(buttonsView, R.id.dashboard_help_button)

        // This cast runs in the middle of the top-actions lookups. If the view is not a
        // ConstraintLayout, binding fails before subtitle, reserve and status are checked.
        val buttonsRoot = buttonsView as ConstraintLayout

        found = ViewFinder.find<View>(R.id.top_actions_subtitle, buttonsView)
        val subtitleText = (found as TextView?) ?: throw missingView(buttonsView, R.id.top_actions_subtitle)

        found = ViewFinder.find<View>(R.id.dashboard_reserve_button, buttonsView)
        val reserveButton = (found as MaterialButton?) ?: throw missingView(buttonsView, R.id.dashboard_reserve_button)

        found = ViewFinder.find<View>(R.id.top_actions_status, buttonsView)
        val statusText = (found as TextView?) ?: throw missingView(buttonsView, R.id.top_actions_status)

        found = ViewFinder.find<View>(R.id.top_actions_status_detail, buttonsView)
        val statusDetailText = (found as TextView?) ?: throw missingView(buttonsView, R.id.top_actions_status_detail)

        val dashboardButtons = DashboardButtonsBinding(
            buttonsRoot, titleText, helpButton, subtitleText, reserveButton, statusText, statusDetailText
        )

        // The popup is looked up from the root view, not from any of the nested containers.
        found = ViewFinder.find<View>(R.id.popup, view)
        val popupContainer = (found as PopupContainer?) ?: throw missingView(view, R.id.popup)

        // The root is cast to CoordinatorLayout only after every child has been checked, so a
        // wrongly typed root is reported last.
        return DashboardBinding(
            view as CoordinatorLayout,
            containerLayout,
            bottomSheet,
            dashboardContent,
            dashboardButtons,
            popupContainer
        )
    }

    /**
     * This returns the exception rather than throwing it, so each call site reads "throw
     * missingView(...)" and the elvis expression keeps its Nothing type.
     */
    private fun missingView(parent: View, id: Int): NullPointerException {
        // getResourceName gives the full package:type/entry name of the ID. The error message can
        // therefore name the view even when the ID comes from another package.
        val resName = parent.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resName")
    }
}
