/*
 * Fills the search place sheet from one PlaceRenderer. It sets the title, icon and address, and
 * shows only the action rows that fit the place's saved, pinned, address and history state. It
 * then wires each row to a PlaceRowClickListener action or to navigation and expands the sheet.
 * The binding is read through the activity's sheetController, which must be a PlaceNameDialog, and
 * the work depends on ref holding a view attached to a lifecycle owner.
 */
package app.search.placeui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.model.MapNavigationSource
import bike.cowboy.app.databinding.SearchPlaceSheetBinding as SearchBinding
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.coreui.views.BottomSheetView
import datastore.isFalseOrNull
import io.sentry.util.ContextHelpers
import places.render.PlaceRenderer
import app.integrations.PlaceType
import ui.view.getRootContext
import ui.view.tintCompoundDrawables
import kotlin.jvm.internal.Ref

/**
 * Fills the place bottom sheet with [place] while the view's lifecycle is not destroyed.
 * [ref] is cleared after the update so it is applied only once.
 */
internal class SearchSheetUpdater(
    private val ref: Ref.ObjectRef<View?>,
    private val sheetView: View,
    private val activity: SearchActivity,
    private val place: PlaceRenderer,
    private val source: MapNavigationSource,
) : Runnable {
    override fun run() {
        val view = ref.element
        if (view != null) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            // If the view has no lifecycle owner, or its owner is destroyed, the whole update is
            // skipped and ref stays set.
            if (lifecycleOwner != null && lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                val bottomSheet = sheetView as BottomSheetView
                val controller = activity.sheetController as PlaceNameDialog
                val binding: SearchBinding = controller.binding
                val display = place
                binding.title.text = display.title
                val rootContext = binding.getRootContext()
                // The title's trailing icon is tinted with a theme color resolved in the binding's
                // root context.
                val iconColor = ContextHelpers.themeColor(2130968969, rootContext)
                binding.title.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    display.getIconResId(null),
                    0,
                )
                binding.title.tintCompoundDrawables(iconColor)

                binding.address.text = display.buildAddressText(binding.getRootContext())

                // For example, a saved, unpinned place with no address shows pin and edit address
                // and hides save and unpin. A saved, pinned place shows unpin and hides save, pin
                // and edit address. An unsaved place shows save.
                val isSaved = display.isSaved
                binding.saveRow.visibility = if (!isSaved) View.VISIBLE else View.GONE
                val pinRow = binding.pinRow
                var visibility = View.GONE
                if (isSaved && !display.isPinned) {
                    visibility = View.VISIBLE
                }
                pinRow.visibility = visibility
                binding.unpinRow.visibility = if (display.isPinned) View.VISIBLE else View.GONE
                val editAddressRow = binding.editAddressRow
                var editVisibility = View.GONE
                if (isSaved && !display.isPinned && display.isAddressMissing) {
                    editVisibility = View.VISIBLE
                }
                editAddressRow.visibility = editVisibility
                val deleteRow = binding.deleteRow
                var deleteVisibility = View.GONE
                // Delete appears only for HISTORY places, whatever their saved and pinned flags.
                if (display.place.type == PlaceType.HISTORY) {
                    deleteVisibility = View.VISIBLE
                }
                deleteRow.visibility = deleteVisibility
                // The label row starts navigation with the given source and is shown when
                // isAddressMissing is false or null.
                binding.labelRow.visibility = if (display.isAddressMissing.isFalseOrNull()) View.VISIBLE else View.GONE

                // These action numbers must match the branches of PlaceRowClickListener: save 0,
                // pin 1, unpin 2, edit address 3, delete 4.
                binding.saveRow.setOnClickListener(PlaceRowClickListener(controller, display, 0))
                binding.pinRow.setOnClickListener(PlaceRowClickListener(controller, display, 1))
                binding.unpinRow.setOnClickListener(PlaceRowClickListener(controller, display, 2))
                binding.labelRow.setOnClickListener { controller.onNavigate(display.place, source) }
                binding.editAddressRow.setOnClickListener(PlaceRowClickListener(controller, display, 3))
                binding.deleteRow.setOnClickListener(PlaceRowClickListener(controller, display, 4))
                // The sheet is expanded only after every row is set, so it opens with its final
                // content.
                controller.bottomSheet.expand()
                ref.element = null
            }
        }
    }
}
