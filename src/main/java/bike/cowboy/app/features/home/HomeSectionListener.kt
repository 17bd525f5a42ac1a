/*
 * Handles a home navigation selection as an (item id, resetScroll) callback. With resetScroll
 * true, it only scrolls the visible place or activities fragment back to the top. With resetScroll
 * false, it switches sections. It picks a map mode, recolors the status bar, replaces the fragment
 * in fragment_holder and sets that holder's bottom margin around the navigation bar.
 */
package bike.cowboy.app.features.home

import app.activities.ActivitiesFragment
import android.view.View
import android.view.ViewGroup
import extensions.readArgs
import extensions.withArgs
import bike.cowboy.app.R
import bike.cowboy.app.features.map.HomeMode
import bike.cowboy.app.features.map.MapMode
import app.bike.details.BikeDetailsFragment
import bike.state.LockState.UNLOCKED as Unlocked
import datastore.isTrue
import app.help.HelpFragment
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers

class HomeSectionListener(val activity: HomeActivity) : (Int, Boolean) -> Unit {

    override fun invoke(itemId: Int, resetScroll: Boolean) {
        if (itemId == R.id.section_place && resetScroll) {
            // as? yields null when the holder shows another fragment, so a reselect scrolls only a
            // matching one.
            val homeFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_holder) as? HomeFragment
            if (homeFragment != null) {
                homeFragment.binding.bottomSheet.binding.scrollview.smoothScrollTo(0, 0)
            }
        }
        if (itemId == R.id.section_activities && resetScroll) {
            val activitySection = activity.supportFragmentManager.findFragmentById(R.id.fragment_holder) as? ActivitiesFragment
            if (activitySection != null) {
                activitySection.binding.activitiesList.smoothScrollToPosition(0)
            }
        }
        // Every section except place requests MapMode when the pairing state equals Unlocked, and
        // HomeMode otherwise. A missing value gives null, which is handed to isTrue.
        if (itemId != R.id.section_place && !resetScroll) {
            (activity.mapViewModel)
                .requestMode(
                    if (isTrue((activity.pairingViewModel).liveData.value?.equals(Unlocked))) MapMode else HomeMode,
                    null,
                )
        }
        if (!resetScroll) {
            val newColor = when (itemId) {
                R.id.section_activities -> ContextHelpers.themeColor(R.attr.backgroundPrimary, activity)
                // On the place section the status bar is transparent, so the content behind it
                // shows through.
                R.id.section_place -> android.graphics.Color.TRANSPARENT
                else -> ContextHelpers.themeColor(R.attr.backgroundTertiary, activity)
            }
            activity.window.setStatusBarColor(newColor)

            // The light status bar appearance is requested only outside night mode.
            ActivityHelpers.setLightStatusBars(activity, !ContextHelpers.isNightMode(activity))
            val ft = activity.supportFragmentManager.beginTransaction()
            val args = activity.readArgs() as HomeActivity.Args?
                ?: HomeActivity.Args(HomeActivity.Args.Section.PlaceSection())
            // Any id not listed here opens HelpFragment.
            val fragment = when (itemId) {
                R.id.section_activities -> ActivitiesFragment().apply { withArgs(HomeActivity.Args.Section.ACTIVITIES()) }
                // Falls back to a default PlaceSection if the args hold a section other than PlaceSection.
                R.id.section_place -> HomeFragment().apply { withArgs(args.section as? HomeActivity.Args.Section.PlaceSection ?: HomeActivity.Args.Section.PlaceSection()) }
                R.id.section_enabled -> BikeDetailsFragment().apply { withArgs(BikeDetailsFragment.Args()) }
                else -> HelpFragment().apply { withArgs(HelpFragment.Args()) }
            }
            ft.replace(R.id.fragment_holder, fragment)
            // commit is asynchronous, so the new fragment attaches on a later main-thread pass.
            ft.commit()
            val navHostFragment = activity.binding.fragmentHolder
            val marginLayoutParams = navHostFragment.layoutParams as ViewGroup.MarginLayoutParams
            // The margin equals the bar's current height only while the bar is visible and the
            // section is not place. For example, a 56 px bar gives 56 px on activities and 0 on
            // place.
            marginLayoutParams.bottomMargin = if (activity.binding.navigationBar.root.visibility == View.VISIBLE && itemId != R.id.section_place) {
                activity.binding.navigationBar.root.height
            } else {
                0
            }
            // Reassigning layoutParams makes the holder lay out again with the new margin.
            navHostFragment.layoutParams = marginLayoutParams
        }
    }
}
