package bike.cowboy.app.features.community

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.google.android.material.appbar.CollapsingToolbarLayout
import android.net.Uri
import android.net.ConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.profile3.GroupRepository.api as groupsApi
import app.profile3.TripsResponseMapper
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.robolectric.annotation.GraphicsMode
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core2.AppHolder
import account.UserRepository
import bike.cowboy.api.requests.UserRequest
import java.util.Optional
import app.di.RequestBodies
import app.flow2.LeaderboardRepository
import app.groups.GroupChatLinkFragment
import app.groups4.GroupSearchFragment
import app.input.InputFragment
import app.leaderboard.setup.GroupItem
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

    /** The picker's answer (a picture on the phone), then the crop screen's (UCropActivity), handed back to [screen]. */
    private fun pickAndCrop(screen: Activity) {
        val picked = File(screen.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
    }

    /**
     * The header of a group or a profile: its name and button readable, and the expanded collapsing bar draws no second
     * name over them (drawn with the fonts: native graphics).
     */
    private fun assertTheHeaderIsReadable(screen: Activity) {
        assertTrue(await { readable(screen.requireViewById(R.id.profile_binding_7), screen.requireViewById(R.id.profile_binding_4)) })
        val bar = screen.requireViewById<CollapsingToolbarLayout>(R.id.maintenance_reminders_binder)
        val drawn = { Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) } }
        val withItsTitle = drawn()
        bar.title = null
        assertTrue(withItsTitle.sameAs(drawn()))
    }

    /** A new rider who has switched the community features on (the welcome screen's join button: LeaderboardViewModel.setEnabled(true)). */
    private fun communityRider() = newRider().also { runBlocking { LeaderboardRepository.refreshState(true) }; refreshedRider() }

    /** CommunityWelcomeActivity (CommunityWelcomeFragment), as CommunityRoute "onboarding" opens it. */
    @Test
    fun theWelcomeScreenSwitchesTheCommunityOnAndOpensTheProfileSetup() {
        newRider()
        val (screen, fragment) = launch(intent(CommunityWelcomeActivity::class.java), CommunityWelcomeFragment::class.java)

        val welcome = CbyFragmentCommunityWelcomeBinding.bind(fragment.requireView())
        // "Not now" is drawn in a colour of its own on the screen's background.
        assertTrue(readable(welcome.primaryButton, welcome.secondaryButton))
        assertTrue(welcome.secondaryButton.currentTextColor != screen.getColor(R.color.theme_background))
        // and at night it stands out from it (4.5:1)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val (night, nightFragment) = launch(intent(CommunityWelcomeActivity::class.java), CommunityWelcomeFragment::class.java)
        val notNow = CbyFragmentCommunityWelcomeBinding.bind(nightFragment.requireView()).secondaryButton.currentTextColor
        assertTrue(ColorUtils.calculateContrast(notNow, night.getColor(R.color.theme_background)) >= 4.5)
        welcome.primaryButton.performClick()
        val application = shadowOf(screen.application)
        var next: Intent? = null
        assertTrue(await { (application.nextStartedActivity ?: next)?.also { next = it }?.component?.className == LeaderboardProfileActivity::class.java.name })
        assertEquals(true, refreshedRider().social.isSocialEnabled)
    }

    /** LeaderboardProfileActivity (ProfileSetupFragment, then ProfileGroupsFragment), as CommunityWelcomeFragment opens it: the two groups picked are joined. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theProfileSetupShowsTheRidersNameAndThenTheGroups() {
        communityRider()
        val picked = listOf(createGroup("Morning riders"), createGroup("Evening riders")).map { it.id }
        createGroup("Noon riders")
        newRider()
        val args = LeaderboardProfileActivity.Args(CommunityFeature.COMMUNITY_FEATURES_ONBOARDING)
        val (screen, fragment) = launch(intent(LeaderboardProfileActivity::class.java).putExtra("args", args), ProfileSetupFragment::class.java)
        assertShows(screen, "ada")
        assertFillsTheWidth(screen, fragment)

        assertTrue(readable(fragment.binding.btnSeeMoreMenu))
        assertTrue(fragment.requireView().requireViewById<TextView>(R.id.tv_label_2).text.isNotBlank())
        // Without a picture: the profile is kept as it is and the groups step follows.
        fragment.binding.btnSeeMoreMenu.performClick()
        val step = awaitFragment(screen, ProfileGroupsFragment::class.java)
        val groups = step.binding
        assertTrue(await { groups.recyclerView.childCount > 0 && readable(groups.recyclerView.getChildAt(0), groups.btnSubmit.button) })
        // The step's texts have their words.
        assertTrue(readable(*listOf(R.id.tv_title, R.id.tv_label, R.id.tv_label_2).map { step.requireView().requireViewById<View>(it) }.toTypedArray()))
        // A tile of a group without pictures draws a plain circle (native graphics).
        val avatars = groups.recyclerView.getChildAt(0).requireViewById<View>(R.id.image_avatars_group)
        assertTrue(await { Bitmap.createBitmap(avatars.width, avatars.height, Bitmap.Config.ARGB_8888).also { avatars.draw(Canvas(it)) }.getPixel(avatars.width / 2, avatars.height / 2) != 0 })
        assertEquals(true, refreshedRider().social.isSocialEnabled)

        // Both groups' tiles, each scrolled to and tapped.
        for (id in picked) {
            val position = step.disposables.adapterItems.indexOfFirst { (it as GroupItem).groupRenderer.groupId == id }
            groups.recyclerView.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val tile = { groups.recyclerView.findViewHolderForAdapterPosition(position)?.itemView }
            assertTrue(await { tile()?.let(::onScreen) == true } && tile()!!.performClick())
            // The picked tile shows its marker; an unpicked one shows none.
            assertTrue(await { tile()?.findViewById<View>(R.id.view_selected)?.isShown == true })
        }
        val unpicked = step.disposables.adapterItems.indexOfFirst { (it as GroupItem).groupRenderer.groupId !in picked }
        groups.recyclerView.scrollToPosition(unpicked)
        assertTrue(await { groups.recyclerView.findViewHolderForAdapterPosition(unpicked)?.itemView?.findViewById<View>(R.id.view_selected)?.isShown == false })
        groups.btnSubmit.button.performClick()
        assertTrue(await { myGroups().map { it.id }.containsAll(picked) })
    }

    /** The profile setup, turned to the groups step, stays on that step (and its colour) when the phone turns and the screen is made again. */
    @Test
    fun theProfileSetupKeepsTheGroupsStepWhenTheScreenIsRecreated() {
        newRider()
        val args = LeaderboardProfileActivity.Args(CommunityFeature.COMMUNITY_FEATURES_ONBOARDING)
        val controller = Robolectric.buildActivity(LeaderboardProfileActivity::class.java, intent(LeaderboardProfileActivity::class.java).putExtra("args", args)).setup()
        awaitFragment(controller.get(), ProfileSetupFragment::class.java).binding.btnSeeMoreMenu.performClick()
        awaitFragment(controller.get(), ProfileGroupsFragment::class.java)
        val groupsColour = (controller.get().binding.toolbar.background as ColorDrawable).color
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        assertTrue(screen.supportFragmentManager.findFragmentById(screen.binding.fragmentContainer.id) is ProfileGroupsFragment)
        assertEquals(groupsColour, (screen.binding.toolbar.background as ColorDrawable).color)
    }

    /** The profile setup's picture: its button opens the picker; the picture, cropped and uploaded, becomes the rider's avatar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPicturePickedInTheProfileSetupBecomesTheRidersAvatar() {
        newRider()
        val args = LeaderboardProfileActivity.Args(CommunityFeature.COMMUNITY_FEATURES_ONBOARDING)
        val (screen, fragment) = launch(intent(LeaderboardProfileActivity::class.java).putExtra("args", args), ProfileSetupFragment::class.java)
        assertShows(screen, "ada")
        fragment.binding.btnSubmit.performClick()
        pickAndCrop(screen)
        assertTrue(await { refreshedRider().info.avatars != null })
        // The screen, then the rider's row among a group's members, show the picture in place of the initial.
        assertTrue(await { pictured(fragment.profileAvatarLayoutCoordinator.binding.imageIcon) })
        // The subtitle above the buttons shows its words whole, or takes no room
        val subtitle = fragment.requireView().requireViewById<TextView>(R.id.tv_label_2)
        assertTrue(subtitle.height == 0 || subtitle.layout.height <= subtitle.height - subtitle.totalPaddingTop - subtitle.totalPaddingBottom)
        val group = createGroup("Pictured members")
        val (_, list) = launch(intent(GroupMembersActivity::class.java).putExtra("args", GroupMembersActivity.Args(group.id)), GroupMembersFragment::class.java)
        assertTrue(await { list.binding.competitorRecycler.findViewHolderForAdapterPosition(1)?.itemView?.let(::pictured) == true })
    }

    /** Whether [view], or a view in it, shows a picture (a bitmap, where a rider without one gets an initial). */
    private fun pictured(view: View): Boolean = when (view) {
        is ImageView -> view.drawable is BitmapDrawable && onScreen(view)
        is ViewGroup -> (0 until view.childCount).any { pictured(view.getChildAt(it)) }
        else -> false
    }

    /** A picture, uploaded as the group edition uploads it, as the group's image or cover. */
    private fun uploadPicture(groupId: Int, slot: String) {
        val picture = File(AppHolder.context.cacheDir, "$slot.png")
        picture.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1565C0.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val part = { name: String -> RequestBodies.createFilePart(picture.takeIf { name == slot }, name) }
        groupsApi().updateGroup(groupId, emptyMap(), part("image"), part("cover")).blockingGet()
    }

    /**
     * SearchGroupActivity (GroupSearchFragment), as CommunityRoute "groups/search" opens it: the group's row shows its
     * picture, its name and its text apart (native graphics).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCommunityRiderFindsAPublicGroupByName() {
        communityRider()
        val name = "Search ${System.nanoTime()}"
        uploadPicture(createGroup(name).id, "image")
        val (_, fragment) = launch(intent(SearchGroupActivity::class.java), GroupSearchFragment::class.java)

        // The rider types the name and presses the keyboard's search key.
        fragment.binding.searchText.setText(name)
        fragment.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(await { texts(fragment.binding.searchResultsRclv).contains(name) })
        val row = fragment.binding.searchResultsRclv.children.first { name in texts(it) }
        val (picture, title, text) = listOf(R.id.image_view, R.id.label_text_view, R.id.value_text_view).map { row.requireViewById<View>(it) }
        assertTrue(await { pictured(picture) } && readable(picture, title, text))
        assertTrue(!(text as TextView).text.startsWith("http"))
    }

    /** A search with no match says so in the header, whose button (create the group) has its word, as the create button has its icon. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSearchWithNoMatchSaysSo() {
        communityRider()
        val (_, fragment) = launch(intent(SearchGroupActivity::class.java), GroupSearchFragment::class.java)
        with(fragment.binding.fabSearch) { assertTrue(await { readable(this) } && drawable != null) }
        fragment.binding.searchText.setText("zzz-no-such-group")
        fragment.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        with(fragment.binding.layoutHeader) { assertTrue(await { readable(titleText, subtitleText, actionButton) }) }
    }

    /** A search with the phone offline (no internet: the app's cache can't answer) says so in the info view, under its button's word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anOfflineSearchSaysSo() {
        communityRider()
        val connectivity = AppHolder.context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val (screen, fragment) = launch(intent(SearchGroupActivity::class.java), GroupSearchFragment::class.java)
        fragment.binding.searchText.setText("riders")
        fragment.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val info = fragment.binding.layoutInfo
        val message = { info.root.findViewById<TextView>(R.id.messageView) }
        assertTrue(await {
            message()?.text.toString() == screen.getString(R.string.error_no_internet_connection) &&
                readable(message()!!, info.root.requireViewById(R.id.hintView), info.actionButton)
        })
    }

    /** A group's cover, uploaded as the group edition uploads it, shows on its details. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGroupsUploadedCoverShowsOnItsDetails() {
        communityRider()
        val created = createGroup("Covered riders")
        uploadPicture(created.id, "cover")
        val group = groupsApi().getGroup(created.id).map(TripsResponseMapper.group).blockingGet()
        val (screen, _) = launch(intent(GroupDetailsActivity::class.java).putExtra("args", GroupDetailsActivity.Args(group, null, null)), GroupDetailsFragment::class.java)
        assertTrue(await { screen.requireViewById<ImageView>(R.id.profile_binding_5).drawable != null })
    }

    /** UserProfileActivity (UserProfileFragment), as CommunityRoute "me" opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRidersOwnProfileShowsTheirNickname() {
        communityRider()
        val (screen, _) = launch(intent(UserProfileActivity::class.java).putExtra("args", UserProfileActivity.Args("me")), UserProfileFragment::class.java)
        assertShows(screen, "ada")
        assertTheHeaderIsReadable(screen)
    }

    /** The rider's own profile, with a Facebook link saved: the header's link icon shows and opens the link. */
    @Test
    fun theRidersProfileOpensTheirFacebookLink() {
        communityRider()
        val link = "https://www.facebook.com/ada.rides.fb"
        runBlocking { UserRepository.api.updateUser(UserRequest(facebookUrl = Optional.of(link))) }
        val (screen, _) = launch(intent(UserProfileActivity::class.java).putExtra("args", UserProfileActivity.Args("me")), UserProfileFragment::class.java)
        val icon = screen.requireViewById<View>(R.id.profile_binding_6)
        assertTrue(await { icon.isShown })
        icon.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals(link, opened.dataString)
    }

    /** UserProfileActivity for an unknown rider id: after the "no such user" dialog, the error view has its words and its button's word. */
    @Test
    fun anUnknownRidersProfileShowsItsErrorView() {
        communityRider()
        val (_, fragment) = launch(intent(UserProfileActivity::class.java).putExtra("args", UserProfileActivity.Args("no-such-rider")), UserProfileFragment::class.java)
        with(fragment.binding.errorView) { assertTrue(await { readable(titleTextView, actionButton) }) }
    }

    /** Another rider's profile, with their group: no text shown in its list is left empty (the groups section has no heading). */
    @Test
    fun anotherRidersProfileShowsNoEmptyHeading() {
        val other = communityRider()
        createGroup("Other riders")
        communityRider()
        val (_, fragment) = launch(intent(UserProfileActivity::class.java).putExtra("args", UserProfileActivity.Args(other.uuid)), UserProfileFragment::class.java)
        fun blank(view: View): Boolean = view.isShown && if (view is TextView) view.text.isBlank() else (view as? ViewGroup)?.children?.any(::blank) == true
        val list = fragment.binding.recyclerView
        assertTrue(await { list.childCount >= 3 } && !blank(list))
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

    /** GroupDetailsActivity for an invitation link it can't open: a wrong code's error cell has its title, and offline the cell says so. */
    @Test
    fun anInvitationLinkThatCantOpenSaysSo() {
        communityRider()
        fun opened(code: String) = Robolectric.buildActivity(GroupDetailsActivity::class.java,
            intent(GroupDetailsActivity::class.java).putExtra("args", GroupDetailsActivity.Args(null, null, code))).setup().get()
        fun cell(screen: Activity, id: Int) = screen.requireViewById<View>(R.id.i_9).requireViewById<View>(id)
        val wrong = opened("no-such-code")
        assertTrue(await { readable(cell(wrong, R.id.title_text_view)) })
        val connectivity = AppHolder.context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val offline = opened("any-code")
        assertTrue(await { readable(*listOf(R.id.title_text_view, R.id.messageView, R.id.hintView).map { cell(offline, it) }.toTypedArray()) })
    }

    /** GroupDetailsActivity (GroupDetailsFragment) for a group the rider is in, as the groups card opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRidersOwnGroupShowsItsName() {
        communityRider()
        val group = createGroup("Own riders")
        val (screen, _) = launch(intent(GroupDetailsActivity::class.java).putExtra("args", GroupDetailsActivity.Args(group, null, null)), GroupDetailsFragment::class.java)
        assertTrue(await { seen(screen.window.decorView, "Own riders") })
        assertTheHeaderIsReadable(screen)
    }

    /** GroupMembersActivity (GroupMembersFragment), as the group screen's members row opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The list draws again (a picture loaded, a scroll), with its section's label pinned over it.
        with(fragment.binding.competitorRecycler) { repeat(2) { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) } }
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
        with(nameStep.binding) { assertTrue(readable(titleTextView, subtitleTextView, privacyToggle, doneAction)) }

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

    /** The keyboard's Next on a name too short for the done button keeps the rider on the name step. */
    @Test
    fun theKeyboardsNextKeepsATooShortGroupName() {
        communityRider()
        val args = GroupCreationActivity.Args("S", false)
        val (screen, nameStep) = launch(intent(GroupCreationActivity::class.java).putExtra("args", args), GroupNameFragment::class.java)
        nameStep.binding.groupNameInput.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.none { it is GroupDescriptionFragment })
    }

    /** The profile edition's gallery (Instagram) row: its arrow opens the Instagram link's editor. */
    @Test
    fun theProfileEditionsGalleryArrowOpensTheInstagramLink() {
        communityRider()
        val (screen, form) = launch(intent(ProfileEditionActivity::class.java), SocialUpdateFragment::class.java)
        assertShows(screen, "ada")
        val arrow = form.binding.summarySection.arrowImageView
        assertTrue(scrolledTo(arrow))
        arrow.performClick()
        assertEquals(SocialPlatform.INSTAGRAM, awaitFragment(screen, SocialLinkFragment::class.java).args.socialType)
    }

    /** GroupDescriptionFragment, as the group edition's description row opens it: Save stores the new description. */
    @Test
    fun theGroupEditionSavesTheDescription() {
        communityRider()
        val group = createGroup("Night riders", "Rides at dusk")
        val (screen, _) = launch(intent(GroupUpdateActivity::class.java).putExtra("args", GroupUpdateActivity.Args(group)), SocialUpdateFragment::class.java)
        clickRow(screen.window.decorView, "Rides at dusk")
        val step = CbyFragmentGroupDescriptionBinding.bind(awaitFragment(screen, GroupDescriptionFragment::class.java).requireView())
        step.groupDescriptionInput.inputEditText.setText("Rides at night")
        step.doneAction.performClick()
        assertTrue(await { screen.isFinishing })
        assertEquals("Rides at night", myGroups().single { it.id == group.id }.description)
    }

    /**
     * The group edition's picture: the avatar opens the picture sheet, its upload row the picker;
     * the picked picture goes through the crop screen (UCropActivity) and reaches the group.
     */
    @Test
    fun aPicturePickedForTheGroupIsCroppedAndUploaded() {
        communityRider()
        val group = createGroup("Pictured riders")
        val (screen, form) = launch(intent(GroupUpdateActivity::class.java).putExtra("args", GroupUpdateActivity.Args(group)), SocialUpdateFragment::class.java)
        form.binding.toolbarInclude.avatarView.performClick()
        val upload = form.binding.footerInclude.firstPanel.root
        assertTrue(await { onScreen(upload) })
        upload.performClick()

        pickAndCrop(screen)
        val imageUrl = { myGroups().single { it.id == group.id }.imageUrl }
        assertTrue(await { imageUrl() != null })
        // The avatar is the circle over the cover.
        with(form.binding.toolbarInclude) { assertTrue(avatarView.width < coverView.width) }

        // A second picture gets a URL of its own, so that the image loader's copy of the first is not shown.
        val first = imageUrl()
        form.binding.toolbarInclude.avatarView.performClick()
        assertTrue(await { onScreen(upload) })
        upload.performClick()
        pickAndCrop(screen)
        assertTrue(await { imageUrl() != first })
    }

    /** GroupDetailsActivity for a public group the rider is not in, as a search result opens it: Join makes the rider a member. */
    @Test
    fun aRiderJoinsAPublicGroup() {
        communityRider()
        val created = createGroup("Open riders")
        communityRider()
        val group = groupsApi().getGroup(created.id).map(TripsResponseMapper.group).blockingGet()
        val (screen, _) = launch(intent(GroupDetailsActivity::class.java).putExtra("args", GroupDetailsActivity.Args(group, null, null)), GroupDetailsFragment::class.java)
        val join = { screen.findViewById<View>(R.id.missing_id_21) }
        assertTrue(await { join()?.let { readable(it) } == true })
        join()!!.performClick()
        assertTrue(await { myGroups().any { it.id == created.id } })
    }

    /** The user profile's summary (text_grid): rides, distance and join date, each apart. */
    @Test
    fun theRidersProfileSummaryIsReadable() {
        communityRider()
        val (screen, _) = launch(intent(UserProfileActivity::class.java).putExtra("args", UserProfileActivity.Args("me")), UserProfileFragment::class.java)
        val rows = { listOf(R.id.text_grid_binding, R.id.overview_view_supplier_5, R.id.text_grid_binding_2).map { screen.findViewById<View>(it) } }
        assertTrue(await { rows().all { it != null && onScreen(it) } })
        assertTrue(readable(*rows().map { it!! }.toTypedArray()))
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
        // The empty field's end icon pastes from the clipboard.
        assertTrue(link.binding.inputField.inputLayout.isEndIconVisible)
        link.binding.inputField.inputEditText.setText("https://chat.example.org/weekend")
        link.binding.primaryButton.button.performClick()

        assertTrue(await { screen.isFinishing })
        assertEquals("https://chat.example.org/weekend", myGroups().single { it.id == group.id }.chatUrl)
    }

    /**
     * ProfileEditionActivity (SocialUpdateFragment for the profile, then SocialLinkFragment), as the
     * profile's edit action opens it: the Instagram name saved from its row shows in that row, and
     * the Facebook row opens the Facebook link's editor, whose field has room, and shows the link saved there.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        val facebook = awaitFragment(screen, SocialLinkFragment::class.java)
        assertEquals(SocialPlatform.FACEBOOK, facebook.args.socialType)
        val field = facebook.binding.textInputLayout.inputEditText
        // The link's field leaves room for a name beside the link's start (drawn with the fonts: native graphics).
        assertTrue(field.width - field.compoundPaddingLeft - field.compoundPaddingRight > field.paint.measureText("ada.rides"))
        assertTrue(!facebook.binding.phoneInputLayout.root.isShown)
        // A name alone is no link: the field refuses it and nothing is saved.
        field.setText("hana.vos")
        facebook.binding.button.button.performClick()
        assertTrue(!await(3) { back() })
        // The keyboard's Done sends the field as it is: the backend refuses what is no Facebook link, the banner says so.
        field.setText("hana vos facebook")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(await { screen.getString(2131952513) in shownTexts(facebook.binding.beldenoContainer) })
        assertEquals(null, refreshedRider().social.facebookUrl)
        field.setText("https://www.facebook.com/ada.rides.fb")
        facebook.binding.button.button.performClick()
        assertTrue(await { back() && seen(screen.window.decorView, "https://www.facebook.com/ada.rides.fb") })
    }

    /**
     * InputFragment, as the profile edition's display-name row opens it: the form's first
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
