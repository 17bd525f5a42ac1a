/*
 * Builds CbyFragmentServiceRequestDetailsBinding from an inflated view by looking up each required
 * child in a fixed order, with each lookup nested inside the previous one's let. The mutable id
 * always holds the id currently being looked up. When a lookup returns null, the chain falls
 * through to the throw, which names the first missing view. The app bar is checked but not stored.
 * The cell view and the VAT footer are wrapped into sub-bindings before the binding is built.
 */
package app.care.servicerequest

import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentServiceRequestDetailsBinding
import app.ui.binding.TextPairBinding2
import bike.cowboy.coreui.views.button.StateButton
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.ui.binding2.CellBinding

/**
 * Binds a view to CbyFragmentServiceRequestDetailsBinding, failing when a required child view is missing.
 */
object ServiceRequestDetailsBinder : (View) -> CbyFragmentServiceRequestDetailsBinding {
    override fun invoke(view: View): CbyFragmentServiceRequestDetailsBinding {
        // id starts at appBar, so a missing app bar is the view the error reports.
        var id = R.id.appBar

        // The app bar is only required to be present
        if (ViewBindings.findChildViewById<View>(view, id) as AppBarLayout? != null) {
            // id is reassigned just before each lookup. Moving an assignment after its lookup
            // would make the error name the wrong view.
            id = R.id.cancelButton
            (ViewBindings.findChildViewById<View>(view, id) as StateButton?)?.let { cancelButton ->
                id = R.id.cancelButton2
                (ViewBindings.findChildViewById<View>(view, id) as MaterialButton?)?.let { cancelButton2 ->
                    id = R.id.scrollView
                    (ViewBindings.findChildViewById<View>(view, id) as NestedScrollView?)?.let { scrollView ->
                        id = R.id.cellBinding

                        // This view is found untyped and handed to CellBinding.bind instead of
                        // being cast.
                        ViewBindings.findChildViewById<View>(view, id)?.let {
                            val cellBinding = CellBinding.bind(it)
                            id = R.id.animationView

                            (ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView?)?.let { animationView ->
                                id = R.id.itemList

                                (ViewBindings.findChildViewById<View>(view, id) as RecyclerView?)?.let { itemList ->
                                    id = R.id.title

                                    (ViewBindings.findChildViewById<View>(view, id) as MaterialTextView?)?.let { title ->
                                        id = R.id.vatFooter

                                        ViewBindings.findChildViewById<View>(view, id)?.let {
                                            // Here the cast is non-null, so a vatFooter that
                                            // exists but is not a MaterialTextView throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            val footerText = it as MaterialTextView
                                            // The same text view fills both slots of
                                            // TextPairBinding2.
                                            val vatFooter = TextPairBinding2(footerText, footerText)
                                            id = R.id.vehicle_detail_svc_requests_toolbar

                                            (ViewBindings.findChildViewById<View>(view, id) as MaterialToolbar?)?.let { vehicle_detail_svc_requests_toolbar ->
                                                id = R.id.vhcldDescription

                                                (ViewBindings.findChildViewById<View>(view, id) as MaterialTextView?)?.let { vhcldDescription ->
                                                    return CbyFragmentServiceRequestDetailsBinding(
                                                        view as CoordinatorLayout,
                                                        cancelButton,
                                                        cancelButton2,
                                                        scrollView,
                                                        cellBinding,
                                                        animationView,
                                                        itemList,
                                                        title,
                                                        vatFooter,
                                                        vehicle_detail_svc_requests_toolbar,
                                                        vhcldDescription,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if itemList is absent, id is
        // R.id.itemList and the message ends with the full resource name "<package>:id/itemList".
        // A root view that is not a CoordinatorLayout fails earlier, at the cast in the
        // constructor call, with ClassCastException.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
