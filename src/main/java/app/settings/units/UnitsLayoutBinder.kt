/*
 * Checks that a preferred-units layout root holds every required child view before returning its
 * generated binding. Children are looked up by id one at a time in a fixed order, and the row and
 * section children are also passed through their own bind calls. The first id that is not found
 * ends the checks and is reported by resource name in a NullPointerException. Because the class
 * keeps no fields, the companion's single instance serves every call.
 */
package app.settings.units

import android.view.View
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import bike.cowboy.app.databinding.CbyFragmentPreferredUnitsBinding
import com.airbnb.lottie.LottieAnimationView
import app.keyevent.ViewFinder

class UnitsLayoutBinder : (View) -> CbyFragmentPreferredUnitsBinding {

    /**
     * Returns the root binding only when all eleven lookups succeed. The results of the nested
     * DetailItemBinding and SingleTextBinding bind calls are held in locals and are not part of
     * the return value.
     */
    override fun invoke(view: View): CbyFragmentPreferredUnitsBinding {
        // Id of the view looked up last, reported if it is missing
        var missingId = 2131362271
        // missingId is reassigned before every lookup, so it always holds the id of the lookup now
        // running. For example, if the celsius cell is found but the scroll view is not, missingId
        // is 2131362461 when the throw is reached.
        val celsiusView = ViewFinder.findChildViewById<View>(2131362271, view)
        if (celsiusView != null) {
            val celsiusCellLayout = DetailItemBinding.bind(celsiusView)
            missingId = 2131362461
            // The cast is to a nullable ScrollView. If a view with this id exists but is not a
            // ScrollView, a ClassCastException is thrown instead of the view being treated as
            // missing.
            if (ViewFinder.findChildViewById(2131362461, view) as ScrollView? != null) {
                missingId = 2131362599
                val distanceView = ViewFinder.findChildViewById<View>(2131362599, view)
                if (distanceView != null) {
                    val distanceSection = SingleTextBinding.bind(distanceView)
                    missingId = 2131362744
                    val fahrenheitView = ViewFinder.findChildViewById<View>(2131362744, view)
                    if (fahrenheitView != null) {
                        val fahrenheitCellLayout = DetailItemBinding.bind(fahrenheitView)
                        missingId = 2131363000
                        val kilogramsView = ViewFinder.findChildViewById<View>(2131363000, view)
                        if (kilogramsView != null) {
                            val kilogramsCellLayout = DetailItemBinding.bind(kilogramsView)
                            missingId = 2131363001
                            val kilometersView = ViewFinder.findChildViewById<View>(2131363001, view)
                            if (kilometersView != null) {
                                val kilometersCellLayout = DetailItemBinding.bind(kilometersView)
                                missingId = 2131363183
                                val milesView = ViewFinder.findChildViewById<View>(2131363183, view)
                                if (milesView != null) {
                                    val milesCellLayout = DetailItemBinding.bind(milesView)
                                    missingId = 2131363457
                                    val poundsView = ViewFinder.findChildViewById<View>(2131363457, view)
                                    if (poundsView != null) {
                                        val poundsCellLayout = DetailItemBinding.bind(poundsView)
                                        missingId = 2131363486
                                        // As with the ScrollView check, a view with this id that
                                        // is not a LottieAnimationView throws ClassCastException
                                        // rather than being reported as missing.
                                        if (ViewFinder.findChildViewById(2131363486, view) as LottieAnimationView? != null) {
                                            missingId = 2131363843
                                            val temperatureView = ViewFinder.findChildViewById<View>(2131363843, view)
                                            if (temperatureView != null) {
                                                val temperatureSection = SingleTextBinding.bind(temperatureView)
                                                missingId = 2131364069
                                                val weightView = ViewFinder.findChildViewById<View>(2131364069, view)
                                                if (weightView != null) {
                                                    val weightSection = SingleTextBinding.bind(weightView)
                                                    // Even when every child is found, a root that is not
                                                    // a CoordinatorLayout fails this cast with
                                                    // ClassCastException.
                                                    return CbyFragmentPreferredUnitsBinding.bind(view as CoordinatorLayout)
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
        // This point is reached only after a lookup returned null. getResourceName turns the id
        // held in missingId into a readable name for the message, and it throws
        // Resources.NotFoundException if that id is not defined.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        val binder = UnitsLayoutBinder()
    }
}
