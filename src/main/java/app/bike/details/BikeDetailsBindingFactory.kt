/*
 * Turns an inflated bike details root view into a MainScreenBinding2 by looking up each required
 * child by id and wrapping sub-layouts in their own binding classes. Lookups run top to bottom.
 * Nested groups such as the header, the subscription badge and the overlay are first found on the
 * root, then searched for their own children. Each group is assembled into a HeaderBinding,
 * FooterBinding or KeyBinding before the final constructor call. The object holds no state, so one
 * instance serves every call, and calling it again on the same view repeats the same lookups.
 */
package app.bike.details

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FooterBinding
import app.ui.binding.HeaderBinding
import app.ui.binding.KeyBinding
import app.ui.binding.MainScreenBinding2
import app.ui.binding2.CellBinding
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import app.ui.binding2.TextBinding2
import bike.cowboy.app.R
import bike.cowboy.app.shared.views.VerticalScrollView
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

// Binds the bike details layout; the first missing view aborts with its resource name.
object BikeDetailsBindingFactory : Function1<View, MainScreenBinding2> {
    /**
     * Touches only the given view tree. The root must be a ConstraintLayout, but that is checked
     * only by the cast at the return, after every child lookup has passed.
     */
    override fun invoke(view: View): MainScreenBinding2 {
        // Searched from the root. The three header lookups below search inside this view instead,
        // so their ids must sit in the header container's subtree, not just anywhere in the
        // layout.
        val headerContainer = view.findViewById<View>(R.id.header_container)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.header_container)}")
        // The elvis check tests only whether a view with this id exists. A view with this id but
        // of another class is not caught by the null check and does not produce the missing-view
        // message.
        val header1Header = headerContainer.findViewById<RecyclerView>(R.id.header1_value_wrap)
            ?: throw NullPointerException("Missing required view with ID: ${headerContainer.resources.getResourceName(R.id.header1_value_wrap)}")
        // Found as a plain View because it is only handed to CellBinding.bind, so whatever
        // children CellBinding needs must also exist under header1_cell.
        val header1CellView = headerContainer.findViewById<View>(R.id.header1_cell)
            ?: throw NullPointerException("Missing required view with ID: ${headerContainer.resources.getResourceName(R.id.header1_cell)}")
        val bind = CellBinding.bind(header1CellView)
        // Kept as a plain View since it is only passed on to TextBinding2.bind inside the
        // HeaderBinding call.
        val header2Header = headerContainer.findViewById<View>(R.id.header2_data_cell)
            ?: throw NullPointerException("Missing required view with ID: ${headerContainer.resources.getResourceName(R.id.header2_data_cell)}")
        // Assembles the header group in the order root, recycler, cell binding, text binding. The
        // ConstraintLayout cast runs here, after all three children were found, so a container of
        // another class fails only at this point.
        val binding2 = HeaderBinding(headerContainer as ConstraintLayout, header1Header, bind, TextBinding2.bind(header2Header))
        // Each DetailItemBinding below wraps one module row. The same bind method serves every
        // row, so each wrapper id must contain the children DetailItemBinding.bind expects.
        val shoreModule = view.findViewById<View>(R.id.module_wrap_shore)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_wrap_shore)}")
        val shoreModulePrepare = DetailItemBinding.bind(shoreModule)
        val connectionStatusModule = view.findViewById<View>(R.id.module_wrap_conn)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_wrap_conn)}")
        val connectionStatusModulePrepare = DetailItemBinding.bind(connectionStatusModule)
        val keyStatusModuleView = view.findViewById<View>(R.id.key_status_module)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.key_status_module)}")
        val keyStatusModuleBinding = DetailItemBinding.bind(keyStatusModuleView)
        val warrantyModuleView = view.findViewById<View>(R.id.module_warranty_expired)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_warranty_expired)}")
        val warrantyModuleBinding = DetailItemBinding.bind(warrantyModuleView)
        val serviceTrackerModuleContainer = view.findViewById<LinearLayout>(R.id.module_maintenance)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_maintenance)}")
        // Bound like the rows above; its binding goes into the result right after the warranty
        // row's binding.
        val moduleWrapValueCreate = view.findViewById<View>(R.id.module_wrap_value_create)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_wrap_value_create)}")
        val moduleWrapValueCreateBinding = DetailItemBinding.bind(moduleWrapValueCreate)
        val moduleWarrantyActionWrapView = view.findViewById<View>(R.id.module_warranty_action_wrap)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_warranty_action_wrap)}")
        val moduleWarrantyActionWrapBinding = DetailItemBinding.bind(moduleWarrantyActionWrapView)
        val ctaButtonOne = view.findViewById<TextView>(R.id.btn_cta)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_cta)}")
        // Looked up as a Button and passed into the result between the warranty action binding and
        // the header binding.
        val ctaButtonTwo = view.findViewById<Button>(R.id.btn_cta_two)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_cta_two)}")
        // The subscription badge is a nested group like the header: its image, icon and text are
        // searched inside it. It must also be a MaterialCardView for the cast in the FooterBinding
        // call.
        val badge = view.findViewById<View>(R.id.subscriptionBadge)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.subscriptionBadge)}")
        val badgeImage = badge.findViewById<ShapeableImageView>(R.id.subscriptionBadgeImage)
            ?: throw NullPointerException("Missing required view with ID: ${badge.resources.getResourceName(R.id.subscriptionBadgeImage)}")
        val badgeIcon = badge.findViewById<ImageView>(R.id.subscriptionBadgeIcon)
            ?: throw NullPointerException("Missing required view with ID: ${badge.resources.getResourceName(R.id.subscriptionBadgeIcon)}")
        val badgeText = badge.findViewById<MaterialTextView>(R.id.subscribe_badge_text)
            ?: throw NullPointerException("Missing required view with ID: ${badge.resources.getResourceName(R.id.subscribe_badge_text)}")
        // binding22 holds the FooterBinding built from the card, its image and its icon. It goes
        // into the result directly after binding2, the header group.
        val binding22 = FooterBinding(badge as MaterialCardView, badgeImage, badgeIcon)
        // overlay_layout is a different view from overlay_layout_server further down. Its five
        // children are searched within this view only.
        val overlayLayoutView = view.findViewById<View>(R.id.overlay_layout)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.overlay_layout)}")
        val conn2goIcon = overlayLayoutView.findViewById<AppCompatImageView>(R.id.conn_2go_icon)
            ?: throw NullPointerException("Missing required view with ID: ${overlayLayoutView.resources.getResourceName(R.id.conn_2go_icon)}")
        val conn2goTitle = overlayLayoutView.findViewById<MaterialTextView>(R.id.conn_2go_title)
            ?: throw NullPointerException("Missing required view with ID: ${overlayLayoutView.resources.getResourceName(R.id.conn_2go_title)}")
        val conn2goSubtitle = overlayLayoutView.findViewById<MaterialTextView>(R.id.conn_2go_subtitle)
            ?: throw NullPointerException("Missing required view with ID: ${overlayLayoutView.resources.getResourceName(R.id.conn_2go_subtitle)}")
        val conn2goAnimation = overlayLayoutView.findViewById<LottieAnimationView>(R.id.conn_2go_animation)
            ?: throw NullPointerException("Missing required view with ID: ${overlayLayoutView.resources.getResourceName(R.id.conn_2go_animation)}")
        val conn2goEndIcon = overlayLayoutView.findViewById<AppCompatImageView>(R.id.conn_2go_end_icon)
            ?: throw NullPointerException("Missing required view with ID: ${overlayLayoutView.resources.getResourceName(R.id.conn_2go_end_icon)}")
        // KeyBinding takes the icon before the root, unlike HeaderBinding and FooterBinding, which
        // take the root first. The overlay must be a ConstraintLayout for this cast.
        val binding2goConn2 = KeyBinding(conn2goIcon, overlayLayoutView as ConstraintLayout, conn2goTitle, conn2goSubtitle)
        val iconView = view.findViewById<TextView>(R.id.icon_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon_view)}")
        // module_wrap_conn2 and module_wrap_conn_action2 are separate rows from module_wrap_conn
        // above. Each is found and bound on its own.
        val moduleWrapConnView = view.findViewById<View>(R.id.module_wrap_conn2)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_wrap_conn2)}")
        val moduleWrapConnBinding = DetailItemBinding.bind(moduleWrapConnView)
        val moduleWrapConnActionView = view.findViewById<View>(R.id.module_wrap_conn_action2)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_wrap_conn_action2)}")
        val moduleWrapConnActionBinding = DetailItemBinding.bind(moduleWrapConnActionView)
        // Unlike the module rows, the server icon and the server overlay reach the result as raw
        // views, not wrapped in a binding.
        val iconServer = view.findViewById<ImageView>(R.id.icon_server)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon_server)}")
        // Requested directly as a ConstraintLayout and searched from the root, not from
        // overlay_layout.
        val overlayLayout = view.findViewById<ConstraintLayout>(R.id.overlay_layout_server)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.overlay_layout_server)}")
        // scroll_view must be a VerticalScrollView, and details_banner_container a
        // BeldenoContainer.
        val scrollView = view.findViewById<VerticalScrollView>(R.id.scroll_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scroll_view)}")
        // The plug row follows the same find-then-bind pattern. Its DetailItemBinding is passed
        // right after the scroll view.
        val module_wrap_plugModuleWrap = view.findViewById<View>(R.id.module_wrap_plug)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_wrap_plug)}")
        val detailsModuleView = DetailItemBinding.bind(module_wrap_plugModuleWrap)
        val detailsBannerContainer = view.findViewById<BeldenoContainer>(R.id.details_banner_container)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.details_banner_container)}")
        val module_wrap_value_durationWrap = view.findViewById<View>(R.id.module_wrap_duration)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_wrap_duration)}")
        val detailModuleDurationWrap = DetailItemBinding.bind(module_wrap_value_durationWrap)
        // The warning banner and the vehicle status row use SingleTextBinding instead of
        // DetailItemBinding. They therefore need the children SingleTextBinding.bind expects, not
        // a full module row.
        val bottomBannerContainer = view.findViewById<View>(R.id.bottom_warning_banner)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_warning_banner)}")
        val bottomBannerTextBinding = SingleTextBinding.bind(bottomBannerContainer)
        val moduleDividerContainer = view.findViewById<View>(R.id.module_divider_one)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_divider_one)}")
        val moduleDividerBinding = DetailItemBinding.bind(moduleDividerContainer)
        val swipeActionsWrap = view.findViewById<View>(R.id.module_swipe_actions_wrap)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_swipe_actions_wrap)}")
        val swipeActionsRow = DetailItemBinding.bind(swipeActionsWrap)
        val detailContentWrapBinding = view.findViewById<View>(R.id.detail_content_wrap)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.detail_content_wrap)}")
        val detailItemContentBinding = DetailItemBinding.bind(detailContentWrapBinding)
        val moduleWrapVehicleStatusContainer = view.findViewById<View>(R.id.module_wrap_vehicle_status)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.module_wrap_vehicle_status)}")
        val detailModuleWrapVehicleStatus = SingleTextBinding.bind(moduleWrapVehicleStatusContainer)
        // Arguments are positional, and many share the type DetailItemBinding. Swapping two of
        // them still compiles but binds the wrong rows, so the order must follow
        // MainScreenBinding2's constructor. For example, shoreModulePrepare is third and
        // connectionStatusModulePrepare is fourth. The root cast is the first argument evaluated,
        // so a root of another class fails here after every lookup has passed.
        return MainScreenBinding2(view as ConstraintLayout, binding2goConn2, shoreModulePrepare, connectionStatusModulePrepare, keyStatusModuleBinding, warrantyModuleBinding, moduleWrapValueCreateBinding, moduleWarrantyActionWrapBinding, ctaButtonTwo, binding2, binding22, moduleWrapConnBinding, moduleWrapConnActionBinding, iconServer, overlayLayout, scrollView, detailsModuleView, detailsBannerContainer, detailModuleDurationWrap, bottomBannerTextBinding, moduleDividerBinding, swipeActionsRow, detailItemContentBinding, detailModuleWrapVehicleStatus)
    }
}
