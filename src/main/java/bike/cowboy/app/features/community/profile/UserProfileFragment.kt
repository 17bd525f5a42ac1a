/*
 * Shows a user profile as a RecyclerView list driven by FastAdapter. onViewCreated sets up the
 * list, its divider decoration, the toolbar and the insets, then calls loadProfile. loadProfile
 * uses the parsed Args to choose the profile source and observes the result through
 * ProfileStateObserver. A second LiveData, built from the UserRepository logout signal, is
 * observed through ProfileRefreshObserver. All observers use viewLifecycleOwner, so they may be
 * registered only while a view exists.
 */
package bike.cowboy.app.features.community.profile

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import account.UserRepository
import app.model.TrackRegistry as PersonalProfile
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.badges.BadgeViewModel
import bike.cowboy.app.R
import app.profile.LeaderboardUserProfileBinderFactory
import bike.cowboy.coreui.toLiveData
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.kit.ItemDecorations
import app.fragment.ParcelableArgs
import kotlinx.parcelize.Parcelize
import livedata.LiveDataObservers as LiveDataObserver
import userprofile.ProfileDecorationsDelegate
import app.ui.widgets.attach
import app.callbacks.ActivityResultHandler
import account.UserRepository as SessionEvents
import app.state.StateHandler
import app.state.StateObserver
import app.state.StateHandler as ViewStateHandler
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets as applyInsets
import app.profile.ProfileActionHandler
import app.profile.ProfileComponentProvider
import userprofile.ProfileFooterItem
import app.profile.ProfileRefreshObserver
import app.profile.ProfileSectionController
import app.profile.ProfileStateObserver
import userprofile.ProfileViewModel
import app.profile.UserProfileArgsProvider
import viewbinding.viewBinding
import delegates.lazyView

class UserProfileFragment : Fragment(R.layout.leaderboard_user_profile) {

    val binding by viewBinding(LeaderboardUserProfileBinderFactory)

    /**
     * Holds the list items, and wrappedAdapter binds them to the RecyclerView.
     */
    val adapter = ItemAdapter<GenericItem>()
    val wrappedAdapter = FastAdapter.with(this.adapter)

    private val userViewModel by viewModels<ProfileViewModel>()

    private val followViewModel by viewModels<ProfileViewModel>()

    val relationshipViewModel by viewModels<BadgeViewModel>()

    /**
     * Each component is built lazily by ProfileComponentProvider from this fragment and a selector
     * number, so nothing is created until first access.
     */
    val shareButton = lazyView(ProfileComponentProvider(this, 7))
    val menuButton = lazyView(ProfileComponentProvider(this, 8))

    val userInfoProvider = lazy(ProfileComponentProvider(this, 2))
    val linksSectionProvider = lazy(ProfileComponentProvider(this, 3))

    private val emptyStateView = lazyView(ProfileComponentProvider(this, 6))
    val loadingView = lazyView(ProfileComponentProvider(this, 4))
    val snackbarQueueDelegate = lazyView(ProfileComponentProvider(this, 5))

    val navigationObserver = lazyView(ProfileComponentProvider(this, 1))

    /**
     * Registered in a property initializer, during construction, as the Activity Result API
     * requires; results go to ActivityResultHandler.
     */
    val activityLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 9))

    /**
     * Parsed on first access by UserProfileArgsProvider.
     */
    internal val args: Args by lazy(UserProfileArgsProvider(this))

    /**
     * Runs before onDestroyView, so the binding is still valid here. Stops the loading animation
     * while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.animationView.pauseAnimation()
    }

    /**
     * Restarts the animation paused in onPause.
     */
    override fun onResume() {
        super.onResume()
        binding.animationView.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built for its side effects only; the result is not kept
        PersonalProfileProvider(this)
        PersonalProfile.setTrack(this, "screenview.profile")

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = wrappedAdapter
            this.attach()

            // Divider is 20 dp converted to pixels in the theme accent colour; whether it is
            // hidden comes from ProfileActionHandler, with the result cast to Boolean.
            addItemDecoration(ItemDecorations.create(
                requireActivity(), io.sentry.vendor.Conversions.dpToPx(20),
                color = io.sentry.util.ContextHelpers.themeColor(R.attr.colorAccent, requireContext()),
                isHidden = ProfileActionHandler(this@UserProfileFragment, 3).let { handler -> { handler(it) as Boolean } }))

            // Seeds the list with the decorations delegate and footer; set diffs against any items
            // already present.
            FastAdapterDiffUtil.set(this@UserProfileFragment.adapter, listOf(
                ProfileDecorationsDelegate(),
                ProfileFooterItem()
            ))
        }

        // Placed here because observing needs viewLifecycleOwner, which exists only from this
        // callback on.
        loadProfile()

        (navigationObserver.value as ProfileSectionController).setupToolbar(
            this,
            ProfileActionHandler(this, 2).let { handler -> { item -> handler(item.itemId) as Boolean } }
        )

        // Navigation bar insets are applied as padding on the list.
        binding.recyclerView.applyInsets(
            BarType.NAVIGATION_BAR, InsetMode.PADDING
        )

        // ProfileRefreshObserver gets an empty handler array, only this fragment.
        val refreshLiveData = followViewModel.toLiveData(SessionEvents.logoutSignal.toObservable())
        LiveDataObserver.observe(refreshLiveData, viewLifecycleOwner, ProfileRefreshObserver(emptyArray<StateObserver>(), this))
    }

    fun loadProfile() {
        val profileLiveData = when {
            // The literal uid "me" selects loadMyProfile, and any other uid is passed to
            // loadProfile unchanged.
            args.userUid == "me" -> userViewModel.loadMyProfile()
            else -> userViewModel.loadProfile(args.userUid)
        }

        // Only the empty-state view handles state here, and it is built on this access if it does
        // not exist yet.
        val stateHandlers = arrayOf<StateObserver>(emptyStateView.value as ViewStateHandler)
        LiveDataObserver.observe(
            profileLiveData,
            viewLifecycleOwner,
            ProfileStateObserver(stateHandlers, this)
        )
    }

    /**
     * Parcelable so it can be kept in a Bundle; isPersonalProfile is read by
     * PersonalProfileProvider.
     */
    @Parcelize
    data class Args(
        val userUid: String,
        val isPersonalProfile: Boolean
    ) : ParcelableArgs

    companion object
}
