package country.picker

import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.coreui.R
import bike.cowboy.coreui.databinding.CbyFragmentCountryPickerBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object CountryPickerBindFunction : (View) -> CbyFragmentCountryPickerBinding {
    override fun invoke(view: View): CbyFragmentCountryPickerBinding {
        // id holds the last looked-up ID, so the exception names the first missing view.
        var id = R.id.appBarLayout
        val appBarLayout = ViewBindings.findChildViewById<View>(view, id) as AppBarLayout?
        if (appBarLayout != null) {
            id = R.id.inputLayout
            // inputLayout must exist but is not kept in the binding.
            if (ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.searchView
                    val searchView = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText?
                    if (searchView != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, id) as MaterialToolbar?
                        if (toolbar != null) {
                            return CbyFragmentCountryPickerBinding(
                                view as CoordinatorLayout,
                                appBarLayout,
                                recyclerView,
                                searchView,
                                toolbar
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}"
        )
    }
}
