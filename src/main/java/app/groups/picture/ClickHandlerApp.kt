/*
 * Handles clicks by kind, one of the companion constants, casting target to the screen that acts
 * and payload to its data. It shares a group invite code, opens the bike transfer dialog, opens a
 * shop URL or a web link, or centres a service-centre map on a location.
 */
package app.groups.picture

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import androidx.core.app.ShareCompat
import bike.cowboy.app.features.community.groups.creation.GroupCreatedFragment
import app.bike.details.BikeDetailsFragment
import app.accountdeletion.SettingsDialogs
import app.groups2.GroupInvite
import app.model.ListSource as RaceLevel
import model.SettingsSection
import app.almetia.ServiceCenterMapScreen
import app.dispatch3.AdvancedSettingsFragment
import app.shop.ShopSection
import app.auth.lambdas.UserRenderer

class ClickHandler(
    val kind: Int,
    private val target: Any,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            SHARE_GROUP_INVITE -> {
                val fragment = (target as GroupCreatedFragment)
                // The start button's text is replaced with a fixed string resource before the
                // share chooser opens.
                fragment.binding.start.setText(2131952386)
                val activity = fragment.requireActivity()
                val chooserTitle = fragment.getString(2131952544)
                // Only the invite code is shared, as plain text through the system chooser.
                val content = (payload as GroupInvite).inviteCode
                ShareCompat.IntentBuilder(activity)
                    .setType("text/plain")
                    .setChooserTitle(chooserTitle)
                    .setText(content)
                    .startChooser()
            }
            BIKE_TRANSFER -> {
                val advancedSettingsFragment = target as AdvancedSettingsFragment
                val settingsDialogs = advancedSettingsFragment.colorDelegate.value as SettingsDialogs
                payload as UserRenderer
                // The !! throws NullPointerException when the user has no bike renderer or it has
                // no formatted MAC address.
                settingsDialogs.showBikeTransferDialog(
                    payload.bikeRenderer?.formattedMacAddress!!,
                    payload.getProfileName(),
                    SettingsSection.ADVANCED_BIKE_SETTINGS
                )
            }
            OPEN_SHOP_HEADER -> {
                // Only the pair's second element is used, as the URL; the first is ignored.
                val pair = payload as Pair<*, *>
                (target as ShopSection).openShopUrl(pair.second as String, RaceLevel.HEADER)
            }
            OPEN_URL -> {
                val url = payload as String
                val contactUrl =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The link opens in whichever app handles ACTION_VIEW for that URI, in a new task.
                contactUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (target as BikeDetailsFragment).startActivity(contactUrl)
            }
            CENTER_MAP -> {
                // Centers the map on the given location at zoom 15, animated.
                val location = payload as Location
                (target as ServiceCenterMapScreen).map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 15.0F)
                )
            }
        }
    }

    /**
     * INVOKE_ITEM_CALLBACK and SHOW_RELEASE have no branch in onClick, so clicks of those kinds do
     * nothing.
     */
    companion object {

        /**
         * A kind not listed here does nothing.
         */
        const val SHARE_GROUP_INVITE = 0

        const val INVOKE_ITEM_CALLBACK = 1

        const val BIKE_TRANSFER = 2

        const val OPEN_SHOP_HEADER = 3

        const val OPEN_URL = 4

        const val CENTER_MAP = 5

        const val SHOW_RELEASE = 6
    }
}
