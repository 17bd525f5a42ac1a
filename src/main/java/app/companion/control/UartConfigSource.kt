/*
 * Writes the auto-turn-on-lights config on each subscription, 1 when owner is enabled and
 * otherwise 0, waiting for confirmation and passing the outcome to the observer.
 */
package app.companion.control

import app.ble.writeConfig
import app.uart.SpeedLimitSource

import device.address.DeviceCommandType

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource

class UartConfigSource(
	val uartService: SpeedLimitSource,
	val owner: Task
) : SingleSource<Any?> {

	override fun subscribe(observer: SingleObserver<in Any?>) {
		uartService.writeConfig(
			DeviceCommandType.CONFIG_AUTO_TURN_ON_LIGHTS_1,
			data = if (owner.enabled) 1.toShort() else 0.toShort(),
			awaitConfirmation = true
		).subscribe(observer)
	}

}
