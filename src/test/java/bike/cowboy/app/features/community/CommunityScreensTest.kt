package bike.cowboy.app.features.community

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core2.AppHolder
import app.di.RequestBodies
import app.flow2.LeaderboardRepository
import app.groups.GroupChatLinkFragment
import app.groups4.GroupSearchFragment
import app.input.InputFragment
import app.leaderboard.setup.ProfileGroupsFragment
import app.model.CommunityFeature
import app.profile3.GroupRepository
import app.profile3.createGroup
import app.profile3.myGroups
import app.profile3.ResultConsumer
import app.profile.edit.SocialPlatform
import backend.BackendTest
import bike.cowboy.app.databinding.CbyFragmentCommunityWelcomeBinding
import bike.cowboy.app.features.community.groups.creation.GroupCreationActivity
import bike.cowboy.app.features.community.groups.creation.GroupNameFragment
import bike.cowboy.app.features.community.groups.creation.GroupDescriptionFragment
import bike.cowboy.app.features.community.groups.creation.GroupCreatedFragment
import bike.cowboy.app.databinding.CbyFragmentGroupDescriptionBinding
import app.groups.picture.GroupPictureFragment
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.app.features.community.groups.details.members.GroupMembersActivity
import bike.cowboy.app.features.community.groups.details.members.GroupMembersFragment
import bike.cowboy.app.features.community.groups.search.SearchGroupActivity
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import bike.cowboy.app.features.community.groups.welcome.CommunityWelcomeActivity
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment
import bike.cowboy.app.features.community.profile.UserProfileActivity
import bike.cowboy.app.features.community.profile.UserProfileFragment
import bike.cowboy.app.features.community.profile.edit.ProfileEditionActivity
import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment
import bike.cowboy.app.R
import community.welcome.CommunityWelcomeFragment
import groups.Group2
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The community screens (groups, the leaderboard profile, the user profile), each launched with the
 * intent the app builds for it, for a signed-in rider.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class CommunityScreensTest : BackendTest() {

    /** Launches the intent's screen and waits until a fragment of [shown] is in its container. */
    private fun <F : Fragment> launch(intent: Intent, shown: Class<F>): Pair<FragmentActivity, F> {
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        return activity to awaitFragment(activity, shown)
    }

    private fun <F : Fragment> awaitFragment(activity: FragmentActivity, shown: Class<F>): F {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.fragments.firstOrNull { shown.isInstance(it) }
            if (fragment != null || System.currentTimeMillis() > deadline) {
                assertTrue("${shown.simpleName} not shown in ${activity.supportFragmentManager.fragments}", fragment != null)
                return shown.cast(fragment)
            }
            Thread.sleep(20)
        }
    }

    private fun assertShows(activity: Activity, text: String) =
        assertTrue("\"$text\" not in ${texts(activity.window.decorView)}", await { texts(activity.window.decorView).any { it.contains(text) } })

    /** Whether the rider sees [text] in a view of [root], once scrolled to. */
    private fun seen(root: View, text: String): Boolean = when (root) {
        is TextView -> root.text.toString() == text && scrolledTo(root)
        is ViewGroup -> (0 until root.childCount).any { seen(root.getChildAt(it), text) }
        else -> false
    }

    /** The screen's step takes the whole width of the screen. */
    private fun assertFillsTheWidth(activity: Activity, step: Fragment) = assertEquals(activity.window.decorView.width, step.requireView().width)

    /** Taps the row whose label is [label], once the row takes taps. */
    private fun clickRow(root: View, label: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == label -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        fun row(): View? {
            var row = find(root)
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            return row
        }
        assertTrue("no row labelled $label", await { row() != null } && row()!!.performClick())
    }

    private fun intent(type: Class<out Activity>) = Intent(AppHolder.context, type)

    /** A new rider who has switched the community features on (the welcome screen's join button: LeaderboardViewModel.setEnabled(true)). */
    private fun communityRider() = newRider().also { runBlocking { LeaderboardRepository.refreshState(true) }; refreshedRider() }

    /** CommunityWelcomeActivity (CommunityWelcomeFragment), as CommunityRoute "onboarding" opens it. */
    @Test
    fun theWelcomeScreenSwitchesTheCommunityOnAndOpensTheProfileSetup() {
        newRider()
        val (screen, fragment) = launch(intent(CommunityWelcomeActivity::class.java), CommunityWelcomeFragment::class.java)

        CbyFragmentCommunityWelcomeBinding.bind(fragment.requireView()).primaryButton.performClick()
        val application = shadowOf(screen.application)
        var next: Intent? = null
        assertTrue(await { (application.nextStartedActivity ?: next)?.also { next = it }?.component?.className == LeaderboardProfileActivity::class.java.name })
        assertEquals(true, refreshedRider().social.isSocialEnabled)
    }

    /** LeaderboardProfileActivity (ProfileSetupFragment, then ProfileGroupsFragment), as CommunityWelcomeFragment opens it. */
    @Test
    fun theProfileSetupShowsTheRidersNameAndThenTheGroups() {
        communityRider()
        createGroup("Morning riders")
        newRider()
        val args = LeaderboardProfileActivity.Args(CommunityFeature.COMMUNITY_FEATURES_ONBOARDING)
        val (screen, fragment) = launch(intent(LeaderboardProfileActivity::class.java).putExtra("args", args), ProfileSetupFragment::class.java)
        assertShows(screen, "ada")
        assertFillsTheWidth(screen, fragment)

        // Without a picture: the profile is kept as it is and the groups step follows.
        fragment.binding.btnSeeMoreMenu.performClick()
        val groups = awaitFragment(screen, ProfileGroupsFragment::class.java).binding
        assertTrue(await { groups.recyclerView.childCount > 0 && readable(groups.recyclerView.getChildAt(0), groups.btnSubmit.button) })
        assertEquals(true, refreshedRider().social.isSocialEnabled)
    }

    /** SearchGroupActivity (GroupSearchFragment), as CommunityRoute "groups/search" opens it. */
    @Test
    fun aCommunityRiderFindsAPublicGroupByName() {
        communityRider()
        val name = "Search ${System.nanoTime()}"
        createGroup(name)
        val (_, fragment) = launch(intent(SearchGroupActivity::class.java), GroupSearchFragment::class.java)

        // The rider types the name and presses the keyboard's search key.
        fragment.binding.searchText.setText(name)
        fragment.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(await { texts(fragment.binding.searchResultsRclv).contains(name) })
    }

    /** UserProfileActivity (UserProfileFragment), as CommunityRoute "me" opens it. */
    @Test
    fun theRidersOwnProfileShowsTheirNickname() {
        communityRider()
        val (screen, _) = launch(intent(UserProfileActivity::class.java).putExtra("args", UserProfileActivity.Args("me")), UserProfileFragment::class.java)
        assertShows(screen, "ada")
    }

    /** GroupDetailsActivity (GroupDetailsFragment), as an invitation link (CommunityRoute "groups/join/<code>") opens it. */
    @Test
    fun anInvitationLinkShowsTheGroup() {
        communityRider()
        val group = createGroup("Invited riders")
        val link = GroupRepository.api().getGroupInvitations(group.id).blockingGet().groupShareUrl

        communityRider()
        val args = GroupDetailsActivity.Args(group = null, groupId = null, invitationCode = link.substringAfterLast('/'))
        val (screen, _) = launch(intent(GroupDetailsActivity::class.java).putExtra("args", args), GroupDetailsFragment::class.java)
        assertShows(screen, "Invited riders")
    }

    /** GroupDetailsActivity (GroupDetailsFragment) for a group the rider is in, as the groups card opens it. */
    @Test
    fun aRidersOwnGroupShowsItsName() {
        communityRider()
        val group = createGroup("Own riders")
        val (screen, _) = launch(intent(GroupDetailsActivity::class.java).putExtra("args", GroupDetailsActivity.Args(group, null, null)), GroupDetailsFragment::class.java)
        assertTrue(await { seen(screen.window.decorView, "Own riders") })
    }

    /** GroupMembersActivity (GroupMembersFragment), as the group screen's members row opens it. */
    @Test
    fun theMembersListShowsEveryMember() {
        val owner = communityRider()
        val group = createGroup("Two riders")
        val code = GroupRepository.api().getGroupInvitations(group.id).blockingGet().groupShareUrl.substringAfterLast('/')
        val member = communityRider()
        GroupRepository.api().joinGroupByInvite(code).blockingGet()

        val (screen, fragment) = launch(intent(GroupMembersActivity::class.java).putExtra("args", GroupMembersActivity.Args(group.id)), GroupMembersFragment::class.java)
        // Both riders are "ada": one section header and two member rows.
        assertFillsTheWidth(screen, fragment)
        assertTrue(await { fragment.contentAdapter.adapterItemCount == 3 })

        // A member's row, tapped, opens that member's profile.
        val row = { fragment.binding.competitorRecycler.findViewHolderForAdapterPosition(1)?.itemView }
        assertTrue(await { row()?.let(::onScreen) == true })
        row()!!.performClick()
        val profile = shadowOf(screen.application).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile?.component?.className)
        assertTrue(profile.getParcelableExtra<UserProfileActivity.Args>("args")!!.userUuid in listOf(owner.uuid, member.uuid))
    }

    /**
     * GroupCreationActivity (GroupNameFragment, GroupDescriptionFragment, GroupPictureFragment,
     * GroupCreatedFragment), as the group suggestion card opens it with a name.
     */
    @Test
    fun aRiderCreatesTheSuggestedGroupWithoutAPicture() {
        communityRider()
        val name = "Sunday${System.nanoTime() % 100000}"
        val args = GroupCreationActivity.Args(name, false)
        val (screen, nameStep) = launch(intent(GroupCreationActivity::class.java).putExtra("args", args), GroupNameFragment::class.java)
        assertEquals(name, nameStep.binding.groupNameInput.text.toString())

        // The name is free once the backend has been asked.
        assertTrue(await { nameStep.binding.doneAction.isEnabled })
        nameStep.binding.doneAction.performClick()
        val descriptionStep = awaitFragment(screen, GroupDescriptionFragment::class.java)
        val description = CbyFragmentGroupDescriptionBinding.bind(descriptionStep.requireView())
        description.groupDescriptionInput.inputEditText.setText("Rides at dawn")
        description.doneAction.performClick()
        awaitFragment(screen, GroupPictureFragment::class.java).binding.uploadButton.performClick()

        val createdStep = awaitFragment(screen, GroupCreatedFragment::class.java)
        assertFillsTheWidth(screen, createdStep)
        val created = myGroups().single { it.name == name }
        assertEquals("Rides at dawn", created.description)
    }

    /** GroupUpdateActivity (SocialUpdateFragment for a group), as the group screen's edit action opens it. */
    @Test
    fun theGroupEditionShowsTheGroup() {
        communityRider()
        val group = createGroup("Evening riders", "Rides at dusk")
        val (screen, _) = launch(intent(GroupUpdateActivity::class.java).putExtra("args", GroupUpdateActivity.Args(group)), SocialUpdateFragment::class.java)
        assertTrue(await { seen(screen.window.decorView, "Rides at dusk") })
    }

    /**
     * GroupChatLinkFragment, as the group edition's discussion row (GroupSavedAction 1) opens it: a
     * link typed and saved is checked and stored on the group, and the edition closes.
     */
    @Test
    fun theGroupEditionsDiscussionRowSavesTheChatLink() {
        communityRider()
        val group = createGroup("Weekend riders")
        val (screen, _) = launch(intent(GroupUpdateActivity::class.java).putExtra("args", GroupUpdateActivity.Args(group)), SocialUpdateFragment::class.java)

        clickRow(screen.window.decorView, screen.getString(R.string.group_update_action_desc))
        val link = awaitFragment(screen, GroupChatLinkFragment::class.java)
        link.binding.inputField.inputEditText.setText("https://chat.example.org/weekend")
        link.binding.primaryButton.button.performClick()

        assertTrue(await { screen.isFinishing })
        assertEquals("https://chat.example.org/weekend", myGroups().single { it.id == group.id }.chatUrl)
    }

    /**
     * ProfileEditionActivity (SocialUpdateFragment for the profile, then SocialLinkFragment), as the
     * profile's edit action opens it: the Instagram name saved from its row shows in that row, and
     * the Facebook row opens the Facebook link's editor.
     */
    @Test
    fun theProfileEditionShowsTheRidersNameAndOpensTheFacebookLink() {
        communityRider()
        val (screen, _) = launch(intent(ProfileEditionActivity::class.java), SocialUpdateFragment::class.java)
        assertShows(screen, "ada")

        clickRow(screen.window.decorView, screen.getString(R.string.dashboard_label_your_gallery))
        val instagram = awaitFragment(screen, SocialLinkFragment::class.java)
        instagram.binding.textInputLayout.inputEditText.setText("ada.rides")
        instagram.binding.button.button.performClick()
        val back = { screen.supportFragmentManager.fragments.none { it is SocialLinkFragment } }
        assertTrue(await { back() && seen(screen.window.decorView, "ada.rides") })

        clickRow(screen.window.decorView, screen.getString(R.string.social_link_facebook))
        assertEquals(SocialPlatform.FACEBOOK, awaitFragment(screen, SocialLinkFragment::class.java).args.socialType)
    }

    /**
     * InputFragment (area 12), as the profile edition's display-name row opens it: the form's first
     * action, the field holding the rider's name; a new name confirmed goes back to the form.
     */
    @Test
    fun theProfileEditionsNameRowOpensTheInputWithTheName() {
        communityRider()
        val (screen, _) = launch(intent(ProfileEditionActivity::class.java), SocialUpdateFragment::class.java)
        assertShows(screen, "ada")

        clickRow(screen.window.decorView, screen.getString(R.string.validation_display_name))
        val input = awaitFragment(screen, InputFragment::class.java)
        assertEquals(screen.getString(R.string.profile_display_name_title), input.binding.titleTextView.text.toString())
        assertTrue(input.binding.textInputLayout.inputEditText.text.toString().contains("ada"))

        // A new name, confirmed: the form comes back with it.
        input.binding.textInputLayout.inputEditText.setText("Ada Rides")
        input.binding.button.button.performClick()
        awaitFragment(screen, SocialUpdateFragment::class.java)
        assertShows(screen, "Ada Rides")
    }
}
