package app.dashboard.data

import account.UserRepository
import android.app.Notification
import app.autounlock2.ForegroundServiceController
import app.core2.AppHolder
import app.flow.InRideNotification
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.core.qualifier.named

/** The lazy initializers of the dashboard data and nearby services. */
object DashboardProviderFactory {
    val notification: () -> Notification? = { InRideNotification.notification }

    /** Emits the signed-in user; each emission starts the dashboard data service for them. */
    val userFlowFactory: () -> Observable<*> = { UserRepository.observeConnectedUser() }
    val userFlowFallback: () -> Observable<*> = userFlowFactory

    /** Starts the dashboard data service when subscribed. */
    val startSingleProvider: () -> Single<*> = { AppHolder.koin.get<Single<*>>(named("startDashboardService")) }
    val startSingleFallback: () -> Single<*> = startSingleProvider

    val nearbyServiceFactory: () -> ForegroundServiceController = {
        ForegroundServiceController(AppHolder.context, NearbyServiceCompat::class.java)
    }

    val unitProvider: () -> Unit = {}
}
