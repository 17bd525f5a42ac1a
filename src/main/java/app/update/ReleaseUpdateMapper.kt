package app.update

import app.battery4.BatteryDownloadSource
import app.battery4.BatteryFirmwareUpdate
import app.cockpit.version.CockpitObservableAction
import app.cockpit.version.CockpitUpdateAction
import app.rx.mapping.LorsaRoFirmwareStream
import app.rx.mapping.LorsaRoUpdateTask
import app.releases.ControllerUpdater
import app.releases.ReleaseRefresher
import bike.cowboy.api.models.Releases
import firmware.FirmwareCheck
import firmware.FirmwareVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ReleaseUpdateMapper(
	private val component: Component,
	private val onError: Function1<Int, Unit>,
) : Function<Releases, Observable<*>> {

	override fun apply(releases: Releases): Observable<*> {
		// Each branch needs this component's release; a missing one throws NullPointerException
		// and fails the returned stream.
		val (checker, installer) = when (component) {
			is ControllerComponent -> {
				val controllerInfo = releases.controller!!
				ControllerUpdater(controllerInfo) to ReleaseRefresher(controllerInfo.latestVersion)
			}

			is BatteryComponent -> {
				val batteryInfo = releases.battery!!
				BatteryDownloadSource(batteryInfo) to BatteryFirmwareUpdate(batteryInfo)
			}

			is CockpitComponent -> {
				val cockpitInfo = releases.cockpit!!
				CockpitObservableAction(cockpitInfo) to CockpitUpdateAction(cockpitInfo)
			}

			is Component.FirmwareComponent -> {
				val firmwareInfo = releases.firmware!!
				// A FirmwareComponent built without firmwareInfo throws here, so callers must
				// always supply it for updates.
				FirmwareCheck(firmwareInfo, component.firmwareInfo!!) to FirmwareVersion(firmwareInfo)
			}

			is WirelessChargerComponent -> {
				val wirelessInfo = releases.wirelessCharger!!
				LorsaRoFirmwareStream(wirelessInfo) to LorsaRoUpdateTask(wirelessInfo)
			}
		}
		// The checker must yield an Observable and the installer a Completable, or the cast throws
		// ClassCastException.
		return UpdateController(
			component = component,
			checker = checker.get() as Observable<*>,
			installer = installer.get() as Completable,
			onError = onError,
		).observeUpdates()
	}
}
