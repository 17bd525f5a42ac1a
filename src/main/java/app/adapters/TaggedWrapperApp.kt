package app.adapters

import app.core2.MacAddress

import android.content.ClipData
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

import app.ble.BleClient
import app.ble.gatt.DeviceCredentials
import app.bike.ui.RideViewModel
import app.community.members.GroupMemberRow
import app.community.members.GroupMembersRenderer
import app.settings.Empty
import app.settings.Result
import app.settings.SettingHandler
import bike.cowboy.api.reponses.GroupMembersResponse
import bike.cowboy.app.features.dashboard_data.NearbyService
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.Place
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.business.settings.Toggles

import com.bumptech.glide.CoreUtils

import content.ContentInfoSource

import app.decoration.DrawableProvider

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

/**
 * Shared holder whose behaviour is selected by [kind]; [value] is the wrapped object.
 */
class TaggedWrapper : Function<Any, Any>, ContentInfoSource, DrawableProvider {

    @JvmField
    val kind: Int

    @JvmField
    val value: Any?

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(info: ContentInfo) {
        kind = 8
        value = info
    }

    override fun apply(input: Any): Any {
        // A value of the wrong type for its kind throws ClassCastException.
        return when (kind) {
            1 -> {
                val enabled = input as Boolean
                // The charger switch reports the requested state once the bike accepted it; a
                // failed switch leaves the charger off.
                (value as RideViewModel).wirelessChargerApi.toggleWirelessCharger(enabled)
                    .toSingleDefault<Any>(enabled)
                    .onErrorReturn { false }
            }
            10 -> (value as NearbyService).nearbyRequest.value as Single<*>
            11 -> {
                val bike = input as Bike
                val client = (value as NearbyServiceCompat).connectionManager.value as BleClient
                // A connect starts only when the connection is neither connected nor connecting.
                // Otherwise the result completes at once, so a repeat does not start a second
                // connect.
                if (!client.isConnected() && !client.isConnecting()) {
                    return client.disconnect(DeviceCredentials(MacAddress(bike.macAddress), bike.pin))
                }
                Completable.complete()
            }
            20 -> {
                val response = input as GroupMembersResponse
                val members = response.members.map { CoreUtils.toGroupMemberModel(it) }
                // groupBy keeps keys in the order they first appear, and keeps member order within
                // each group. Members are grouped under the first letter of their name.
                val grouped = members.groupBy({ it.username.take(1).uppercase() }, { GroupMemberRow(it) })
                GroupMembersRenderer(grouped, response.isLastPage)
            }
            21 -> {
                val list = input as List<*>
                // Takes the first place with the same placeId. When none matches, the Optional is
                // empty.
                val match = list.firstOrNull { (it as Place).placeId == (value as Place).placeId }
                Optional.ofNullable(match)
            }
            22 -> {
                val bike = input as Bike
                // Pending settings are passed before the current settings. The !! throws
                // NullPointerException if the call returns null.
                with(BikeSettingsManager) {
                    (value as Toggles).firstNotNull<Any?>(bike.pendingSettings, bike.currentSettings)!!
                }
            }
            23 -> {
                val bike = input as Bike
                val sync = value as SettingHandler
                // Pending settings are applied only when set. Otherwise Empty is emitted, so
                // subscribers still get a value.
                if (sync.isSet(bike.pendingSettings)) {
                    sync.applyPendingSettings(bike.pendingSettings)
                } else {
                    Single.just<Result>(Empty)
                }
            }
            else -> throw IllegalStateException("No function for kind $kind")
        }
    }

    fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun getExtras(): Bundle? {
        return (value as ContentInfo).extras
    }

    override fun getDrawable(): Drawable {
        return value as Drawable
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 8 wraps a ContentInfo, so only kind 8 gets this form.
            8 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun getLinkUri(): Uri? {
        return (value as ContentInfo).linkUri
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }
}
