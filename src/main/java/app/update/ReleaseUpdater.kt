@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.update

import app.battery4.BatteryInfoLoader
import app.bootstrap.abortFirmwareUpdateBackgroundTask
import app.cockpit.version.ReleaseRepository
import app.core2.AppHolder
import app.places.ActionDispatcher
import app.releases.ReleaseItem
import app.rx.mapping.WirelessChargerReleases
import firmware.FirmwareStatus
import firmware.registers.PcbUpdateApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.await

object ReleaseUpdater {

	/**
	 * Synchronized lazy resolves ReleasesService once, even when first touched from several
	 * threads.
	 */
	private val apiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiLazyProvider(AppHolder.koin.scopeRegistry.rootScope, null, null))

	/**
	 * Updates a given [component], calling the provided [onErrorCode] with the error codes reported during the update.
	 */
	fun updateComponent(
		component: Component,
		onErrorCode: Function1<Int, Unit>,
	): Observable<*> = apiLazy.value.getReleases().flatMapObservable(ReleaseUpdateMapper(component, onErrorCode)).doOnComplete(ActionDispatcher(7))

	/**
	 * Prepares the update of the given [component].
	 */
	fun prepareUpdate(component: Component): Completable = when {
		// Firmware runs a background task; every other component instead calls
		// toggleUpdateState(false) on PcbUpdateApi.
		component is Component.FirmwareComponent -> Completable.fromCallable { abortFirmwareUpdateBackgroundTask() }
		else -> AppHolder.koin.get<PcbUpdateApi>().toggleUpdateState(false)
	}

	/**
	 * Collects the releases for every [Component] that has releases.
	 */
	suspend fun collectReleases(): List<ReleaseInfo> {
		// One releases fetch feeds all five slots; this suspends until it completes or throws.
		val releases = apiLazy.value.getReleases().await()
		// Fixed slots keep the result order: firmware, controller, battery, cockpit, then wireless
		// charger.
		val firstList = arrayOfNulls<ReleaseInfo>(5)
		firstList[0] = FirmwareStatus(releases).toReleaseInfo()
		// A controller release is only offered when it has registers to write
		val controller = ReleaseItem(releases).releases.controller
		firstList[1] = if (controller == null || controller.registers.isEmpty()) {
			null
		} else {
			ReleaseInfo(ControllerComponent, controller.latestVersion.toString(), controller.comment)
		}
		firstList[2] = BatteryInfoLoader(releases).toReleaseInfo()
		firstList[3] = ReleaseRepository(releases).toReleaseInfo()
		firstList[4] = WirelessChargerReleases(releases).toReleaseInfo()

		// Components without a release are dropped, so the list holds between 0 and 5 entries.
		return firstList.asList().filterNotNull()
	}

}
