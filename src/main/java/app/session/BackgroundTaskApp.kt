/*
 * Holds a kind and three untyped values used two ways. On subscription it starts a Nordic DFU
 * firmware update, taking first as the DfuHelper, second as the MAC address and third as the zip
 * file, and forwards DFU progress to the emitter. As a Function, kind 0 builds a Session from
 * second, first and third; other kinds throw.
 */
package app.session

import app.core2.AppHolder
import app.core2.MacAddress

import bike.cowboy.bikedfu.DfuHelper
import bike.cowboy.protobuf.Session

import dfu.DfuEmitterListener
import dfu.DfuState

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Function

import java.io.File

import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class BackgroundTask : ObservableOnSubscribe<Any>, Function<Any, Any> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(kind: Int, first: Any?, third: Any?, second: String?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The parameters come in a different order from the other constructor but fill the same
     * fields. apply reads them as second, first and third.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * The casts come first, so wrong types throw ClassCastException before anything starts; the
     * progress listener is registered before the service starts, so events from the start reach
     * the emitter.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val helper = first as DfuHelper
        val macAddress = second as String
        val zipFile = third as File

        DfuServiceInitiator.createDfuNotificationChannel(AppHolder.context)
    
        // listen DFU service progress
        @Suppress("UNCHECKED_CAST")
        DfuServiceListenerHelper.registerProgressListener(AppHolder.context, DfuEmitterListener(AppHolder.context, emitter as ObservableEmitter<DfuState>))
        // The started controller is kept on the helper; up to 3 retries, receipt notifications
        // every 6 packets and a foreground service are fixed here.
        helper.serviceController = DfuServiceInitiator(MacAddress(macAddress).address)
            .setDeviceName("Velo")
            .setForceDfu(true)
            .setKeepBond(true)
            .setForeground(true)
            .setNumberOfRetries(3)
            .setPacketsReceiptNotificationsEnabled(true)
            .setPacketsReceiptNotificationsValue(6)
            .setDisableNotification(false)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
            .setZip(zipFile.path)
            .start(AppHolder.context, helper.dfuService.javaClass)
    }

    override fun apply(t: Any): Any {
        return when (kind) {
            0 ->{
                // The incoming Session is only type-checked; its content is ignored.
                t as Session
                Session(second as String?, first as String?, third as String?)
            }
            // Kinds 3, 4 and the rest were the event store's own code (Datatransport), which no
            // project code constructs.
            else -> throw IllegalStateException("BackgroundTask kind $kind")
        }
    }
}
