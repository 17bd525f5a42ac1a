/*
 * Builds the update stream for one Component from a Releases response. Each branch picks that
 * component's release section and derives a checker stream and an installer step from it. Both go
 * to an UpdateController together with the component and the onError callback, and its
 * observeUpdates stream is returned.
 */
package app.update

import app.battery4.BatteryDownloadSource
import app.battery4.BatteryFirmwareUpdate
import app.cockpit.version.CockpitObservableAction
import app.cockpit.version.CockpitUpdateAction
import app.rx.mapping.WirelessChargerFirmwareStream
import app.rx.mapping.WirelessChargerUpdateTask
import app.releases.ControllerUpdater
import app.releases.ReleaseRefresher
import bike.cowboy.api.models.Releases
import firmware.FirmwareCheck
import firmware.FirmwareVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import dfu.DfuState

class ReleaseUpdateMapper(
	private val component: Component,
	private val onError: Function1<Int, Unit>,
) : Function<Releases, Observable<*>> {

	override fun apply(releases: Releases): Observable<*> {
		// Each branch yields a Pair destructured into checker and installer; the !! calls throw
		// NullPointerException when the chosen section is absent, so this mapper expects the
		// requested component to have a release.
		val (checker, installer) = when (component) {
			is ControllerComponent -> {
				val controllerInfo = releases.controller!!
				ControllerUpdater(controllerInfo).get() to ReleaseRefresher(controllerInfo.latestVersion).get()
			}

			is BatteryComponent -> {
				val batteryInfo = releases.battery!!
				BatteryDownloadSource(batteryInfo).execute() to BatteryFirmwareUpdate(batteryInfo).execute()
			}

			is CockpitComponent -> {
				val cockpitInfo = releases.cockpit!!
				CockpitObservableAction(cockpitInfo).get() to CockpitUpdateAction(cockpitInfo).get()
			}

			is Component.FirmwareComponent -> {
				val firmwareInfo = releases.firmware!!
				// The firmware branch also needs the component's MacAddress, which must be
				// non-null here or !! throws.
				FirmwareCheck(firmwareInfo, component.firmwareInfo!!).get() to FirmwareVersion(firmwareInfo).get()
			}

			is WirelessChargerComponent -> {
				val wirelessInfo = releases.wirelessCharger!!
				WirelessChargerFirmwareStream(wirelessInfo).get() to WirelessChargerUpdateTask(wirelessInfo).get()
			}
		}
		// The checker's stream must emit DfuStates, and the installer is the step run after it.
		@Suppress("UNCHECKED_CAST")
		return UpdateController(
			component = component,
			updateUseCase = checker as Observable<DfuState>,
			postUpdate = installer as Completable,
			onError = onError,
		).observeUpdates()
	}
}
