/*
 * Maps controller replies: READ_VERSION starts a version read on a BatteryStatus, CHECK_SHORT
 * tests a number; input of another type throws ClassCastException.
 */
package app.controller

import app.bike.facade.BatteryStatus
import io.reactivex.rxjava3.functions.Function

enum class ControllerMapper : Function<Any, Any> {
  READ_VERSION {
    override fun apply(value: Any): Any = (value as BatteryStatus).readControllerVersion()
  },
  /** True when the read value is 0x1000. */
  CHECK_SHORT {
    override fun apply(value: Any): Any = (value as Number).toShort() == 4096.toShort()
  }
}
