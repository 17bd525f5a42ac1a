/*
 * Shows one badge's details in a container layout, either straight from a badge given in the
 * launch Args or, when only an id is given, after loading the user's badges from the API. onCreate
 * picks the path, and showBadge places a BadgeDetailsFragment in the container. Custom transitions
 * run on open and in finish.
 */
package bike.cowboy.app.features.community.badges.details

import android.os.Bundle
import androidx.activity.viewModels
import account.UserRepository
import app.dialog3.DialogManager
import app.profile3.TripsResponseMapper
import app.badges2.BadgeArgsFromActivity
import app.badges2.BadgeDetailsActivityProvider
import app.badges2.BadgeSelectionCallback
import app.badges.BadgeListMapper
import app.badges.BadgeViewModel
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import com.google.android.libraries.navigation.internal.kd.A_2
import app.fragment.ParcelableArgs
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize
import app.state.StateHandler
import app.state.StateObserver
import app.trip.TripBadge
import extensions.putArgs
import livedata.LiveDataObservers as LiveDataObserver

class BadgeDetailsActivity : HelpActivity() {

    /**
     * Created without synchronization, so it must only be read from one thread; showBadge needs it
     * for the container id.
     */
    val binding: ActivityContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
    }
    /**
     * Built once on first access by the BadgeArgsFromActivity initializer.
     */
    private val args: Args by lazy(BadgeArgsFromActivity(this))
    private val viewModel: BadgeViewModel by viewModels()

    val dialogManager: DialogManager by lazy { BadgeDetailsActivityProvider(this, 0)() as DialogManager }

    val stateHandler by lazy(BadgeDetailsActivityProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelpers.overrideTransition(this, 2130771994, 2130771998, true)

        args.let { args ->
            when {
                // A given badge wins over badgeId, so no network call happens when both are set.
                args.badge != null -> {
                    showBadge(args.badge)
                }

                else -> {
                    // Throws NullPointerException if the Args carry neither a badge nor an id.
                    val badgeId = args.badgeId!!
                    // The response is mapped to a badge list, then to categories, then to items,
                    // and the view model turns it into LiveData, observed for this activity's
                    // lifecycle with the state handler and the wanted id.
                    UserRepository.api.getBadges().map(TripsResponseMapper.badgeList).map(TripsResponseMapper.badgeCategories).run {
                        val data = viewModel.singleToLiveData(map(BadgeListMapper.TO_ITEMS), null, null)
                        LiveDataObserver.observe(
                            data, this@BadgeDetailsActivity, BadgeSelectionCallback(
                                arrayOf<StateObserver>(stateHandler as StateObserver), this@BadgeDetailsActivity, badgeId)
                        )
                    }
                }
            }
        }
    }

    fun showBadge(badge: TripBadge) {
        FragmentHelpers.replaceFragment(
            supportFragmentManager, binding.fragmentContainer.id, BadgeDetailsFragment().apply {
                // allowSwipe becomes the fragment's isViewSwipeable.
                putArgs(BadgeDetailsFragment.Args(badge, this@BadgeDetailsActivity.args.allowSwipe))
            }, false, false, false, null, 48)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), once the activity is already finishing.
        ActivityHelpers.overrideTransition(this, 2130771998, 2130771995, false)
    }


    /**
     * Either badge or badgeId must be set; allowSwipe defaults to true.
     */
    @Parcelize data class Args(
        val badge: TripBadge?,
        val badgeId: Int?,
        val allowSwipe: Boolean = true,
    ) : ParcelableArgs

}
