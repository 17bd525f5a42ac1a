/*
 * Binds the badge details layout by finding its four required child views under the root and
 * wrapping them, with the root cast to ConstraintLayout, in one binding object. The lookups run in
 * a fixed order and stop at the first view that is not found.
 */
package app.badges2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.BadgeDetailsBinding
import app.ui.binding2.CellBinding
import bike.cowboy.app.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar

object BadgeDetailsBindingFunction : (View) -> BadgeDetailsBinding {

    override fun invoke(rootView: View): BadgeDetailsBinding {
        // id is set to each view before it is looked up, so the exception below names the first
        // view that is missing; for example, if badge_lottie is absent, the message names
        // badge_lottie.
        var id = R.id.badge_layout
        ViewBindings.findChildViewById<View>(rootView, R.id.badge_layout)?.let { badgeLayout ->
            val cellBinding = CellBinding.bind(badgeLayout)
            id = R.id.badge_lottie
            ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.badge_lottie)?.let { badgeLottie ->
                id = R.id.toolbar_layout
                ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar_layout)?.let { toolbarLayout ->
                    id = R.id.view_pager
                    ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.view_pager)?.let { viewPager ->
                        return BadgeDetailsBinding(
                            rootView as ConstraintLayout,
                            cellBinding,
                            badgeLottie,
                            toolbarLayout,
                            viewPager,
                        )
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        // This line is reached only when a lookup returns null. A root that is not a
        // ConstraintLayout fails earlier, with a cast exception.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
