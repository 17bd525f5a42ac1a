/*
 * Turns a Releases response into an optional ReleaseInfo for one chosen Component, so an Rx chain
 * can map it directly.
 */
package app.update

import bike.cowboy.api.models.Releases
import datastore.toOptional
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a [Releases] object into an optional [ReleaseInfo] based on the [component].
 */
class ReleaseInfoMapper(
	private val component: Component,
) : Function<Releases, Any> {

	/**
	 * The when covers each Component subclass; an absent release section makes the branch yield
	 * null, and the result of the when is passed to toOptional.
	 */
	override fun apply(releases: Releases): Any = when (component) {
		is ControllerComponent -> releases.controller?.run {
			ReleaseInfo(ControllerComponent, latestVersion.toString(), comment)
		}

		is BatteryComponent -> releases.battery?.run {
			ReleaseInfo(BatteryComponent, firmwareVersion.toString(), comment)
		}

		is CockpitComponent -> releases.cockpit?.run {
			// Cockpit and wireless charger use the release name as the version string.
			ReleaseInfo(CockpitComponent, name, comment)
		}

		is Component.FirmwareComponent -> releases.firmware?.run {
			// Uses the matched component itself rather than a singleton, so its MacAddress stays
			// in the result.
			ReleaseInfo(component, version.toString(), comment)
		}

		is WirelessChargerComponent -> releases.wirelessCharger?.run {
			ReleaseInfo(WirelessChargerComponent, name, comment)
		}
	}.toOptional()

}
