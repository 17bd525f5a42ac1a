package dashboard.data

import bike.cowboy.protobuf.AssistanceLevel
import bike.cowboy.protobuf.DashboardData

import io.reactivex.rxjava3.functions.Function

class DashboardCombiner(private val dashboard: DashboardDataProvider, private val mode: Int) :
    Function<Any, Any> {
    override fun apply(event: Any): Any {
        return when (this.mode) {
            0 -> {
                // The indices follow the list order in DashboardDataProvider.execute. A cast throws if
                // a stream emits another type, such as a Long where an Int is read.
                val values = event as Array<*>
                val tripId = values[0] as Int
                val battery = values[1] as Int
                val elapsed = values[2] as Int
                // Read as Long because its source starts with 0L.
                val heartRate = (values[3] as Long).toInt()
                val timeSince = values[4] as Int
                val maxHr = values[5] as Int
                val level = values[6] as AssistanceLevel
                val isActive = values[7] as Boolean
                // The fourth stream fills three of the fields.
                val etr = (values[3] as Long).toInt()
                val state = (values[3] as Long).toInt()
                // The constructor order differs from the array order: heartRate goes second and
                // battery sixth.
                DashboardData(
                    tripId, heartRate, elapsed, maxHr, timeSince, battery, level, isActive,
                    null, null, null, null, null, null, etr, state, null, null, null
                )
            }
            else -> this.dashboard.toSafeObservable(this.dashboard.statusQuery.execute())
        }
    }
}
