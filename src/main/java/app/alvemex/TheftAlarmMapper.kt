/*
 * Two function constants that each turn a bike controller into one theft-alarm call: READ_STATUS
 * returns the status Single and REQUEST_STATUS the request Completable; the repository applies
 * them to the first controller.
 */
package app.alvemex

import app.bike.facade.BatteryStatus as BikeController

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

enum class TheftAlarmMapper : Function<BikeController, Any> {
    READ_STATUS {
        override fun apply(bikeController: BikeController): Single<Int> {
            return bikeController.readTheftAlarmStatus()
        }
    },

    REQUEST_STATUS {
        override fun apply(bikeController: BikeController): Completable {
            return bikeController.requestTheftAlarm()
        }
    }
}
