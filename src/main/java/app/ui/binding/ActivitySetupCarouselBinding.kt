package app.ui.binding

import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Binding of the setup carousel screen (activity_setup_carousel): the pager of the pages, a button
 * and the tabs that show the current page. SetupCarouselActivity builds it.
 */
class ActivitySetupCarouselBinding(
    root: ConstraintLayout,
    val pager: ViewPager2,
    val button: ImageButton,
    val tabLayout: TabLayout,
) : ViewBinding {
    private val rootView = root

    override fun getRoot(): ConstraintLayout = rootView
}
