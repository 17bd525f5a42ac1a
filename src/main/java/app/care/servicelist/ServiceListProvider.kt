/*
 * Supplies the fragment's helper objects by kind number, and the fragment's lazy delegates use it
 * so each helper is created on first read. Kinds 0 and 4 to 7 read the fragment's binding, so they
 * may run only while the view exists. Kind 5 also forces headerLazy (kind 7) and actionsLazy (kind
 * 1), which makes it depend on both of them. Unknown kinds fall through to the same result as kind
 * 7.
 */
package app.care.servicelist

import app.core2.AppHolder
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate as LoadingStateView
import app.ui.rows.CellListRenderer
import app.ui.widgets.StatefulView
import android.content.Intent
import bike.cowboy.app.R
import bike.cowboy.app.features.care.ibd.AlmeTiaActivity
import bike.cowboy.app.features.care.services.ServiceListActivity as ServiceListHost
import ui.view.getRootContext

// Builds the fragment's lazily created parts; kind selects which one
class ServiceListProvider(private val fragment: ServiceListFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> CellListRenderer(fragment.binding.getRootContext())
            1 -> DialogManager(fragment)
            // as? yields null when the host activity is any other type.
            2 -> fragment.requireActivity() as? ServiceListHost
            3 -> {
                // Kind 3 is used as a click handler, not a cached value. Every call starts
                // AlmeTiaActivity again and yields Unit.
                fragment.requireContext().startActivity(Intent(AppHolder.context, AlmeTiaActivity::class.java))
                Unit
            }
            4 -> StatefulView(fragment.binding.panel, R.string.care_nearby_service_centers)
            // Combines the loading view from kind 7 with an ErrorHandler. That ErrorHandler is
            // built from the kind 1 DialogManager and the empty-state layout.
            5 -> {
                val stateView = fragment.headerLazy.value as LoadingStateView
                val dialogManager = fragment.actionsLazy.value as DialogManager
                val apiErrorHandler = ApiErrorHandler(fragment, dialogManager)
                val errorLayout = fragment.binding.emptyState.root
                StateHandler(stateView, ErrorHandler(apiErrorHandler, ErrorViewHandler(errorLayout)))
            }
            6 -> {
                val toolbar = fragment.binding.toolbar
                val style = HomeButtonStyle.ARROW
                val activity = fragment.requireActivity()
                // The title starts empty, and ServiceListStateObserver sets it once data arrives.
                ToolbarController(toolbar, style, "", activity)
            }
            else -> {
                val animation = fragment.binding.animation
                val scrollView = fragment.binding.scrollView
                val errorLayout = fragment.binding.emptyState.root
                // This is the same empty-state root that kind 5 hands to its ErrorViewHandler.
                LoadingStateView(animation, scrollView, null, errorLayout)
            }
        }
    }
}
