@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.bootstrap

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.core2.AppHolder
import bike.cowboy.app.features.dashboard_data.DashboardDataService
import bike.cowboy.app.features.dashboard_data.DashboardDataUploadWorker
import dfu.DfuController

internal fun startDashboardBackgroundTask() {
  DashboardDataService.dashboardDataHandler.start()
}

internal fun enqueueDashboardDataUploadRequest() {
  // The upload runs only while a network connection is available.
  val uploadRequest =
    OneTimeWorkRequestBuilder<DashboardDataUploadWorker>()
      .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
      .build()

  // Unique work is keyed by the worker's class name. APPEND_OR_REPLACE queues each request behind
  // pending ones, and starts a new chain when a predecessor has failed or been cancelled.
  WorkManager.getInstance(AppHolder.context)
    .enqueueUniqueWork(
      DashboardDataUploadWorker::class.java.toString(),
      ExistingWorkPolicy.APPEND_OR_REPLACE,
      uploadRequest)
}

// Returns null when no firmware update is running.
internal fun abortFirmwareUpdateBackgroundTask(): Unit? {
  // The controller is fetched from the root scope directly, so callers need not be Koin
  // components.
  val helper = AppHolder.koin.scopeRegistry.rootScope.get<DfuController>()
  return helper.helper.serviceController?.abort()
}
