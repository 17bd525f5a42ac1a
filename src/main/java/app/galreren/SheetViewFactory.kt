/*
 * Builds the presenter's lazily created views by variant, using the bottom sheet's context to
 * inflate both. Variant 0 inflates the list sheet and binds its RecyclerView. Any other variant
 * wraps an inflated dialog binding in a ChallengeSheetPresenter tied to the bottom sheet.
 */
package app.galreren

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.databinding.ChallengeSheetBinding as RideActionDialogBinding
import bike.cowboy.app.databinding.SheetListBinding as RideActionsSheetBinding
import jalnefen.ChallengeSheetPresenter
import app.keyevent.ViewFinder as ViewLookup

internal class SheetViewFactory(
    private val host: SheetPresenter,
    private val variant: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                val inflater = host.bottomSheet.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(2131558859, null, false)
                // The list is required: if the child is absent, a NullPointerException naming the
                // resource is thrown instead of returning a binding.
                val list = ViewLookup.findChildView(2131362804, view) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362804)
                    )
                RideActionsSheetBinding(
                    view as FrameLayout,
                    list
                )
            }
            else -> {
                val inflater = host.bottomSheet.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                ChallengeSheetPresenter(
                    RideActionDialogBinding.inflate(inflater),
                    host.bottomSheet,
                )
            }
        }
    }
}
