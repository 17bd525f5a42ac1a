/*
 * Chooses one of three Rx mapping behaviours by the integer kind; the theft repository passes the
 * shared companion instances to map on its lost-position and connected-user streams.
 */
package app.theft

import app.drawing.AppUtils
import app.integrations.User
import bike.cowboy.api.models.Position
import bike.cowboy.api.reponses.LostPositionListResponse
import datastore.isTrue
import io.reactivex.rxjava3.functions.Function

// kind 0: lost positions response to model positions, 1: user profile to stolen flag, else: theft alarm status
class StatusMapper(val kind: Int) : Function<Any, Any> {
    /**
     * Kinds 0 and 1 cast their input and throw ClassCastException on any other type, while every
     * other kind, 2 included, ignores the input and reads the alarm status.
     */
    override fun apply(it: Any): Any = when (this.kind) {
        0 -> ((it as LostPositionListResponse).positions as Iterable<Position>).map { with(AppUtils) { it.toModelPosition() } }
        1 -> (it as User).bike?.state?.isStolen.isTrue()
        else -> TheftStatusRepository.alarmServiceLazy.value.readTheftAlarmStatus()
    }

    companion object {
        val positionsMapper = StatusMapper(0)
        val stolenMapper = StatusMapper(1)
        val alarmMapper = StatusMapper(2)
    }
}
