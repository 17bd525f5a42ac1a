/*
 * Shows a badge detail screen: once the view exists it registers a tracking name, sets up a
 * toolbar with a cross button and an empty title, then loads the user's badges and hands the
 * resulting items to a list callback together with the state handler. Its Args carry the badge and
 * a swipe flag, and BadgePagerAdapter turns a list of BadgeItems into one page each.
 */
package bike.cowboy.app.features.community.badges.details

import app.model.TrackRegistry
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import account.UserRepository
import app.dialog3.DialogManager
import app.profile3.TripsResponseMapper
import app.badges2.BadgeArgsFromFragment
import app.badges2.BadgeDetailsFragmentProvider
import app.badges2.BadgesListCallback
import app.badges.BadgeItem
import app.badges.BadgeListMapper
import app.badges.BadgeViewModel
import bike.cowboy.app.databinding.CbyFragmentBadgeDetailsBinding
import app.fragment.ParcelableArgs
import kotlinx.parcelize.Parcelize
import app.state.StateHandler
import app.state.StateObserver
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.trip.TripBadge
import extensions.putArgs
import livedata.LiveDataObservers as LiveDataObserver
import viewbinding.viewBinding

/**
 * The constructor argument is the content layout that Fragment inflates for this screen's view.
 */
class BadgeDetailsFragment : Fragment(2131558656) {

    val binding by viewBinding(CbyFragmentBadgeDetailsBinding::bind)
    val args: Args by lazy(BadgeArgsFromFragment(this))
    private val viewModel: BadgeViewModel by viewModels()
    val stateHandler by lazy(BadgeDetailsFragmentProvider(this, 1))
    val dialogManager: DialogManager by lazy { BadgeDetailsFragmentProvider(this, 0)() as DialogManager }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackRegistry.setTrack(this, """screenview.trips.achievements.badge""")

        ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, "", requireActivity())
        // Runs the same getBadges-to-items mapping as BadgeDetailsActivity, even though Args
        // already hold a badge.
        UserRepository.api.getBadges().map(TripsResponseMapper.badgeList).map(TripsResponseMapper.badgeCategories).run {
            val data = viewModel.singleToLiveData(map(BadgeListMapper.TO_ITEMS), null, null)
            val handlers = arrayOf<StateObserver>(stateHandler as StateObserver)
            // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed, even if
            // the fragment itself lives on.
            LiveDataObserver.observe(data, viewLifecycleOwner, BadgesListCallback(handlers, this@BadgeDetailsFragment))
        }

    }

    /**
     * isViewSwipeable defaults to true; BadgeDetailsActivity fills it from its own allowSwipe.
     */
    @Parcelize
    data class Args(
        val badge: TripBadge, val isViewSwipeable: Boolean = true,
    ) : ParcelableArgs
    
    /**
     * One page per badge. Positions 0 until badges.size index badges directly, and each page gets
     * a new BadgeDetailsItemFragment for that badge.
     */
    class BadgePagerAdapter(fragmentActivity: FragmentActivity, val badges: List<BadgeItem>) : FragmentStateAdapter(fragmentActivity) {

        /**
         * An empty list gives no pages.
         */
        override fun getItemCount(): Int = badges.size

        /**
         * Only the badge of each item goes into the page's Args, so other BadgeItem fields don't
         * reach the page.
         */
        override fun createFragment(position: Int): Fragment = BadgeDetailsItemFragment().apply { putArgs(BadgeDetailsItemFragment.Args(badges[position].badge)) }

    }

}
