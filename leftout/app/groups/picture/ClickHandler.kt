/*
 * Handles clicks for several unrelated screens through one View.OnClickListener, choosing the
 * action by the integer kind given at construction. The target and payload are untyped, and each
 * branch casts them to the types that action needs. The kind, target and payload passed together
 * must therefore match, or the click fails with a cast error. Any kind outside the companion
 * constants runs the dialog action-button branch. StateObserver in this package builds it with
 * SHARE_GROUP_INVITE, passing the fragment as target and the invite as payload.
 */
package app.groups.picture

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import androidx.core.app.ShareCompat
import bike.cowboy.app.features.community.groups.creation.GroupCreatedFragment
import bike.cowboy.app.features.components_update.ComponentReleaseFragment
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.components_update.ComponentUpdateFragment
import app.bike.details.BikeDetailsFragment
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import app.accountdeletion.SettingsDialogs
import app.groups2.GroupInvite
import items.ListItem
import lists.ListItemAdapter
import model.RaceLevel
import model.SettingsSection
import navigation.FragmentArgs
import app.componentupdate.ReleaseUiModel
import app.almetia.ServiceCenterMapScreen
import app.dispatch3.AdvancedSettingsFragment
import app.shop.ShopSection
import app.auth.lambdas.UserRenderer
import util.MapUtils

/**
 * kind picks the branch in onClick. target is the object acted on, and payload carries the extra
 * data that branch reads.
 */
class ClickHandler(
    val kind: Int,
    private val target: Any,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The start button's text is set first. The invite code is then shared as plain text
            // through a system chooser whose title comes from a string resource.
            SHARE_GROUP_INVITE -> {
                val fragment = (target as GroupCreatedFragment)
                fragment.binding.start.setText(2131952386)
                val activity = fragment.requireActivity()
                val chooserTitle = fragment.getString(2131952544)
                val content = (payload as GroupInvite).inviteCode
                ShareCompat.IntentBuilder(activity)
                    .setType("text/plain")
                    .setChooserTitle(chooserTitle)
                    .setText(content)
                    .startChooser()
            }
            // If the adapter has no onItemClick callback, the click does nothing.
            INVOKE_ITEM_CALLBACK -> {
                (target as ListItemAdapter).onItemClick?.invoke((payload as ListItem).value)
            }
            BIKE_TRANSFER -> {
                val advancedSettingsFragment = target as AdvancedSettingsFragment
                // The delegate's value is expected to be a SettingsDialogs instance.
                val settingsDialogs = advancedSettingsFragment.colorDelegate.value as SettingsDialogs
                payload as UserRenderer
                // The transfer dialog receives the bike's formatted MAC address, the profile name
                // and the ADVANCED_BIKE_SETTINGS section.
                settingsDialogs.showBikeTransferDialog(
                    payload.bike?.formattedMacAddress!!,
                    payload.profileName,
                    SettingsSection.ADVANCED_BIKE_SETTINGS
                )
            }
            OPEN_SHOP_HEADER -> {
                // Only the pair's second element is used, as the URL string. The first element is
                // ignored.
                val pair = payload as Pair<*, *>
                (target as ShopSection).openShopUrl(pair.second as String, RaceLevel.HEADER)
            }
            OPEN_URL -> {
                val url = payload as String
                val contactUrl =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK lets the viewing activity start in its own task.
                contactUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (target as BikeDetailsFragment).startActivity(contactUrl)
            }
            CENTER_MAP -> {
                // Fits the map to a list that holds only the payload Location. The other arguments
                // are passed unchanged.
                MapUtils.fitPoints(
                    (target as ServiceCenterMapScreen).map,
                    listOf(MapUtils.toLatLng(payload as Location)),
                    15.0F,
                    null,
                    true,
                    0,
                    null,
                    214
                )
            }
            SHOW_RELEASE -> {
                val raceUiModel = target as ReleaseUiModel
                val activity = (payload as ComponentUpdateFragment).requireActivity()
                // The release screen opens only when the payload fragment's host is a
                // ComponentUpdateActivity. Otherwise the click does nothing. The new fragment gets
                // the clicked model's release as its arguments.
                if (activity is ComponentUpdateActivity) {
                    val fragment = ComponentReleaseFragment()
                    FragmentArgs.withArgs(fragment, ComponentUpdateActivity.ArgsRelease(raceUiModel.release))
                    activity.showFragment(fragment)
                }
            }
            else -> {
                // Action buttons of a dialog: payload is the pressed button, by ordinal
                val dialog = (target as DialogActionButtonLayout).dialog
                // Ordinals 0, 1 and 2 each pass a different dialog field, together with the
                // dialog, to ic.n_2.n. Ordinal 0 also looks up an adapter for the dialog and calls
                // e() on it if it is an oc.b_2. Any other ordinal runs no callback.
                when ((payload as jc.n_2).ordinal) {
                    0 -> {
                        ic.n_2.n(dialog.H0, dialog)
                        val adapter = j0.a_2.l(dialog)
                        (adapter as? oc.b_2)?.e()
                    }
                    1 -> {
                        ic.n_2.n(dialog.I0, dialog)
                    }
                    2 -> {
                        ic.n_2.n(dialog.J0, dialog)
                    }
                }
                // Dismissal follows whichever callback ran, and only when dialog.z0 is true.
                if (dialog.z0) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Values 0 to 6 select the named actions. Each must stay distinct, because any other value
     * falls through to the dialog branch.
     */
    companion object {

        const val SHARE_GROUP_INVITE = 0

        const val INVOKE_ITEM_CALLBACK = 1

        const val BIKE_TRANSFER = 2

        const val OPEN_SHOP_HEADER = 3

        const val OPEN_URL = 4

        const val CENTER_MAP = 5

        const val SHOW_RELEASE = 6
    }
}
