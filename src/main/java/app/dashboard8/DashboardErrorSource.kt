/*
 * Observes unlocked frames, drops empty ones, length-prefixes the rest and logs any stream error.
 */
package app.dashboard8

import app.di3.DataSource

class DashboardErrorSource : DataSource<Any> {
    val request = BleUnlockedRequest()

    override fun execute(): Any {
        return request.observe().filter(DashboardMapper.nonEmpty).map(DashboardMapper.parse).doOnError(ErrorLogger)
    }

}
