/*
 * Reads one Short through the UART ride command and reports whether it equals 0x1000.
 */
package app.controller

import app.di3.DataSource
import app.dorlenex.UartRideCommand
import io.reactivex.rxjava3.core.Single

class ControllerStateSource : DataSource<Single<Any>> {
  val source = UartRideCommand(1, Short::class)

  override fun execute(): Single<Any> = source.execute().map(ControllerMapper.CHECK_SHORT)
}
