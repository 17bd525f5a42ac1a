/*
 * Serializable sealed hierarchy of updatable parts; the firmware case carries an optional
 * MacAddress.
 */
package app.update

import app.core2.MacAddress
import java.io.Serializable

sealed class Component(
	val name: String,
) : Serializable {

	companion object
	class FirmwareComponent(
		val firmwareInfo: MacAddress? = null,
	) : Component("firmware")

}
