/*
 * Renders a profile state on the profile screen. Every delegate observer receives the state first.
 * Then, only when the state holds a UserProfileRenderer, the observer fills the header through
 * ProfileSectionController, stores the profile on the ProfileViewHolder read later by group taps,
 * replaces the adapter's item list by diff, and binds the share view's avatar, text, cells and
 * click handlers. A state without data leaves those views as they were.
 */
package app.profile

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.GenericItem
import android.view.View
import coil.Coil
import app.click.ClickActionListener
import app.dashboard5.ActionClickListener
import app.dispatch6.LambdaSwitch
import app.groups.GroupDetailsBinder2
import app.groups5.GroupItemDelegate
import coil.request.ImageRequest
import app.integrations.AvatarSize
import app.lambdas.DispatchingLambda
import personalrecords2.PersonalRecordListDelegate
import app.profile2.UserProfileItem
import app.state.StateObserver
import app.ui.widgets.TextDrawable
import bike.cowboy.app.R
import bike.cowboy.app.features.community.profile.UserProfileFragment
import bike.cowboy.coreui.State
import profile.radar.RadarDelegate
import ui.view.loadImage
import ui.view.rootContext
import userprofile.UserProfileDelegate

class ProfileStateObserver(
    private val delegates: Array<StateObserver>, private val profileFragment: UserProfileFragment
) : (State<*>) -> Unit {
    override fun invoke(p0: State<*>) {
        for (delegate in delegates) {
            delegate.render(p0)
        }
        // A non-null value of any other type throws ClassCastException here.
        val item = p0.tryGetData() as UserProfileRenderer?
        if (item != null) {
            val navigation = profileFragment.navigationObserver.value as ProfileSectionController
            navigation.toolbarController?.setTitle(item.name)
            // The Instagram and Facebook links go to the header's two link icons.
            navigation.bindActions(item, item.workCity, iconURL = item.homeCity)
            val binding = navigation.binding
            // The header's text view shows the name; the collapsing bar shows it only once collapsed.
            binding.titleText.text = item.name
            // The edit-profile button shows only when isPrivate is true; otherwise GONE frees its
            // layout space.
            binding.actionButton.visibility = if (item.isPrivate) View.VISIBLE else View.GONE
            binding.actionButton.setOnClickListener(
                ActionClickListener(
                    navigation, 10
                )
            )
            binding.actionButton.text =
                binding.rootContext.getString(R.string.edit_profile)
            val textDrawable =
                TextDrawable(binding.rootContext, item.initial, textSizeRatio = 0.4375)
            // The initial's TextDrawable, with textSizeRatio 0.4375, goes to
            // CircleImageConfigurator together with the medium avatar.
            val mediumAvatar = item.lookupLabel(AvatarSize.MEDIUM)
            binding.avatarImage.loadImage(
                mediumAvatar, CircleImageConfigurator(textDrawable)
            )
            val largeAvatar = item.lookupLabel(AvatarSize.LARGE)
            // Without a large avatar no listener is set, and any listener from an earlier state
            // stays in place.
            if (largeAvatar != null) {
                binding.avatarImage.setOnClickListener(
                    SectionClickListener(
                        item, navigation, largeAvatar, 1
                    )
                )
            }


            val thumbnailImage = binding.thumbnailImage
            thumbnailImage.setOnClickListener(
                ClickActionListener(
                    20, navigation, item
                )
            )
            // enqueue returns at once, and the cover reaches thumbnailImage once the request
            // completes.
            val imageLoader = Coil.imageLoader(thumbnailImage.context)
            val requestBuilder = ImageRequest.Builder(thumbnailImage.context)
            requestBuilder.data(item.coverUrl)
            requestBuilder.target(thumbnailImage)
            val request = requestBuilder.build()
            imageLoader.enqueue(request)


            val gone = View.GONE
            binding.badgeImage.visibility = gone


            val menuButton = profileFragment.menuButton
            val holder = menuButton.value as ProfileViewHolder

            // Stored so the group handler added below can read the profile name when a group is
            // tapped.
            holder.profile = item

            // The list always holds UserProfileDelegate, PersonalRecordListDelegate, RadarDelegate
            // and UserProfileItem, in that order. GroupItemDelegate goes second only when
            // lazyLabel is non-empty or isPrivate is true, so the list has four or five items.
            val concatAdapter = buildList<GenericItem> {

                add(UserProfileDelegate(item))


                if (item.lazyLabel.value.isNotEmpty() || item.isPrivate) {
                    // Each handler is wrapped in a lambda of the delegate's function type; index 0
                    // routes taps to the group branch, and index 1 below routes them to the badge
                    // sheet.
                    add(
                        GroupItemDelegate(
                            item, ProfileActionHandler(profileFragment, 0).let { handler -> { handler(it) } }
                        )
                    )
                }


                add(
                    PersonalRecordListDelegate(
                        item

                    )
                )

                add(RadarDelegate(item))

                add(
                    UserProfileItem(
                        item, ProfileActionHandler(profileFragment, 1).let { handler -> { handler(it) } }
                    )
                )

            }


            // The diff against the adapter's current items applies only the changes, so unchanged
            // rows keep their views.
            FastAdapterDiffUtil.set(profileFragment.adapter, concatAdapter)
            val shareButton = profileFragment.shareButton

            var shareButtonValue = shareButton.value as ProfileView

            val bind = shareButtonValue.binding


            val y = bind.rootContext
            val textDrawable2 = item.initial
            val imageView = bind.avatarImage
            // Unlike the header avatar, this TextDrawable uses the default text size ratio.
            val drawable = TextDrawable(y, textDrawable2)
            imageView.loadImage(
                item.lookupLabel(AvatarSize.MEDIUM),
                AvatarImageConfigurator(drawable)
            )
            bind.phoneText.text = item.name
            val cellLazy = shareButtonValue.editProfileCell
            // The edit-profile cell follows the same isPrivate rule as the header's edit button.
            cellLazy.isVisible = item.isPrivate
            GroupDetailsBinder2.CellStyler.styleCells(shareButtonValue.cells)
            // Styling runs first. contactCell then receives only the cells that are shown.
            shareButtonValue.contactCell.setCoordinators(shareButtonValue.cells.filter {
                it.isRootVisible()
            })

            bind.emailText.setOnClickListener(ShareClickListener(shareButtonValue, item, 0))
            bind.nameText.setOnClickListener(ActionClickListener(shareButtonValue, 11))
            bind.roleText.setOnClickListener(ShareClickListener(shareButtonValue, item, 1))
            cellLazy.setOnClickListener(LambdaSwitch(bind, 8))

            // Replaced on every data state, so the share view always refers to the latest item.
            shareButtonValue.subscription =
                DispatchingLambda(25, profileFragment, item)

            return
        }


    }
}
