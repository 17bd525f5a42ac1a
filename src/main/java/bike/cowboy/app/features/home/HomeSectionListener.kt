package bike.cowboy.app.features.home

import app.activities.ActivitiesFragment
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.BackStackRecord
import argsutil.args
import extensions.withArgs
import bike.cowboy.app.R
import bike.cowboy.app.features.map.HomeMode
import bike.cowboy.app.features.map.MapMode
import app.bike.details.BikeDetailsFragment
import bike.state.LockState.UNLOCKED as Unlocked
import datastore.isTrue
import help.HelpFragment
import io.sentry.android.core.internal.util.j_2
import io.sentry.util.c_2

class HomeSectionListener(val activity: HomeActivity) : (Int, Boolean) -> Unit {

    /**
     * resetScroll true means the current section was reselected, which only scrolls back to the
     * top. false means switching to another section.
     */
    override fun invoke(itemId: Int, resetScroll: Boolean) {
        if (itemId == R.id.userSection && resetScroll) {
            // The reset applies only if the fragment in the container is of the expected type.
            val homeFragment = activity.supportFragmentManager.findFragmentById(R.id.homeFragment) as? HomeFragment
            if (homeFragment != null) {
                homeFragment.binding.scrollView.L()
            }
        }
        if (itemId == R.id.activitiesSection && resetScroll) {
            val activitySection = activity.supportFragmentManager.findFragmentById(R.id.homeFragment) as? ActivitiesFragment
            if (activitySection != null) {
                activitySection.binding.recyclerView.o0(0)
            }
        }
        // Leaving the user section sets MapMode while unlocked and HomeMode otherwise. A null
        // state counts as not unlocked.
        if (itemId != R.id.userSection && !resetScroll) {
            (activity.mapViewModel.value)
                .requestMode(
                    if (isTrue((activity.viewModel2.value).liveData.value?.equals(Unlocked))) MapMode else HomeMode,
                    null,
                )
        }
        if (!resetScroll) {
            val newColor = when (itemId) {
                R.id.activitiesSection -> c_2.j(R.attr.backgroundPrimary, activity)
                // The user section draws under a transparent status bar.
                R.id.userSection -> android.graphics.Color.TRANSPARENT
                else -> c_2.j(R.attr.backgroundTertiary, activity)
            }
            activity.window.setStatusBarColor(newColor)

            j_2.v(activity, !c_2.v(activity))
            val ft = BackStackRecord(activity.supportFragmentManager)
            val args = activity.args() as HomeActivity.Args?
                ?: HomeActivity.Args(HomeActivity.Args.Section.HOME())
            val fragment = when (itemId) {
                R.id.activitiesSection -> ActivitiesFragment().apply { withArgs(HomeActivity.Args.Section.ActivitiesSection()) }
                // The cast throws if the args hold a section other than HOME.
                R.id.userSection -> HomeFragment().apply { withArgs(args.section as HomeActivity.Args.Section.HOME) }
                R.id.bikeSection -> BikeDetailsFragment().apply { withArgs(BikeDetailsFragment.Args()) }
                else -> HelpFragment().apply { withArgs(HelpFragment.Args()) }
            }
            ft.g(fragment, R.id.homeFragment)
            ft.k()
            val navHostFragment = activity.binding.fragmentContainer
            val marginLayoutParams = navHostFragment.layoutParams as ViewGroup.MarginLayoutParams
            // Reserves room for a visible bottom bar, except in the user section, where content
            // extends beneath it.
            marginLayoutParams.bottomMargin = if (activity.binding.bottomBar.container.visibility == View.VISIBLE && itemId != R.id.userSection) {
                activity.binding.bottomBar.container.height
            } else {
                0
            }
            navHostFragment.layoutParams = marginLayoutParams
        }
    }
}
