/*
 * Uploads the dashboard data stored for the current user as a WorkManager job. doWork takes the
 * user id as the record key and reads that record's entries; if there are none, it stops without
 * network calls. Otherwise it loads the request profile, joins the chunks into one byte array and
 * uploads it as an octet body through a retry wrapper. The local entry is removed only after the
 * upload completes. An exception from any await leaves doWork without reaching Result.success.
 */
package bike.cowboy.app.features.dashboard_data

import account.UserRepository
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core2.AppHolder
import app.di.CompositeApi
import app.di.RetryTransformer
import app.di.RequestBodies
import app.handlers.ChartRepository
import app.handlers.ZoneStore
import logging.Logger2
import dashboard.DashboardUploads
import app.startup.AppCaches
import bike.cowboy.api.requests.RequestBike
import kotlinx.coroutines.rx3.await

class DashboardDataUploadWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    /**
     * Backed by the dedicated dashboard data preferences, so entries survive until an upload
     * removes them.
     */
    private val dashboardDataStore = ZoneStore(with(AppCaches) { AppHolder.context.dashboardDataPreferences })
    private val uploadApi: CompositeApi by AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private suspend fun serializeAndUpload(profile: RequestBike, dashboardData: List<ByteArray>, recordId: Int) {
        val bytes = DashboardUploads.concatenate(dashboardData).await()
        Logger2.debug("Dashboard data size to be uploaded : ${bytes.size}")
        uploadBytes(profile, bytes, recordId)
    }

    private suspend fun uploadBytes(profile: RequestBike, bytes: ByteArray, recordId: Int) {
        // The retry wrapper sits between the request and the await, so retries happen before this
        // function continues.
        uploadApi.uploadDashboardData(profile, RequestBodies.createOctetBody(bytes))
            .compose(RetryTransformer())
            .await()

        Logger2.info("Upload from worker completed")
        // Deleting only after the awaited upload returns means a failed upload keeps the data for
        // a later run.
        dashboardDataStore.removeEntry(recordId)
    }

    private suspend fun uploadPendingRecords(recordId: Int) {
        val dashboardData = dashboardDataStore.getEntries(recordId)
        // An empty record returns early and doWork still reports success.
        if (dashboardData.isEmpty()) return

        val profile = ChartRepository().loadChart().await()

        serializeAndUpload(profile, dashboardData, recordId)
    }

    override suspend fun doWork(): Result {
        val userProfile = UserRepository.firstState().await()
        // The user's id doubles as the record id, so each user has one pending record in the
        // store.
        uploadPendingRecords(userProfile.id)
        return Result.success()
    }

}
