/*
 * Handles a tap on the activity trend widget, choosing by build type. Debug builds queue a
 * network-bound ActivityTrendWorker refresh through the shared StateWorker manager; other builds
 * open HomeActivity on its activities section.
 */
package bike.cowboy.app.features.widgets.activity_trend

import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.widgets.activity_trend.business.ActivityTrendWorker
import bike.cowboy.app.features.widgets.shared.StateWorker
import app.bootstrap.BuildInfo
import app.core2.AppHolder
import java.time.Duration
import widgetaction.LockBackend

class ActivityTrendActionCallback() : LockBackend {
    override fun performAction(context: Context) {

        if (AppHolder.koin.get<BuildInfo>().isDebugBuild) {
            val stateWorkManager = StateWorker.manager

            val workerConstraints: Constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val workRequest =
                OneTimeWorkRequestBuilder<ActivityTrendWorker>()
                    .addTag("ActivityTrendWorker")
                    .setConstraints(workerConstraints)
                    .build()

            //create one time workaround
            val workaround =
                OneTimeWorkRequestBuilder<ActivityTrendWorker>()
                    .setInitialDelay(Duration.ofDays(365))
                    .build()
            // The year-long delay keeps a job pending under its own unique name; KEEP means later
            // taps leave that job and its delay untouched rather than restarting the year.
            stateWorkManager.enqueueUniqueWork(
                "ActivityTrendWorker-workaround",
                ExistingWorkPolicy.KEEP,
                workaround,
            )

            // KEEP ignores this request while one named "ActivityTrendWorker" is still queued or
            // running, so taps don't stack refreshes.
            stateWorkManager
                .enqueueUniqueWork(
                    "ActivityTrendWorker",
                    ExistingWorkPolicy.KEEP,
                    workRequest,
                )
        } else {
            val args =
                HomeActivity.Args(
                    HomeActivity.Args.Section.ACTIVITIES()
                )
            val intent = Intent(AppHolder.context, HomeActivity::class.java)
            intent.putExtra("args",
                args)
            // NEW_TASK is required when starting an activity from a non-activity context, and
            // CLEAR_TASK discards the app's existing task so HomeActivity becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent)
        }
    }
}
