/*
 * Routes an incoming broadcast to an owner object, with kind choosing both how the intent is read
 * and which type owner is cast to, so a mismatched owner throws ClassCastException. Kind 0 turns
 * bundled event arguments into analytics properties, kind 1 reduces the active connection to a
 * numeric network type, kind 3 rebuilds audio capabilities, and kind 4 turns install extras into a
 * state passed to the registered listeners. Kind 2 and any kind outside 0 to 5 go to the owner's
 * own callback. No state is held beyond owner and kind, both fixed at construction.
 */
package app.broadcast

import analytics.AnalyticsLog
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.install.InstallStateImpl
import app.listeners.ListenerRegistry
import audio.AudioSupport
import audio.AudioSupportMonitor
import network.DeviceInfo
import network.NetworkTypeTracker
import network.TelephonyListener
import no.nordicsemi.android.ble.c_2
import org.json.JSONException
import org.json.JSONObject
import playback.ReceiverCallback
import receivers.IntentDispatcher
import text.CharTable
import update.InstallUpdateListener

/**
 * kind is only compared against 0 to 5; any other value, negative ones included, takes the
 * dispatcher branch at the end.
 */
public class BroadcastHandler(val owner: Any?, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // Every key in event_args becomes a property. A value that JSONObject.put rejects
                // is logged and skipped, so the remaining keys are still tracked.
                val properties = JSONObject()
                val bundleExtra = intent.getBundleExtra("event_args")
                if (bundleExtra != null) {
                    for (key in bundleExtra.keySet()) {
                        try {
                            properties.put(key, bundleExtra.get(key))
                        } catch (e: JSONException) {
                            AnalyticsLog.error(
                                "MixpanelAPI.AL",
                                "failed to add key \"" + key + "\" to properties for tracking bolts event",
                                e
                            )
                        }
                    }
                }
                // The name gets a dollar prefix. With no event_name extra, concatenating null
                // yields "$null".
                val eventName = "\$" + intent.getStringExtra("event_name")
                (owner as AnalyticsTracker).track(eventName, properties)
            }
            1 -> {
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                var networkType = 0
                // The labelled run block lets each early exit keep whatever networkType holds at
                // that point and still reach the reporting code below.
                run detect@{
                    if (connectivityManager == null) return@detect
                    val activeNetworkInfo = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@detect
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        networkType = 1
                        return@detect
                    }
                    when (activeNetworkInfo.type) {
                        // Mobile connections are classified by their subtype
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            // For example, type 0 with subtype 13 gives 5, subtype 18 gives 2 just
                            // as type 1 does, and a subtype not listed gives 6.
                            1, 2 -> networkType = 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> networkType = 4
                            13 -> networkType = 5
                            18 -> networkType = 2
                            // Below SDK version 29 this subtype leaves networkType at 0.
                            20 -> if (DeviceInfo.SDK_VERSION >= 29) networkType = 9
                            else -> networkType = 6
                        }
                        1 -> networkType = 2
                        6 -> networkType = 5
                        9 -> networkType = 7
                        else -> networkType = 8
                    }
                }
                val sdkVersion = DeviceInfo.SDK_VERSION
                val tracker = owner as NetworkTypeTracker
                // Only a result of 5 on SDK version 31 or above goes through the telephony
                // callback instead of being reported straight away.
                if (sdkVersion >= 31 && networkType == 5) {
                    // The telephony callback reports the refined type itself
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val listener = TelephonyListener(tracker)
                        // The listener is unregistered right after registering, so no lasting
                        // callback stays behind. Because the listener is built with tracker, any
                        // report on this path comes from it rather than from updateNetworkType.
                        telephonyManager.registerTelephonyCallback(context.mainExecutor, listener)
                        telephonyManager.unregisterTelephonyCallback(listener)
                    } catch (e: RuntimeException) {
                        // If either telephony call throws, the coarse value 5 is reported so the
                        // tracker still gets an update.
                        NetworkTypeTracker.updateNetworkType(tracker, 5)
                    }
                } else {
                    NetworkTypeTracker.updateNetworkType(tracker, networkType)
                }
            }
            // The intent's contents are not read on this path.
            2 -> (owner as ReceiverCallback).onReceived()
            // isInitialStickyBroadcast is true for the sticky value delivered at registration, so
            // only later changes reach the monitor.
            3 -> if (!isInitialStickyBroadcast) {
                val monitor = owner as AudioSupportMonitor
                monitor.onCapabilitiesChanged(
                    AudioSupport.fromIntent(context, intent, monitor.attributes, monitor.device)
                )
            }
            4 -> {
                val registry = owner as ListenerRegistry
                // Broadcasts naming another package are only logged, and nothing reaches the
                // listeners.
                if (context.packageName != intent.getStringExtra("package.name")) {
                    registry.logger.info(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                } else {
                    registry.logger.info("List of extras in received intent:")
                    // The !! holds here because this branch requires package.name to equal the
                    // non-null package name, so the intent has extras.
                    val iterator = intent.extras!!.keySet().iterator()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val logger = registry.logger
                        logger.info("Key: %s; value: %s", key, intent.extras!!.get(key))
                    }
                    val logger = registry.logger
                    logger.info("List of extras in received intent needed by fromUpdateIntent:")
                    logger.info("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                    logger.info("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    // Missing extras default to 0, so a broadcast without status or byte counts
                    // still yields a state.
                    val installStatus = intent.getIntExtra("install.status", 0)
                    val bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0L)
                    val totalBytesToDownload = intent.getLongExtra("total.bytes.to.download", 0L)
                    val errorCode = intent.getIntExtra("error.code", 0)
                    val packageName = intent.getStringExtra("package.name")
                    val state = InstallStateImpl(installStatus, bytesDownloaded, totalBytesToDownload, errorCode, packageName)
                    registry.logger.info("ListenerRegistryBroadcastReceiver.onReceive: %s", state)
                    // The loop walks a HashSet copy made under the registry lock, so a listener
                    // that registers or unregisters from onStateUpdate does not disturb the
                    // iteration. The copy also drops duplicates.
                    synchronized(registry) {
                        for (listener in HashSet(registry.listeners)) {
                            (listener as InstallUpdateListener).onStateUpdate(state)
                        }
                    }
                }
            }
            5 -> {
                val device = intent.getParcelableExtra<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
                val manager = owner as c_2
                val bondingDevice: BluetoothDevice? = manager.b.b
                if (bondingDevice != null && device != null && device.address == bondingDevice.address) {
                    val variant = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_VARIANT", 0)
                    intent.getIntExtra("android.bluetooth.device.extra.PAIRING_KEY", -1)
                    val chars = CharTable.CHARS
                    when (variant) {
                        0, 1, 2, 3, 4, 5, 6 -> {}
                        else -> StringBuilder("UNKNOWN (").append(variant).append(")")
                    }
                }
            }
            else -> (owner as IntentDispatcher).handleIntent(intent)
        }
    }
}
