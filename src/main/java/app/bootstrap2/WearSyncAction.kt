/*
 * Routes values from Wear-related flows to one of eleven actions, each a companion instance. emit
 * matches this against those instances by reference and casts the value to the type its branch
 * expects, so each instance must be given only its own flow. Any instance not matched,
 * unitSystemUpdate among them, falls into the unit-system branch. Outgoing branches convert app
 * data and send it to the watch through WearMessenger.sendMessage2. The other branches toggle bike
 * state, log, reset the router service or check node reachability.
 */
package app.bootstrap2

import bike.sync.BikeStreams
import app.companion.control.CompanionActions
import app.core2.AppHolder
import app.integrations.ConnectedRideStatus as FeatureAvailability
import app.integrations.User as UserProfile
import logging.Logger2
import app.lorvitia.BatteryEndpoint
import app.lorvitia.DashboardEndpoint
import app.lorvitia.StartActivityEndpoint
import app.lorvitia.UnitSystemEndpoint
import app.lorvitia.UserEndpoint
import app.lorvitia.WearMessenger
import bike.cowboy.corebusiness.battery.Battery
import bike.cowboy.corebusiness.battery.toProtobuf
import bike.cowboy.protobuf.DashboardData
import bike.cowboy.protobuf.UnitSystem
import bike.cowboy.protobuf.User
import bike.state.BikeStateRepository
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Wearable
import datastore.isTrue
import java.time.LocalDate
import java.time.Period
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.tasks.await

class WearSyncAction(private val actionId: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The class does not override equals, so a new WearSyncAction(6) would not match
        // batteryUpdate and would fall through to the unit-system branch.
        when (this) {
            powerSettings -> {
                val isInteractiveEnabled = value as Boolean
                if (isInteractiveEnabled) {
                    AppRuntime.destroyRouterService()
                }
            }

            devicesUpdate -> {
                syncNodeIds(value as Collection<*>)
            }

            nodesSync -> {
                // The cast checks that only Unit signals arrive here; anything else throws.
                value as Unit
                AppRuntime.destroyRouterService()
                // Suspends until the first bike arrives and the CONNECT completable finishes; an
                // error from either is thrown out of emit.
                BikeStreams.firstBike().flatMapCompletable(BikeWearMapper.CONNECT).await()
            }

            crashLogger -> {
                Logger2.log((value as Throwable).toString())
            }

            flashlightOn -> {
                val power = value as Boolean
                val bikes: BikeStateRepository = AppHolder.koin.get<BikeStateRepository>()
                // The result is not awaited here, so emit returns before the bike state changes.
                com.bumptech.glide.RxHelpers.subscribeSingleLoggingErrors(bikes.toggleLock(power), null)
            }

            lightToggle -> {
                val on = value as Boolean
                Logger2.log("toggle light")
                val actions: CompanionActions = AppHolder.koin.get<CompanionActions>()
                com.bumptech.glide.RxHelpers.subscribeCompletableLoggingErrors(actions.toggleLight(on), null)
            }

            batteryUpdate -> {
                val data = value as Battery
                WearMessenger.sendMessage2(
                    BatteryEndpoint.BATTERY,
                    data.toProtobuf()
                )
            }

            profileUpdate -> {
                val user = value as UserProfile
                val info = user.info
                // Counts whole completed years, so a birthday falling tomorrow is not counted yet;
                // the age is null when there is no birthdate.
                val age = info.birthdate?.toLocalDate()?.let { birthday ->
                    Period.between(birthday, LocalDate.now()).years
                }
                // The last argument is true when the bike or its watchApp feature data is missing;
                // otherwise FeatureAvailability decides.
                val user2 = User(
                    user.bike?.nickname,
                    age,
                    info.weight,
                    info.gender,
                    isTrue(user.bike?.state?.crash?.isCrashed),
                    user.bike?.availableFeatures?.watchApp
                        ?.let { FeatureAvailability.isAvailable(it) } ?: true
                )
                WearMessenger.sendMessage2(UserEndpoint.USER, user2)
            }

            dashboardUpdate -> {
                val data = value as DashboardData
                WearMessenger.sendMessage2(DashboardEndpoint.DASHBOARD, data)
            }

            availabilityUpdate -> {
                val isAvailable = value as Boolean
                // Only true sends the start-activity message; false sends nothing.
                if (isAvailable) {
                    WearMessenger.sendMessage2(StartActivityEndpoint.START_ACTIVITY, Unit)
                }
            }

            else -> {
                // Reached by unitSystemUpdate and by any instance not matched above; the value
                // must be a UnitSystem or the cast throws.
                val unitSystem = value as UnitSystem
                WearMessenger.sendMessage2(UnitSystemEndpoint.UNIT_SYSTEM, unitSystem)
            }

        }
    }

    /**
     * Works out stored node ids that are no longer reachable and emits them to preferenceDelegate.
     * The incoming collection only gates the work: an empty one returns before any query.
     * Otherwise it fetches every reachable capability, collects their node ids and subtracts them
     * from WearMessenger.nodeId's current set. For example, stored {a, b, c} with reachable {b}
     * emits [a, c].
     */
    suspend fun syncNodeIds(nodesRaw: Collection<*>) {
        if (nodesRaw.isEmpty()) {
            return
        }
        // Reachable-node capability lookup on the Wear OS data layer
        val capabilityClient = Wearable.getCapabilityClient(AppHolder.context)
        val capabilityTask = capabilityClient.getAllCapabilities(CapabilityClient.FILTER_REACHABLE)
        // A node that advertises several capabilities appears more than once here; toSet below
        // collapses the repeats.
        val nodes = capabilityTask.await().values.flatMap { it.nodes }.map { it.id }
        val nodeRemoveActions = WearMessenger.nodeId.value - nodes.toSet()
        AppRuntime.preferenceDelegate.emit(nodeRemoveActions.toList())
    }

    companion object {
        val powerSettings = WearSyncAction(0)
        val devicesUpdate = WearSyncAction(1)
        val nodesSync = WearSyncAction(2)
        val crashLogger = WearSyncAction(3)
        val flashlightOn = WearSyncAction(4)
        val lightToggle = WearSyncAction(5)
        val batteryUpdate = WearSyncAction(6)
        val profileUpdate = WearSyncAction(7)
        val dashboardUpdate = WearSyncAction(8)
        val availabilityUpdate = WearSyncAction(9)
        val unitSystemUpdate = WearSyncAction(10)

    }
}
