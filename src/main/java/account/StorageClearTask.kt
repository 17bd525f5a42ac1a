package account

import app.core2.AppHolder
import app.session.SessionStore
import app.ui.tabs.SwitchAction
import bike.cowboy.corebusiness.battery.BatteryDataRepository
import bike.sync.BikeStreams
import com.google.firebase.messaging.FirebaseMessaging
import datastore.updateDataRx
import java.io.File
import java.util.Optional
import logging.Logger2
import reporting.ErrorReporter

internal class StorageClearTask {

    suspend fun run() {
        Logger2.log("clearStorage", "Session")
        // Disconnected is published before any user data or session fields are cleared.
        stateProcessor.onNext(ConnectionState.Disconnected)
        BatteryDataRepository.clear()

        UserRepository.resetAll()

        BikeStreams.currentBike.onNext(Optional.empty())
        com.bumptech.glide.e_2.J(
            SessionStore.getSession2()
                .updateDataRx { SwitchAction.Clear },
            null,
        )
        SessionStore.accessToken = null
        SessionStore.client = null
        SessionStore.uid = null

        // A token deletion failure is only reported; the settings and file clearing below still
        // run.
        try {
            FirebaseMessaging.getInstance().deleteToken()
        } catch (t: Throwable) {
            t.printStackTrace()
            ErrorReporter.report(t)
        }

        settings.clear()

        // deleteRecursively returns false on partial failure, and that result is ignored here.
        File(AppHolder.context.filesDir, "okhttp").deleteRecursively()
        AppHolder.context.cacheDir.deleteRecursively()
    }
}
