/*
 * Builds the screen's view binding from an inflated root. Each required child is looked up by
 * resource id, cast to its expected type and, where it is kept, passed positionally to the binding
 * constructor. A lookup that comes back null aborts the whole bind with an exception naming the
 * missing view, so the first absent view stops everything after it. Some lookups are thrown away
 * and only check that the view exists.
 */
package app.maintenance

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding2.CellBinding
import app.ui.binding2.EmptyStateBinding
import app.ui.binding2.IconItemBinding
import app.ui.binding.MainScreenBinding as CbyFragmentMaintenanceRemindersBinding
import bike.cowboy.coreui.views.snickers.BeldenoContainer

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

import app.keyevent.ViewFinder as ViewLookup

object MaintenanceRemindersBinder : (View) -> CbyFragmentMaintenanceRemindersBinding {

    override fun invoke(view: View): CbyFragmentMaintenanceRemindersBinding {
        // Returns Nothing, which lets every elvis branch produce a non-null view type. The message
        // reports the resource entry name rather than the number.
        fun missing(id: Int): Nothing {
            val name = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
        }

        // Because the cast is nullable, a view of the wrong type throws ClassCastException instead
        // of reaching missing().
        val appBarLayout = ViewLookup.findChildViewById(2131361929, view) as AppBarLayout? ?: missing(2131361929)
        val bookServiceButton = ViewLookup.findChildViewById(2131362030, view) as MaterialButton? ?: missing(2131362030)
        // The result is discarded; only the view's presence is checked.
        ViewLookup.findChildViewById(2131362426, view) as CollapsingToolbarLayout? ?: missing(2131362426)
        val headerRootView = ViewLookup.findChildViewById(2131362461, view) as LinearLayout? ?: missing(2131362461)
        // Included layouts are wrapped by their own bind() call rather than cast.
        val dateCellLayout = IconItemBinding.bind(ViewLookup.findChildViewById(2131362514, view) ?: missing(2131362514))
        ViewLookup.findChildViewById(2131362543, view) as MaterialTextView? ?: missing(2131362543)
        // This layout is bound only to verify that it is present; the binding is dropped.
        EmptyStateBinding.bind(ViewLookup.findChildViewById(2131362660, view) ?: missing(2131362660))
        val itemCard = CellBinding.bind(ViewLookup.findChildViewById(2131362680, view) ?: missing(2131362680))
        val maintenanceList = ViewLookup.findChildViewById(2131362746, view) as RecyclerView? ?: missing(2131362746)
        val profileIcon = ViewLookup.findChildViewById(2131362899, view) as ImageView? ?: missing(2131362899)
        val progressText = ViewLookup.findChildViewById(2131363102, view) as MaterialTextView? ?: missing(2131363102)
        val progressView = ViewLookup.findChildViewById(2131363105, view) as LinearProgressIndicator?
            ?: missing(2131363105)
        val mileageCellLayout = IconItemBinding.bind(ViewLookup.findChildViewById(2131363182, view) ?: missing(2131363182))
        ViewLookup.findChildViewById(2131363327, view) as MaterialTextView? ?: missing(2131363327)
        val spinnerView = ViewLookup.findChildViewById(2131363486, view) as LottieAnimationView? ?: missing(2131363486)
        ViewLookup.findChildViewById(2131363603, view) as NestedScrollView? ?: missing(2131363603)
        val serviceLocatorButton = ViewLookup.findChildViewById(2131363661, view) as MaterialButton?
            ?: missing(2131363661)
        val snickersContainer = ViewLookup.findChildViewById(2131363720, view) as BeldenoContainer?
            ?: missing(2131363720)
        ViewLookup.findChildViewById(2131363902, view) as MaterialTextView? ?: missing(2131363902)
        val toolbar = ViewLookup.findChildViewById(2131363908, view) as MaterialToolbar? ?: missing(2131363908)
        val toolbarShopButton = ViewLookup.findChildViewById(2131364015, view) as MaterialButton? ?: missing(2131364015)

        // The arguments are positional and must follow the constructor's parameter order. Casting
        // the root throws ClassCastException if it is any other layout type.
        return CbyFragmentMaintenanceRemindersBinding(
            view as CoordinatorLayout,
            appBarLayout,
            bookServiceButton,
            headerRootView,
            dateCellLayout,
            itemCard,
            maintenanceList,
            profileIcon,
            progressText,
            progressView,
            mileageCellLayout,
            spinnerView,
            serviceLocatorButton,
            snickersContainer,
            toolbar,
            toolbarShopButton
        )
    }
}
