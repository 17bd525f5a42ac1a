/*
 * Wipes local account state: it first announces Disconnected, then resets the in-memory
 * repositories, the stored session and credentials, the messaging token, the settings, and the
 * on-disk HTTP and cache directories.
 */
package account

import account.UserRepository.settingsRepository as settings
import account.UserRepository.stateProcessor
import app.core2.AppHolder
import app.session.SessionStore
import bike.cowboy.protobuf.Session
import bike.cowboy.corebusiness.battery.BatteryDataRepository
import bike.sync.BikeStreams
import com.google.firebase.messaging.FirebaseMessaging
import datastore.updateDataRx
import java.io.File
import logging.Logger2
import reporting.ErrorReporter

internal class StorageClearTask {

    suspend fun run() {
        Logger2.log("clearStorage", "Session")
        stateProcessor.onNext(Disconnected)
        BatteryDataRepository.clear()

        UserRepository.resetAll()

        BikeStreams.bikeStore.setValue(null)
        // The session reset is started as an Rx subscription that run() does not wait for, so
        // run() can return before the stored Session is replaced.
        com.bumptech.glide.RxHelpers.subscribeSingleLoggingErrors(
            SessionStore.session
                .updateDataRx { Session() },
            null,
        )
        SessionStore.accessToken = null
        SessionStore.client = null
        SessionStore.uid = null

        // A failure to delete the messaging token is reported but does not stop the remaining
        // cleanup.
        try {
            FirebaseMessaging.getInstance().deleteToken()
        } catch (t: Throwable) {
            t.printStackTrace()
            ErrorReporter.report(t)
        }

        settings.clear()

        File(AppHolder.context.filesDir, "okhttp").deleteRecursively()
        AppHolder.context.cacheDir.deleteRecursively()
    }
}
